/*
 * Static setter that stores the given presenter in a podcast fragment's flow field.
 */
package com.prinorix.forextest.ui.podcast;

import presenter.Presenter;

public abstract class PodcastFragment_MembersInjector {
    public static void injectFlow(PodcastFragment podcastFragment, Presenter presenter) {
        podcastFragment.flow = presenter;
    }
}
