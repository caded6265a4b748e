/*
 * Supplies a Presenter from app preferences, a webinar repository and a webinars fragment, each
 * fetched from its provider whenever get() runs. They are passed on to
 * WebinarsFactory.INSTANCE.create through the static provideInstance. The constructor, create and
 * provideInstance take the three in the order preferences, repository, fragment.
 */
package com.prinorix.forextest.ui.webinars;

import com.prinorix.forextest.service.AppPreferences;
import com.prinorix.forextest.service.WebinarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class WebinarsPresenter_Factory implements Factory<Presenter> {
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<WebinarsFragment> fragmentProvider;
    private final Provider<WebinarRepository> webinarRepositoryProvider;

    public WebinarsPresenter_Factory(Provider<AppPreferences> provider, Provider<WebinarRepository> provider2, Provider<WebinarsFragment> provider3) {
        this.appPreferencesProvider = provider;
        this.webinarRepositoryProvider = provider2;
        this.fragmentProvider = provider3;
    }

    public static WebinarsPresenter_Factory create(Provider<AppPreferences> provider, Provider<WebinarRepository> provider2, Provider<WebinarsFragment> provider3) {
        return new WebinarsPresenter_Factory(provider, provider2, provider3);
    }

    public static Presenter provideInstance(AppPreferences appPreferences, WebinarRepository webinarRepository, WebinarsFragment webinarsFragment) {
        // checkNotNullFromProvides throws NullPointerException if create returns null, so callers
        // of get never see null.
        return Preconditions.checkNotNullFromProvides(WebinarsFactory.INSTANCE.create(appPreferences, webinarRepository, webinarsFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.appPreferencesProvider.get(), this.webinarRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
