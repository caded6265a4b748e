/*
 * Supplies a Presenter by taking a course repository and a glossary fragment from two providers on
 * each get() call. It passes them to GlossaryViewModelFactory.INSTANCE.create through the static
 * provideInstance, which can also be called directly without a factory instance.
 */
package com.prinorix.forextest.ui.glossary;

import app.courses.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class GlossaryPresenter_Factory implements Factory<Presenter> {
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<GlossaryFragment> fragmentProvider;

    public GlossaryPresenter_Factory(Provider<CourseRepository> provider, Provider<GlossaryFragment> provider2) {
        this.courseRepositoryProvider = provider;
        this.fragmentProvider = provider2;
    }

    public static GlossaryPresenter_Factory create(Provider<CourseRepository> provider, Provider<GlossaryFragment> provider2) {
        return new GlossaryPresenter_Factory(provider, provider2);
    }

    public static Presenter provideInstance(CourseRepository courseRepository, GlossaryFragment glossaryFragment) {
        // A null from create makes checkNotNullFromProvides throw NullPointerException instead of
        // returning it.
        return Preconditions.checkNotNullFromProvides(GlossaryViewModelFactory.INSTANCE.create(courseRepository, glossaryFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.courseRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
