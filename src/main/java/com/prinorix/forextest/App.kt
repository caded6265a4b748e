/*
 * Starts the app process: it builds the dependency graph and injects this class, starts Paper
 * storage, Firebase, tracking, deposit-limit remote config and the Rive runtime, then applies the
 * saved language to analytics and the saved theme to night mode. It also serves as the Dagger
 * Android injector source used by MainActivity and MessagingService.
 */
package com.prinorix.forextest

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.AppInitializer
import app.rive.runtime.kotlin.RiveInitializer
import app.rive.runtime.kotlin.core.Rive
import com.prinorix.forextest.service.AnalyticsTracker
import com.prinorix.forextest.service.AppPreferences
import config.TrackingConfig
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.deposit.DepositLimits
import app.di.AppInjector
import di.AppModule
import di.NetworkModule
import io.paperdb.Paper
import javax.inject.Inject
import tracking.Tracking
import com.google.firebase.FirebaseApp

class App : Application(), HasAndroidInjector {
    @Inject
    lateinit var prefService: AppPreferences

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var activityDispatchAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * AndroidInjection.inject in activities and services looks up this dispatcher through the
     * Application, so it must be filled by initDependencies before any of them is created.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return activityDispatchAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        // Injection must finish before the next lines read prefService and analyticsService,
        // because lateinit fields throw if accessed before they are set.
        initDependencies()
        initLibraries()

        analyticsService.setUserLanguage(prefService.supportedLanguage)
        val initializer = AppInitializer.getInstance(applicationContext)
        initializer.initializeComponent(RiveInitializer::class.java)
        Rive.init(this)
        val pref = prefService.theme
        if (pref != null) {
            // Only the exact value "dark" selects MODE_NIGHT_YES; any other stored string, such as
            // "light", selects MODE_NIGHT_NO, and a null value keeps the default night mode.
            AppCompatDelegate.setDefaultNightMode(if("dark" != pref) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    private fun initLibraries() {
        FirebaseApp.initializeApp(this)
        Tracking.getInstance().init(TrackingConfig.create())
        DepositLimits.configureRemoteConfig()
    }

    private fun initDependencies() {
        val appInjector = AppInjector.newBuilder()
            .application(this)
            .module(AppModule.instance)
            .networkModule(NetworkModule.instance)
            .build()
        // Fills the three @Inject fields of this class from the graph just built.
        appInjector.inject(this)
    }
}
