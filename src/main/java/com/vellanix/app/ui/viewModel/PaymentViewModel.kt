/*
 * Starts the Caltalia SDK during construction and asks it to collect device identifiers. Also
 * exposes read-only state for purchase and restore results and for product and subscription lists.
 */
package com.vellanix.app.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaPurchaseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PaymentViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    init {
        // The SDK is started with the application before identifiers are collected.
        Caltalia.start(application, "YOUR_CALTALIA_API_KEY")

        Caltalia.collectDeviceIdentifiers()

    }

    private val _purchaseState = MutableStateFlow<CaltaliaPurchaseResult?>(null)
    /**
     * Each public flow is the mutable one typed as StateFlow, so callers can read it but not
     * assign through it, and null means no result yet.
     */
    val purchaseFlow: StateFlow<CaltaliaPurchaseResult?> = _purchaseState

    private val _restoreState = MutableStateFlow<CaltaliaPurchaseResult?>(null)
    val restoreFlow: StateFlow<CaltaliaPurchaseResult?> = _restoreState

    private val _productListState = MutableStateFlow(emptyList<Any>())
    /**
     * StateFlow<*> hides the element type, so readers receive the list typed as Any?.
     */
    val productList: StateFlow<*> = _productListState

    private val _subscriptionListState = MutableStateFlow(emptyList<Any>())
    val subscriptionList: StateFlow<*> = _subscriptionListState




}
