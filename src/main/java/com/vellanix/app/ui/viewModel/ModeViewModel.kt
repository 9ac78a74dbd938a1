/*
 * Holds the routing mode, the block-ads switch and the routing JSON built from that switch,
 * keeping the first two in sync with DataStore. Start-up copies assets and builds the JSON. Each
 * later preference emission, and each setServiceEnabled call, rebuilds it from the current
 * block-ads value.
 */
package com.vellanix.app.ui.viewModel

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.GeoAssetHelper
import unnamed.Mode
import unnamed.PreferenceKeys

@HiltViewModel
class ModeViewModel @Inject constructor(
    private val ruleJsonGenerator: GeoAssetHelper,
    @param:ApplicationContext private val context: Context,
    private val dataStore: DataStore<Preferences>,
    val vpnConnectionViewModel: VpnConnectionViewModel
) :
    ViewModel() {

    private val _modeState =
        MutableStateFlow(Mode.Global)

    private val modeFlow = _modeState.asStateFlow()


    private val _blockAdsState = MutableStateFlow(false)


    val blockAdsFlow = _blockAdsState.asStateFlow()

    private val _ruleJsonState = MutableStateFlow("")
    val ruleJsonFlow = _ruleJsonState.asStateFlow()

    /**
     * Every DataStore emission overwrites both states and rebuilds the rule JSON, so persisted
     * values win over any earlier in-memory value.
     */
    init {
        viewModelScope.launch {
            // A stored mode name that matches no Mode constant makes valueOf throw. An absent mode
            // key falls back to Global, and an absent block-ads key falls back to false.
            dataStore.data.collect { prefs ->
                _modeState.value =
                    Mode.valueOf(prefs[PreferenceKeys.modeKey()] ?: Mode.Global.name)
                _blockAdsState.value = prefs[PreferenceKeys.blockAdsKey()] ?: false
                updateRuleJson()
            }
        }

        // Assets are copied synchronously, before the first buildRoutingJson call below.
        ruleJsonGenerator.copyAssets(context)
        // Builds from the default false until the first emission rebuilds it.
        updateRuleJson()


    }

    fun updateRuleJson() {

        _ruleJsonState.value = ruleJsonGenerator.buildRoutingJson(_blockAdsState.value)
    }

    /**
     * Only the exact string "Block Ads" changes the switch. Any other name still writes the
     * current value back and rebuilds the JSON unchanged. Memory updates at once, and the
     * DataStore emission that follows the write triggers another rebuild.
     */
    fun setServiceEnabled(service: String, isSelected: Boolean) {

        if (service == "Block Ads") {
            _blockAdsState.value = isSelected
        }

        viewModelScope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.blockAdsKey()] = _blockAdsState.value
            }
        }

        updateRuleJson()

    }


}
