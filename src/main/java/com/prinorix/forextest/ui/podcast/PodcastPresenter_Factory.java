/*
 * Supplies a Presenter from app preferences, a podcast repository and a podcast fragment, each
 * fetched from its provider whenever get() runs. The three values go to
 * PodcastStoreFactory.INSTANCE.create through the static provideInstance, and the constructor,
 * create and provideInstance all take them in that same order.
 */
package com.prinorix.forextest.ui.podcast;

import app.client.PodcastRepository;

import com.prinorix.forextest.service.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class PodcastPresenter_Factory implements Factory<Presenter> {
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<PodcastFragment> fragmentProvider;
    private final Provider<PodcastRepository> podcastRepositoryProvider;

    public PodcastPresenter_Factory(Provider<AppPreferences> provider, Provider<PodcastRepository> provider2, Provider<PodcastFragment> provider3) {
        this.appPreferencesProvider = provider;
        this.podcastRepositoryProvider = provider2;
        this.fragmentProvider = provider3;
    }

    public static PodcastPresenter_Factory create(Provider<AppPreferences> provider, Provider<PodcastRepository> provider2, Provider<PodcastFragment> provider3) {
        return new PodcastPresenter_Factory(provider, provider2, provider3);
    }

    public static Presenter provideInstance(AppPreferences appPreferences, PodcastRepository podcastRepository, PodcastFragment podcastFragment) {
        // checkNotNullFromProvides turns a null result from create into a NullPointerException
        // rather than passing it on.
        return Preconditions.checkNotNullFromProvides(PodcastStoreFactory.INSTANCE.create(appPreferences, podcastRepository, podcastFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.appPreferencesProvider.get(), this.podcastRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
