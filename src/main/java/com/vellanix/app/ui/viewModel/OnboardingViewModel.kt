/*
 * Exposes the repository's settings stream as a Boolean state and marks onboarding as completed on
 * request.
 */
package com.vellanix.app.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.SettingsRepository

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * The upstream stays subscribed for 5 seconds after the last collector leaves, and new
     * collectors see false until the first value arrives.
     */
    val settings: StateFlow<Boolean> = settingsRepository.observeSettings().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )

    fun completeOnboarding() {
        // The write runs on the IO dispatcher and is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.setOnboardingCompleted(true)
        }
    }
}
