package com.prinorix.forextest.service

import app.client.ApiClient

import com.google.gson.Gson
import com.prinorix.forextest.model.LessonRate
import com.prinorix.forextest.model.LessonRated

import retrofit2.converter.gson.GsonConverterFactory

class LessonRepository {
    private val api: LessonApi

    init {
        val okClientFactory = ApiClient.ClientFactory
        val client = okClientFactory.createClient().build()
        val gson = Gson()
        val gsonFactory = GsonConverterFactory.create(gson)
        // Uses the same base URL as CourseService, but the client is built with createClient()
        // defaults.
        api = okClientFactory.createService(LessonApi::class.java, client, "https://courses.example:44301/api/Course/", gsonFactory)
    }

    /**
     * Only this call lowercases the language; CourseService passes lang unchanged.
     */
    suspend fun getLessonRatings(phoneId: String, lang: String): List<LessonRated> = api.getLessonRatings(phoneId, lang.lowercase())

    suspend fun submitLessonRate(lessonRate: LessonRate) {
        api.submitLessonRate(lessonRate)
    }
}
