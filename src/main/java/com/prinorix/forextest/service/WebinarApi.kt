/*
 * Declares two suspending GET endpoints, each taking a language query parameter and returning a
 * decoded list of either archived video webinars or scheduled webinars.
 */
package com.prinorix.forextest.service

import com.prinorix.forextest.model.Webinar
import com.prinorix.forextest.model.WebinarArchive

import retrofit2.http.GET
import retrofit2.http.Query

interface WebinarApi {

    @GET("getallyoutobewebinars")
    suspend fun getYoutubeArchive(@Query("lang") lang : String) : List<WebinarArchive>

    @GET("schedulewebinars")
    suspend fun getWebinarSchedule(@Query("lang") lang : String) : List<Webinar>
}
