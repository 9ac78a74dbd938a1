/*
 * Holds the settings screen's state: the chosen language code, the list of offered languages, and
 * actions for opening the system VPN settings and logging a registration event. The language code
 * comes from DataStore or, failing that, the device locale. It is mirrored into a StateFlow, and
 * setLanguage writes it back to DataStore. Only a forced setLanguage call applies the locale to
 * the application; the init collector never does.
 */
package com.vellanix.app.ui.viewModel

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellanix.app.R
import com.vellanix.app.VellaNixApp
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.AppConfigProvider
import unnamed.LanguageData

@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    @ApplicationContext val context: Context
) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException if the application is not VellaNixApp.
     */
    private val dataStore = (application as VellaNixApp).dataStore

    // Observe the current language from DataStore
    private val _languageState = MutableStateFlow<String>("en")
    /**
     * Starts as "en" until the init collector emits the stored or system code.
     */
    val languageState: StateFlow<String> get() = _languageState

    // Language data
    val languages = listOf(
        LanguageData(getLocalizedString(context, R.string.english, "en"), "en",
            R.drawable.flag_english
        ),
        LanguageData(getLocalizedString(context, R.string.russian, "ru"), "ru",
            R.drawable.flag_russian
        ),
        LanguageData(getLocalizedString(context, R.string.turkish, "tr"), "tr",
            R.drawable.flag_turkish
        ),
        LanguageData(getLocalizedString(context, R.string.japanese, "ja"), "ja",
            R.drawable.flag_japanese
        ),
        LanguageData(getLocalizedString(context, R.string.german, "de"), "de",
            R.drawable.flag_german
        ),
        LanguageData(getLocalizedString(context, R.string.spanish, "es"), "es",
            R.drawable.flag_spanish
        ),
        LanguageData(getLocalizedString(context, R.string.portuguese, "pt"), "pt",
            R.drawable.flag_portuguese
        )
        // Add more languages as needed
    )

    /**
     * Runs for the whole ViewModel lifetime and re-runs on every DataStore emission, so external
     * edits to the language key also update languageState.
     */
    init {
        viewModelScope.launch {
            // Taken once at launch; a later change of device locale is not reflected here.
            val systemLang = Locale.getDefault().language // "en", "ru", etc.

            // With no stored key on a "de" device, this yields "de". setLanguage then writes "de"
            // to DataStore and sets the state without applying the locale. A read error also falls
            // back to the system code.
            dataStore.data
                .map { prefs -> prefs[VellaNixApp.languageKey()] ?: systemLang }
                .catch { emit(systemLang) }
                .collect { langCode ->
                    setLanguage(langCode, false)
                }
        }
    }

    /**
     * Returns the code itself when it is not in the list, e.g. "fr" gives "fr".
     */
    fun getLanguageName(languageCode: String): String {
        return languages.find { it.code == languageCode }?.name ?: languageCode
    }

    /**
     * Unknown codes fall back to the first entry, English, so callers never get null.
     */
    fun findLanguage(languageCode: String): LanguageData {
        return languages.find { it.code == languageCode } ?: languages.first()
    }

    /**
     * Reads a string under a given locale, so each language's name is shown in that language, e.g.
     * R.string.russian read with "ru".
     */
    fun getLocalizedString(context: Context, resId: Int, languageCode: String): String {
        val config = context.resources.configuration
        val originalLocale = config.locales[0]

        // The configuration's locale is changed in place before the localized context is built,
        // and restored afterward.
        config.setLocale(Locale(languageCode))
        val localizedContext = context.createConfigurationContext(config)
        val localizedString = localizedContext.getString(resId)

        // Reset to original locale
        config.setLocale(originalLocale)
        context.createConfigurationContext(config)

        return localizedString
    }

    // Log a registration event to analytics with the given parameters
    fun logRegistrationEvent(params: Map<String, String>) {
        // Each map entry becomes a string extra under the same key in the event bundle.
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        FirebaseAnalytics.getInstance(AppConfigProvider.instance).logEvent("user_registration", bundle)
    }

    fun openVpnSettings(context: Context) {
        val intent = Intent(Settings.ACTION_VPN_SETTINGS).apply {
            // NEW_TASK allows starting the activity from a non-Activity context such as the
            // application.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // Shown when the device has no activity handling the VPN settings action.
            Toast.makeText(context, "VPN settings not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With forced false, only persistence and state change; the running UI keeps its current
     * locale.
     */
    fun setLanguage(language: String, forced: Boolean = true) {
        viewModelScope.launch {
            // The write completes before the state is updated, so observers see a value already
            // saved.
            dataStore.edit { prefs -> prefs[VellaNixApp.languageKey()] = language }
            _languageState.value = language
            // Locale application runs on the main thread because it affects the application's UI
            // configuration.
            if (forced) {
                // Apply the locale to the application
                withContext(Dispatchers.Main) {
                    (getApplication<Application>() as VellaNixApp).applyLocale(language)
                }
            }
        }
    }

}
