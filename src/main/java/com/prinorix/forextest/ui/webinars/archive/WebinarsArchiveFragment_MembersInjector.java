/*
 * Static setter that stores the given presenter in the webinars archive fragment's flow field.
 */
package com.prinorix.forextest.ui.webinars.archive;

import presenter.Presenter;

public abstract class WebinarsArchiveFragment_MembersInjector {
    public static void injectFlow(WebinarsArchiveFragment webinarsArchiveFragment, Presenter presenter) {
        webinarsArchiveFragment.flow = presenter;
    }
}
