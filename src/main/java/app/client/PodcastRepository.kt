/*
 * Wraps PodcastService with a client and a Gson converter, both created once per repository
 * instance. Each method builds the request arguments and returns the service's result unchanged.
 * Failures surface as the exceptions thrown by the client's error interceptor.
 */
package app.client

import com.google.gson.Gson
import com.prinorix.useful.model.AllPodcastsResponse
import com.prinorix.useful.model.FavoriteRequestBody
import retrofit2.converter.gson.GsonConverterFactory

class PodcastRepository {
    private val podcastService: PodcastService

    init {
        val client = ApiClient.createClient()
            .build()
        val converterFactory = GsonConverterFactory.create(Gson())
        podcastService = ApiClient.createService(PodcastService::class.java, client, "https://podcasts.example:44301/api/Podcast/", converterFactory)
    }

    /**
     * Posts phoneId and trackId as a JSON body and returns the response body read as a String.
     */
    suspend fun addFavorite(phoneId: String, trackId: String): String {
        return podcastService.addFavoriteTrack(
            body = FavoriteRequestBody(
                phoneId = phoneId,
                trackId = trackId
            )
        )
    }

    /**
     * isEu is sent as the iseu query parameter. lang is rewritten by LanguageQueryInterceptor
     * before sending.
     */
    suspend fun getFullInformation(appId: String, phoneId: String, lang: String, isEu: Boolean): AllPodcastsResponse {
        return podcastService.getFullInformations(
            appId = appId,
            phoneId = phoneId,
            lang = lang,
            isEu = isEu
        )
    }

    /**
     * Sends the same body as addFavorite, but to the removal endpoint.
     */
    suspend fun removeFavorite(phoneId: String, trackId: String): String {
        return podcastService.removeFavoriteTrack(
            FavoriteRequestBody(
                phoneId = phoneId,
                trackId = trackId
            )
        )
    }
}
