/*
 * Supplies a Presenter for the archive fragment from app preferences, a webinar repository and the
 * fragment, fetched from three providers on every get() call. It delegates to
 * ArchiveViewModelFactory.INSTANCE.createViewModel through the static provideInstance. The
 * constructor, create and provideInstance all expect the order preferences, repository, fragment.
 */
package com.prinorix.forextest.ui.webinars.archive;

import com.prinorix.forextest.service.AppPreferences;
import com.prinorix.forextest.service.WebinarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class WebinarsArchivePresenter_Factory implements Factory<Presenter> {
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<WebinarsArchiveFragment> fragmentProvider;
    private final Provider<WebinarRepository> webinarRepositoryProvider;

    public WebinarsArchivePresenter_Factory(Provider<AppPreferences> provider, Provider<WebinarRepository> provider2, Provider<WebinarsArchiveFragment> provider3) {
        this.appPreferencesProvider = provider;
        this.webinarRepositoryProvider = provider2;
        this.fragmentProvider = provider3;
    }

    public static WebinarsArchivePresenter_Factory create(Provider<AppPreferences> provider, Provider<WebinarRepository> provider2, Provider<WebinarsArchiveFragment> provider3) {
        return new WebinarsArchivePresenter_Factory(provider, provider2, provider3);
    }

    public static Presenter provideInstance(AppPreferences appPreferences, WebinarRepository webinarRepository, WebinarsArchiveFragment webinarsArchiveFragment) {
        // createViewModel returning null makes checkNotNullFromProvides throw
        // NullPointerException, so get either yields a presenter or fails.
        return Preconditions.checkNotNullFromProvides(ArchiveViewModelFactory.INSTANCE.createViewModel(appPreferences, webinarRepository, webinarsArchiveFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.appPreferencesProvider.get(), this.webinarRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
