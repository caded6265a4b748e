/*
 * Static setter that stores the given presenter in a results fragment's flow field.
 */
package com.prinorix.forextest.ui.results;

import presenter.Presenter;

public abstract class ResultsFragment_MembersInjector {
    public static void injectFlow(ResultsFragment resultsFragment, Presenter presenter) {
        resultsFragment.flow = presenter;
    }
}
