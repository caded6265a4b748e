/*
 * Static setter that stores the given presenter in a glossary fragment's flow field.
 */
package com.prinorix.forextest.ui.glossary;

import presenter.Presenter;

public abstract class GlossaryFragment_MembersInjector {
    public static void injectFlow(GlossaryFragment glossaryFragment, Presenter presenter) {
        glossaryFragment.flow = presenter;
    }
}
