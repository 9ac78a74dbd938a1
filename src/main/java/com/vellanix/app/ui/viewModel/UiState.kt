/*
 * Sealed UI state hierarchy whose only declared case is the Idle object.
 */
package com.vellanix.app.ui.viewModel

sealed class UiState {
    object Idle : UiState()
}
