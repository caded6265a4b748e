/*
 * Static setter that stores the given presenter in a lessons fragment's flow field.
 */
package com.prinorix.forextest.ui.lessons;

import presenter.Presenter;

public abstract class LessonsFragment_MembersInjector {
    public static void injectFlow(LessonsFragment lessonsFragment, Presenter presenter) {
        lessonsFragment.flow = presenter;
    }
}
