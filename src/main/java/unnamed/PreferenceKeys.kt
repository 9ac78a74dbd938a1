/*
 * Holds two DataStore keys, a string "mode" and a boolean "block_ads", kept private and handed out
 * only through the two getters.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** ModeViewModel's keys in the app's Preferences DataStore. */
object PreferenceKeys {
    private val MODE = stringPreferencesKey("mode")
    private val BLOCK_ADS = booleanPreferencesKey("block_ads")

    fun modeKey(): Preferences.Key<String> = MODE
    fun blockAdsKey(): Preferences.Key<Boolean> = BLOCK_ADS
}
