/*
 * Supplies a Presenter by taking a course repository and a sections fragment from two providers on
 * each get() call. It hands them to SectionPresenterFactory.INSTANCE.create through the static
 * provideInstance, which can also be used on its own with values already in hand.
 */
package com.prinorix.forextest.ui.section;

import app.courses.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class SectionsPresenter_Factory implements Factory<Presenter> {
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<SectionsFragment> fragmentProvider;

    public SectionsPresenter_Factory(Provider<CourseRepository> provider, Provider<SectionsFragment> provider2) {
        this.courseRepositoryProvider = provider;
        this.fragmentProvider = provider2;
    }

    public static SectionsPresenter_Factory create(Provider<CourseRepository> provider, Provider<SectionsFragment> provider2) {
        return new SectionsPresenter_Factory(provider, provider2);
    }

    public static Presenter provideInstance(CourseRepository courseRepository, SectionsFragment sectionsFragment) {
        // A null from create is turned into a NullPointerException by checkNotNullFromProvides.
        return (Presenter) Preconditions.checkNotNullFromProvides(SectionPresenterFactory.INSTANCE.create(courseRepository, sectionsFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.courseRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
