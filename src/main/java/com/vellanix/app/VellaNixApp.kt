package com.vellanix.app

import android.content.res.Configuration as ResConfiguration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import unnamed.AppConfigProvider
import unnamed.SoonSubStopWorkerFactory
import unnamed.VpnWorkerFactory

@HiltAndroidApp
class VellaNixApp : Hilt_VellaNixApp(), Configuration.Provider {

    /**
     * Both factories are lateinit. workManagerConfiguration reads them, so it must not be
     * requested before onCreate has injected them.
     */
    @Inject
    lateinit var soonSubStopWorkerFactory: SoonSubStopWorkerFactory

    @Inject
    lateinit var workerFactory: VpnWorkerFactory

    // The one Preferences DataStore of the app: language, onboarding, mode, block ads, selected server.
    val dataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create { preferencesDataStoreFile("settings") }
    }

    override fun onCreate() {
        // Set before injection: the view models built by the injected worker factory read it.
        AppConfigProvider.context = this
        super.onCreate()
    }

    // WorkManager's own initializer is not merged in; it asks the application for its configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory().apply {
                // DelegatingWorkerFactory asks factories in the order they were added, and the
                // first worker returned wins. workerFactory is therefore tried before
                // soonSubStopWorkerFactory.
                addFactory(workerFactory)
                addFactory(soonSubStopWorkerFactory)
            })
            .build()

    @Suppress("DEPRECATION")
    fun applyLocale(language: String) {
        // This changes the process default locale and this application's resources. Nothing here
        // recreates activities that are already shown.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = ResConfiguration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private val LANGUAGE_KEY = stringPreferencesKey("language")

        fun languageKey(): Preferences.Key<String> = LANGUAGE_KEY
    }
}
