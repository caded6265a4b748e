/*
 * Static setter that stores the given presenter in a sections fragment's flow field.
 */
package com.prinorix.forextest.ui.section;

import presenter.Presenter;

public abstract class SectionsFragment_MembersInjector {
    public static void injectFlow(SectionsFragment sectionsFragment, Presenter presenter) {
        sectionsFragment.flow = presenter;
    }
}
