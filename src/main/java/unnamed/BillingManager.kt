/*
 * Wraps the Play Billing client for subscriptions. The constructor builds the client with this
 * object as its purchase listener, and connect starts the connection, running a callback only on
 * successful setup. Product detail queries and the purchase flow use that connection. Results from
 * purchase flows (through onPurchasesUpdated) and from restorePurchases both pass through
 * acknowledge. acknowledge confirms unacknowledged purchased items and then fires the shared
 * acknowledgedCallback, so that callback should be set before purchases arrive.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

class BillingManager(private val context: Context) : PurchasesUpdatedListener {

    /**
     * Assigned in init through initBillingClient. Calling initBillingClient again replaces the
     * client, and a connection opened on the old client does not carry over to the new one.
     */
    lateinit var billingClient: BillingClient
    /**
     * Shared by acknowledge and onAcknowledgeResult and fired once per handled purchase, so
     * restoring two purchased subscriptions can fire it twice. While null, acknowledgement
     * outcomes produce no notification.
     */
    private var acknowledgedCallback: (() -> Unit)? = null

    init {
        initBillingClient()
    }

    /**
     * setListener(this) sends every purchase update from the client to onPurchasesUpdated.
     */
    fun initBillingClient() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Each call builds a new SetupListener. onConnected runs only when setup returns OK; on
     * failure the error is only logged and the callback never runs.
     */
    fun connect(onConnected: () -> Unit) {
        billingClient.startConnection(SetupListener(onConnected))
    }

    // BillingViewModel's form: starts the connection and runs the callback once it is set up.
    fun setOnBillingConnectedCallback(onConnected: () -> Unit) = connect(onConnected)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(
            "SubscriptionManager",
            "onPurchasesUpdated called with response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}"
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.d("SubscriptionManager", "Purchase updated successfully: $purchases")
            // A purchase that is not in the PURCHASED state, for example a pending one, is logged
            // and skipped by acknowledge.
            purchases.forEach(::acknowledge)
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("SubscriptionManager", "Purchase update failed: ${billingResult.debugMessage}")
        }
    }

    /**
     * Reports true when at least one purchased subscription is found, and false on a query error
     * or when none is found. true is reported right after the acknowledgements are requested,
     * before their asynchronous results come back.
     */
    fun restorePurchases(onRestoreComplete: (Boolean) -> Unit) {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult, purchases ->
            Log.d("SubscriptionManager", "Restoring purchases: $purchases")
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e("SubscriptionManager", "Failed to restore purchases: ${billingResult.debugMessage}")
                onRestoreComplete(false)
                return@queryPurchasesAsync
            }
            val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchased.isNotEmpty()) {
                purchased.forEach(::acknowledge)
                onRestoreComplete(true)
            } else {
                onRestoreComplete(false)
            }
        }
    }

    /**
     * Acknowledgement runs asynchronously and its outcome goes to onAcknowledgeResult. A purchase
     * that is already acknowledged fires the callback immediately, on the calling thread.
     */
    fun acknowledge(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.d("SubscriptionManager", "Purchase not completed, state: ${purchase.purchaseState}")
            return
        }
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                onAcknowledgeResult(billingResult)
            }
        } else {
            acknowledgedCallback?.invoke()
        }
    }

    /**
     * Returns all subscription purchases, including ones not yet purchased. On a failed query,
     * onPurchasesQueried is never called.
     */
    fun queryPurchases(onPurchasesQueried: (List<Purchase>) -> Unit) {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult, purchases ->
            notifyPurchasesQueried(onPurchasesQueried, billingResult, purchases)
        }
    }

    private fun notifyPurchasesQueried(
        onPurchasesQueried: (List<Purchase>) -> Unit,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("SubscriptionManager", "Purchases queried successfully: $purchases")
            onPurchasesQueried(purchases)
        } else {
            Log.e("SubscriptionManager", "Failed to query purchases: ${billingResult.debugMessage}")
        }
    }

    /**
     * Asks for details of a single subscription product. On failure the error is only logged and
     * onSubscriptionsQueried is never called.
     */
    fun querySubscriptions(productId: String, onSubscriptionsQueried: (List<ProductDetails>) -> Unit) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        Log.d("SubscriptionManager", "Querying available subscriptions for product ID: $productId")
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            notifySubscriptionsQueried(onSubscriptionsQueried, billingResult, productDetailsList)
        }
    }

    private fun notifySubscriptionsQueried(
        onSubscriptionsQueried: (List<ProductDetails>) -> Unit,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("SubscriptionManager", "Subscriptions queried successfully: $productDetailsList")
            onSubscriptionsQueried(productDetailsList)
        } else {
            Log.e("SubscriptionManager", "Failed to query subscriptions: ${billingResult.debugMessage}")
        }
    }

    /**
     * The outcome of the purchase arrives later in onPurchasesUpdated, and the result returned
     * here is only logged. If replace is true but oldPurchaseToken is null, the flow launches as a
     * plain new purchase.
     */
    fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String? = null,
        oldPurchaseToken: String? = null,
        replace: Boolean = false
    ) {
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        // Without an offer token, no offer is selected for the product.
        if (offerToken != null) paramsBuilder.setOfferToken(offerToken)
        val productDetailsParamsList = listOf(paramsBuilder.build())
        // Build BillingFlowParams
        val billingFlowBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        // Replace the old subscription when requested
        if (replace && oldPurchaseToken != null) {
            // Links the new purchase to the old subscription token so that the library treats the
            // purchase as a change of plan and not as a second subscription.
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchaseToken)
                .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                .build()
            billingFlowBuilder.setSubscriptionUpdateParams(updateParams)
        }
        val billingFlowParams = billingFlowBuilder.build()
        Log.d("SubscriptionManager", "Launching billing flow for subscription: ${productDetails.productId}")
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        Log.d(
            "SubscriptionManager",
            "Billing flow launched with response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}"
        )
    }

    /**
     * Only an OK acknowledgement notifies the callback; a failed one is logged.
     */
    private fun onAcknowledgeResult(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            acknowledgedCallback?.invoke()
        } else {
            Log.e("SubscriptionManager", "Acknowledgment failed: ${billingResult.debugMessage}")
        }
    }

    /**
     * Passing null clears the callback.
     */
    fun setAcknowledgedCallback(c: (() -> Unit)?) {
        acknowledgedCallback = c
    }

    /**
     * Adapts the client's setup events to a plain callback that runs on success only.
     */
    class SetupListener(
        private val onConnected: () -> Unit
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            when {
                billingResult.responseCode == BillingClient.BillingResponseCode.OK -> {
                    onConnected()
                }

                else -> {
                    Log.e(
                        "SubscriptionManager",
                        "Billing setup failed: ${billingResult.debugMessage}"
                    )
                }
            }
        }

        /**
         * A lost connection is not re-established here; connect has to be called again.
         */
        override fun onBillingServiceDisconnected() {}
    }
}
