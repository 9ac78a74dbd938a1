/*
 * Stores and reads one boolean flag, onboarding completion, in the Preferences DataStore under the
 * key "onboarding_completed".
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether onboarding is completed, kept in the app's DataStore. */
class SettingsRepository @Inject constructor(private val dataStore: DataStore<Preferences>) {
    /**
     * Emits false until the flag is first written, then the stored value, emitted again whenever
     * the DataStore's data changes.
     */
    fun observeSettings(): Flow<Boolean> = dataStore.data.map { it[ONBOARDING_COMPLETED] ?: false }

    suspend fun setOnboardingCompleted(completed: Boolean) {
        dataStore.edit { it[ONBOARDING_COMPLETED] = completed }
    }

    companion object {
        private val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    }
}
