/*
 * Supplies a Presenter by pulling a course repository, a test results repository and a results
 * fragment from three providers each time get() runs. It passes them to
 * ResultsFlowProvider.INSTANCE.createFlow. The constructor, static create and provideInstance all
 * take their arguments in the order course repository, test results repository, fragment, which is
 * not the field declaration order.
 */
package com.prinorix.forextest.ui.results;

import app.courses.CourseRepository;
import app.courses.TestResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class ResultsPresenter_Factory implements Factory<Presenter> {
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<ResultsFragment> fragmentProvider;
    private final Provider<TestResultsRepository> testResultsRepositoryProvider;

    public ResultsPresenter_Factory(Provider<CourseRepository> provider, Provider<TestResultsRepository> provider2, Provider<ResultsFragment> provider3) {
        this.courseRepositoryProvider = provider;
        this.testResultsRepositoryProvider = provider2;
        this.fragmentProvider = provider3;
    }

    public static ResultsPresenter_Factory create(Provider<CourseRepository> provider, Provider<TestResultsRepository> provider2, Provider<ResultsFragment> provider3) {
        return new ResultsPresenter_Factory(provider, provider2, provider3);
    }

    public static Presenter provideInstance(CourseRepository courseRepository, TestResultsRepository testResultsRepository, ResultsFragment resultsFragment) {
        // checkNotNullFromProvides throws NullPointerException if createFlow returns null, so get
        // never returns null.
        return (Presenter) Preconditions.checkNotNullFromProvides(ResultsFlowProvider.INSTANCE.createFlow(courseRepository, testResultsRepository, resultsFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        return provideInstance(this.courseRepositoryProvider.get(), this.testResultsRepositoryProvider.get(), this.fragmentProvider.get());
    }
}
