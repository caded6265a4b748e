/*
 * Declares Retrofit endpoints at one path: a GET that fetches lesson ratings by phone ID and
 * language, and a POST that sends one rating.
 */
package com.prinorix.forextest.service

import com.prinorix.forextest.model.LessonRate
import com.prinorix.forextest.model.LessonRated

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LessonApi {

    @GET("LessonsMark")
    suspend fun getLessonRatings(@Query("phoneId") phoneId: String, @Query("lang") lang: String): List<LessonRated>

    @POST("LessonsMark")
    suspend fun submitLessonRate(@Body lessonRate: LessonRate)
}
