/*
 * Static setters that write the presenter into the register fragment's flow field and the
 * preferences into its prefService field, without null checks.
 */
package com.prinorix.forextest.ui.register;

import com.prinorix.forextest.service.AppPreferences;

import presenter.Presenter;

public abstract class RegisterFragment_MembersInjector {
    public static void injectFlow(RegisterFragment registerFragment, Presenter presenter) {
        registerFragment.flow = presenter;
    }

    public static void injectPrefService(RegisterFragment registerFragment, AppPreferences appPreferences) {
        registerFragment.prefService = appPreferences;
    }
}
