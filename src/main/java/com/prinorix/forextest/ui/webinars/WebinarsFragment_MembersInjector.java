/*
 * Static setter that stores the given presenter in a webinars fragment's flow field.
 */
package com.prinorix.forextest.ui.webinars;

import presenter.Presenter;

public abstract class WebinarsFragment_MembersInjector {
    public static void injectFlow(WebinarsFragment webinarsFragment, Presenter presenter) {
        webinarsFragment.flow = presenter;
    }
}
