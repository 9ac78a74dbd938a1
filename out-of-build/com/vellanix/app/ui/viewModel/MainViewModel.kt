/*
 * Keeps main-screen state as a mutable holder that starts at MainUiState.InitialState. It is also
 * exposed as uiState, which is converted through StateFlowConverter for observers. The
 * device-info, start and reset entry points have empty bodies, so none of them changes the state.
 */
package com.vellanix.app.ui.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.AuthService
import unnamed.MainUiState
import unnamed.MutableStateFactory
import unnamed.StateFlowConverter

@HiltViewModel
class MainViewModel @Inject constructor(
    val authService: AuthService,
    val appPreferences: AppPreferences
) : ViewModel() {
    val _uiState = MutableStateFactory.create(MainUiState.InitialState)
    val uiState = StateFlowConverter.toStateFlow(_uiState)

    fun setDeviceInfo(imei: String, name: String) {

    }

    fun onStart() {

    }

    fun onReset() {

    }
}
