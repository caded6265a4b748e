/*
 * Declares the Retrofit suspend endpoints for course content, each taking a lang query parameter.
 * There are list endpoints for courses, figure-test questions and glossary items, and a hash
 * endpoint for each of the three that returns a string map. A POST sends a test report as the
 * request body. Paths resolve against the base URL given when the service is built.
 */
package com.prinorix.forextest.service

import com.prinorix.forextest.model.CourseNet
import com.prinorix.forextest.model.FigureQuestion
import com.prinorix.forextest.model.GlossaryItem
import com.prinorix.forextest.model.TestReport

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseApi {

    @GET("v2/getcourses")
    suspend fun getCourses(@Query("lang") lang: String): List<CourseNet>

    @GET("getfiguretest")
    suspend fun getFigureTests(@Query("lang") lang: String): List<FigureQuestion>

    @GET("hashfiguretest")
    suspend fun getFigureTestsHash(@Query("lang") lang: String): Map<String, String>

    @GET("getglossary")
    suspend fun getGlossary(@Query("lang") lang: String): List<GlossaryItem>

    @GET("hashglossary")
    suspend fun getGlossaryHash(@Query("lang") lang: String): Map<String, String>

    @GET("v2/hash")
    suspend fun getCoursesHash(@Query("lang") lang: String): Map<String, String>

    @POST("addresulttest")
    suspend fun submitTestReport(@Body testReport: TestReport)
}
