/*
 * Wraps the webinar endpoints in a Retrofit service that is built once per instance with a Gson
 * converter, and lowercases the language before each request.
 */
package com.prinorix.forextest.service

import app.client.ApiClient

import com.google.gson.Gson
import com.prinorix.forextest.model.Webinar
import com.prinorix.forextest.model.WebinarArchive

import retrofit2.converter.gson.GsonConverterFactory

class WebinarRepository {
    private val api: WebinarApi

    init {
        val client = ApiClient.createClient().build()
        val converterFactory = GsonConverterFactory.create(Gson())
        // The base URL ends with a slash, which Retrofit requires so that the relative endpoint
        // paths resolve under it.
        api = ApiClient.createService(WebinarApi::class.java, client, "https://webinars.example:44301/api/Webinars/", converterFactory)
    }

    suspend fun getArchivedWebinars(lang: String) : List<WebinarArchive>{
        // entries without a video are skipped
        return api.getYoutubeArchive(lang.lowercase()).filter { it.videoId != null }
    }

    /**
     * Unlike the archive call, scheduled results are returned unfiltered.
     */
    suspend fun getScheduledWebinars(lang: String) : List<Webinar>{
        return api.getWebinarSchedule(lang.lowercase())
    }
}
