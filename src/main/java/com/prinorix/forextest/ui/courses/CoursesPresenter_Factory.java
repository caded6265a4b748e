/*
 * Supplies a Presenter through Dagger's Factory contract. The constructor keeps three providers,
 * and each get() call pulls a course repository, an advertise repository and the fragment from
 * them, in that order. It hands them to provideInstance, which delegates to
 * CoursesPresenterFactory.INSTANCE.create and checks the result for null.
 */
package com.prinorix.forextest.ui.courses;

import app.courses.AdvertiseRepository;
import app.courses.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class CoursesPresenter_Factory implements Factory<Presenter> {
    private final Provider<AdvertiseRepository> advertiseRepositoryProvider;
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<CoursesFragment> fragmentProvider;

    /**
     * Parameters arrive as course, advertise, fragment, which differs from the field declaration
     * order; create and provideInstance use the same sequence, so providers must be passed in it.
     */
    public CoursesPresenter_Factory(Provider<CourseRepository> provider, Provider<AdvertiseRepository> provider2, Provider<CoursesFragment> provider3) {
        this.courseRepositoryProvider = provider;
        this.advertiseRepositoryProvider = provider2;
        this.fragmentProvider = provider3;
    }

    public static CoursesPresenter_Factory create(Provider<CourseRepository> provider, Provider<AdvertiseRepository> provider2, Provider<CoursesFragment> provider3) {
        return new CoursesPresenter_Factory(provider, provider2, provider3);
    }

    public static Presenter provideInstance(CourseRepository courseRepository, AdvertiseRepository advertiseRepository, CoursesFragment coursesFragment) {
        // checkNotNullFromProvides throws NullPointerException if create returns null, so get
        // never hands out a null presenter.
        return (Presenter) Preconditions.checkNotNullFromProvides(CoursesPresenterFactory.INSTANCE.create(courseRepository, advertiseRepository, coursesFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.courseRepositoryProvider.get(), this.advertiseRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
