/*
 * Wraps CourseApi for callers. The constructor builds an HTTP client, a Gson converter and the
 * Retrofit service at a fixed base URL, and each method forwards to one endpoint.
 */
package com.prinorix.forextest.service

import app.client.ApiClient

import com.google.gson.Gson
import com.prinorix.forextest.model.CourseNet
import com.prinorix.forextest.model.FigureQuestion
import com.prinorix.forextest.model.GlossaryItem
import com.prinorix.forextest.model.TestReport

import retrofit2.converter.gson.GsonConverterFactory

class CourseService {

    private val api: CourseApi

    init {
        val okClientFactory = ApiClient.ClientFactory
        // Language encoding is turned off for this client; LessonRepository calls createClient() without
        // this argument.
        val client = okClientFactory.createClient(encodeLanguage = false).build()
        val gson = Gson()
        val gsonFactory = GsonConverterFactory.create(gson)
        // Every relative path in CourseApi resolves against this base URL, which ends in a slash.
        api = okClientFactory.createService(CourseApi::class.java, client, "https://courses.example:44301/api/Course/", gsonFactory)
    }

    suspend fun getCourses(lang: String): List<CourseNet> =
        api.getCourses(lang)

    suspend fun getFigureTests(lang: String): List<FigureQuestion> =
        api.getFigureTests(lang).toList()

    /**
     * Returns the "hash" entry of the response map, or "" when that key is absent. Network and
     * HTTP errors are not caught here and reach the caller.
     */
    suspend fun getFigureTestsHash(lang: String): String =
        api.getFigureTestsHash(lang)["hash"] ?: ""

    suspend fun getGlossary(lang: String): List<GlossaryItem> =
        api.getGlossary(lang)

    suspend fun getGlossaryHash(lang: String): String =
        api.getGlossaryHash(lang)["hash"] ?: ""

    suspend fun getCoursesHash(lang: String): String =
        api.getCoursesHash(lang)["hash"] ?: ""

    suspend fun submitTestReport(testReport: TestReport) {
        api.submitTestReport(testReport)
    }
}
