/*
 * Sends Firebase Analytics data: opening a course logs an "open_course" event carrying the course
 * name, and the chosen language is recorded as a user property.
 */
package com.prinorix.forextest.service

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(private val context: Context) {

    companion object {
        const val EVENT_OPEN_COURSE = "open_course"
    }

    private val analytics = FirebaseAnalytics.getInstance(context)

    fun trackOpenCourse(name: String) {
        val bundle = Bundle()
        bundle.putString("name", name)
        analytics.logEvent(EVENT_OPEN_COURSE, bundle)
    }

    fun setUserLanguage(language: String) {
        analytics.setUserProperty("language", language)
    }
}
