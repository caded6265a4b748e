/*
 * Static setters that each write one dependency (analytics tracker, presenter or preferences)
 * straight into a field of the given courses fragment, with no null check, so the caller controls
 * the values and the order.
 */
package com.prinorix.forextest.ui.courses;

import com.prinorix.forextest.service.AnalyticsTracker;
import com.prinorix.forextest.service.AppPreferences;

import presenter.Presenter;

public abstract class CoursesFragment_MembersInjector {
    public static void injectAnalyticsService(CoursesFragment coursesFragment, AnalyticsTracker analyticsTracker) {
        coursesFragment.analyticsService = analyticsTracker;
    }

    /**
     * The presenter goes into the field named flow, not a field named after Presenter.
     */
    public static void injectFlow(CoursesFragment coursesFragment, Presenter presenter) {
        coursesFragment.flow = presenter;
    }

    public static void injectPrefService(CoursesFragment coursesFragment, AppPreferences appPreferences) {
        coursesFragment.prefService = appPreferences;
    }
}
