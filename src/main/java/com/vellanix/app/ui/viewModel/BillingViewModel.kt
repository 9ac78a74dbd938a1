/*
 * Connects the Play billing client to UI state, stored preferences and analytics. When billing
 * connects, it loads the premium product's details, re-reads owned purchases and saves the
 * subscription flag and period. Every purchase refresh ends in onPurchasesRestored, which updates
 * isSubscribed and the held purchase token. A change from unsubscribed to subscribed logs purchase
 * and possibly trial events; the reverse logs a cancellation. An active premium purchase also
 * schedules reminder work before a computed renewal time, and the held token decides whether a new
 * purchase flow replaces the old one.
 */
package com.vellanix.app.ui.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellanix.app.ui.screens.worker.SoonSubStopWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppConfigProvider
import unnamed.AppPreferences
import unnamed.BillingManager
import unnamed.PromoResult
import unnamed.SearchPromoCodeUseCase
import unnamed.SubscriptionPeriod
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil

/**
 * Hilt supplies the promo use case and the application context, while BillingManager and
 * AppPreferences are built here from the Application.
 */
@HiltViewModel
class BillingViewModel @Inject constructor(
    application: Application,
    private val searchPromoCodeUseCase: SearchPromoCodeUseCase,
    @ApplicationContext private val appContext: Context
): AndroidViewModel(application) {

    /**
     * Shared preferences wrapper that receives the subscription flag and the subscription period;
     * some methods below build their own instance to read UTM values.
     */
    private val prefs = AppPreferences(application.applicationContext)

    /**
     * Read and cleared only by cancelNotificationWork; nothing in this class assigns it a non-null
     * value, so it has to be set from outside.
     */
    var workId: UUID? = null

    private val _promoResult = MutableStateFlow<PromoResult?>(null)
    val promoResult: StateFlow<PromoResult?> = _promoResult

    /**
     * Lookup used by formatPrice and formatCurrencyPrice; a code missing from the map is shown as
     * the code itself. Some symbols are shared, such as ¥ for JPY and CNY and kr for SEK and NOK.
     */
    private val currencySymbols = mapOf(
        "USD" to "$",
        "EUR" to "€",
        "GBP" to "£",
        "JPY" to "¥",
        "AUD" to "A$",
        "CAD" to "C$",
        "CHF" to "CHF",
        "CNY" to "¥",
        "SEK" to "kr",
        "NZD" to "NZ$",
        "MXN" to "MX$",
        "SGD" to "S$",
        "HKD" to "HK$",
        "NOK" to "kr",
        "KRW" to "₩",
        "TRY" to "₺",
        "INR" to "₹",
        "RUB" to "₽",
        "ZAR" to "R",
        "BRL" to "R$",
        "BYN" to "Br"
    )

    private val billingManager = BillingManager(application)

    private val _productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())
    val productDetailsFlow: StateFlow<List<ProductDetails>> = _productDetails

    private val _isSubscribed = MutableStateFlow(false)
    val isSubscribed: StateFlow<Boolean> = _isSubscribed

    /**
     * Token of the active premium purchase, or null; launchBillingFlow reads it to decide whether
     * to replace an existing subscription.
     */
    private val _purchaseToken = MutableStateFlow<String?>(null)
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Both callbacks are registered before any connection result can arrive, so the first
     * connection is not missed.
     */
    init {

        // Purchases can be queried only once the client is connected.
        billingManager.setOnBillingConnectedCallback {
            onBillingReady()
            // This query only records the subscription period in preferences; the subscribed flag
            // comes from the separate refreshPurchases query that onBillingReady starts.
            billingManager.queryPurchases(onPurchasesQueried = {
                    purchases -> onSubscriptionTypeChanged(purchases)
            })
        }

        // Runs once BillingManager reports a purchase as acknowledged, so the purchase query that
        // follows sees isAcknowledged as true.
        billingManager.setAcknowledgedCallback {
            onPurchaseFlowComplete()
        }
    }

    private fun onSubscriptionTypeChanged(purchases: List<Purchase>) {
        // Takes the first acknowledged, purchased item of any product, not only the premium one,
        // so the saved period can come from another subscription.
        when (val purchase = purchases.firstOrNull { it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            null -> {
                // With no qualifying purchase the stored period is reset to UNKNOWN instead of
                // keeping an old value.
                prefs.saveSubscriptionType(SubscriptionPeriod.UNKNOWN)
            }
            else -> {
                val subscriptionType = getSubscriptionType(purchase)

                prefs.saveSubscriptionType(subscriptionType)

                "Active subscription type: $subscriptionType"
            }
        }
    }

    private fun onBillingReady() {
        // Both calls are asynchronous, so product details may still be empty when the purchase
        // result is handled.
        queryProductDetails()
        refreshPurchases()
        // Writes the state held now; refreshPurchases saves it again when its result arrives.
        saveSubscriptionState()
    }

    private fun onPurchaseFlowComplete() {

        // Loading stays true until the UI calls hideLoading; nothing in this class clears it.
        _isLoading.value = true

        refreshPurchases()

        // Price comes from the first pricing phase of the first offer of the premium product. If
        // details have not loaded, it falls back to 0 and USD. For example, 4_990_000 micros
        // divided by 1_000_000.0 gives 4.99.
        val productDetails = _productDetails.value.firstOrNull { it.productId == "app.vellanix.premium" }
        val priceAmountMicros = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L
        val priceCurrencyCode = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: "USD"
        val subscriptionPrice = priceAmountMicros / 1_000_000.0

        trackPurchase(
            amount = subscriptionPrice,
            currencyCode = priceCurrencyCode
        )
    }

    /**
     * Purchases are re-read only on a successful restore, and the caller's callback runs either
     * way with the same flag.
     */
    private fun onRestoreResult(onRestoreComplete: (Boolean) -> Unit, result: Boolean) {
        if (result) {
            refreshPurchases()
        }

        onRestoreComplete(result)
    }

    /**
     * Every call to refreshPurchases ends here, whether after connection, after a purchase or
     * after a restore.
     */
    private fun onPurchasesRestored(purchases: List<Purchase>) {
        val hasActiveSubscription = purchases.firstOrNull {
            it.isAcknowledged && it.products.contains("app.vellanix.premium") && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        // The previous value is captured before it is overwritten so that transitions in either
        // direction can be detected below.
        val oldState = _isSubscribed.value

        _isSubscribed.value = hasActiveSubscription != null
        _purchaseToken.value = hasActiveSubscription?.purchaseToken
        // Persists the new flag straight away, so preferences match isSubscribed after each
        // refresh.
        saveSubscriptionState()

        if(hasActiveSubscription != null) {
            // Starts a further purchase query whose result feeds reminder scheduling.
            queryPurchases()
        }

        // Events fire only on a false-to-true change, so repeated refreshes while subscribed do
        // not log duplicate purchases.
        if (hasActiveSubscription != null && !oldState) {

            val productDetails = _productDetails.value
                .firstOrNull { it.productId == "app.vellanix.premium" }

            // A free phase with a billing period marks a trial offer
            val hasTrialAvailable = productDetails
                ?.subscriptionOfferDetails
                ?.any {
                    // Checks every offer, not only the first, for a phase whose formatted price
                    // equals the text "0".
                    it.pricingPhases.pricingPhaseList.any { phase ->
                        phase.billingPeriod != null && phase.formattedPrice == "0"
                    }
                } ?: false

            if (hasTrialAvailable) {
                trackTrialStart()
            }

            val priceAmountMicros = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L
            val priceCurrencyCode = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: "USD"
            val subscriptionPrice = priceAmountMicros / 1_000_000.0

            trackPurchase(
                amount = subscriptionPrice,
                currencyCode = priceCurrencyCode
            )
        }


        // A true-to-false change logs a cancellation event tagged with the stored UTM values and
        // cancels the work held in workId.
        if (oldState && hasActiveSubscription == null) {

            // This local instance shadows the prefs field for the rest of this block.
            val prefs = AppPreferences(getApplication())
            val utmSource = prefs.getUtmSource() ?: "unknown"
            val utmMedium = prefs.getUtmMedium() ?: "unknown"
            val utmCampaign = prefs.getUtmCampaign() ?: "unknown"

            cancelNotificationWork()

            logAnalyticsEvent(
                eventName = "subscription_cancellation",
                params = mapOf(
                    "utm_source" to utmSource,
                    "utm_medium" to utmMedium,
                    "utm_campaign" to utmCampaign
                )
            )
        }
    }

    /**
     * Public so the UI can force a write; it stores only the current flag, not the period or the
     * token.
     */
    fun saveSubscriptionState() {
        prefs.setSubscribed(_isSubscribed.value)
    }

    /**
     * Branches are checked in order, so a product id containing both "weekly" and "monthly" yields
     * WEEKLY. The annual case matches only "annually", so an id containing only "yearly" yields
     * UNKNOWN.
     */
    private fun getSubscriptionType(purchase: Purchase): SubscriptionPeriod {
        return when {
            purchase.products.any { it.contains("weekly", ignoreCase = true) } -> {
                SubscriptionPeriod.WEEKLY
            }
            purchase.products.any { it.contains("monthly", ignoreCase = true) } -> {
                SubscriptionPeriod.MONTHLY
            }
            purchase.products.any { it.contains("annually", ignoreCase = true) } -> {
                SubscriptionPeriod.YEARLY
            }
            else -> SubscriptionPeriod.UNKNOWN
        }
    }

    /**
     * Inner class, so each emitted result writes straight into this view model's promoResult flow.
     */
    inner class PromoResultCollector: FlowCollector<PromoResult> {
        override suspend fun emit(value: PromoResult) {
            setPromoResult(value)
        }

        private fun setPromoResult(result: PromoResult) {
            _promoResult.value = result
        }
    }

    fun searchPromoCode(
        promoCode: String
    ) {
        // Each call launches a separate collection that is never cancelled here. When searches
        // overlap, every emission lands in the same flow and the latest one wins.
        viewModelScope.launch {
            searchPromoCodeUseCase
                .search(promoCode)
                .collect(
                    PromoResultCollector()
                )
        }
    }

    private fun queryProductDetails() {
        // Results arrive through logProductDetails, which is the only place _productDetails is
        // filled.
        billingManager.querySubscriptions("app.vellanix.premium") { details ->
            logProductDetails(details)
        }
    }

    private fun queryPurchases() {
        billingManager.queryPurchases { purchases ->
            handlePurchaseScheduling(purchases)
        }
    }

    /**
     * Scheduling happens only when an acknowledged premium purchase exists and the premium product
     * has at least one pricing phase loaded.
     */
    private fun handlePurchaseScheduling(purchases: List<Purchase>) {
        val activePurchase =
            purchases
                .firstOrNull { purchase ->
                    purchase.isAcknowledged &&
                    purchase.products.contains("app.vellanix.premium") &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }

        if (activePurchase != null) {
            val productDetail =
                _productDetails.value.firstOrNull { it.productId == "app.vellanix.premium" }

            val pricingPhase =
                productDetail
                    ?.subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()

            if (pricingPhase != null) {
                val billingPeriod = pricingPhase.billingPeriod

                val purchaseTime = activePurchase.purchaseTime

                // The period used for the renewal comes from the first acknowledged purchase of
                // any product, while the start time comes from the premium purchase found above.
                val lastPurchase = purchases.firstOrNull { it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED}

                if (lastPurchase != null) {
                    // calculateNextRenewal throws IllegalArgumentException when no product id of
                    // that purchase contains weekly, monthly or annually, and nothing here catches
                    // it.
                    val nextRenewalTime = calculateNextRenewal(purchaseTime, lastPurchase)
                    scheduleExpirationNotifications(nextRenewalTime)
                }
            }

        }
    }



    private fun logProductDetails(productDetails: List<ProductDetails>) {
        // Replacing the list here is what makes the premium price and trial lookups in the other
        // handlers find a product.
        _productDetails.value = productDetails

        productDetails.forEach { product ->
            "Product ID: ${product.productId}"
            "Title: ${product.title}"
            "Description: ${product.description}"

            product.subscriptionOfferDetails?.forEach { offer ->
                "Base Plan ID: ${offer.basePlanId}"

                offer
                    .pricingPhases
                    .pricingPhaseList
                    .forEach { phase ->
                    if (!phase.formattedPrice.contains("Free", ignoreCase = true)) {
                        "Price for this phase: ${phase.formattedPrice}"
                        "Duration: ${phase.billingPeriod}"
                        "Recurrence mode: ${phase.recurrenceMode}"
                    }
                }
            }
        }
    }

    /**
     * Called by the UI to end the loading state that onPurchaseFlowComplete started.
     */
    fun hideLoading() {
        _isLoading.value = false
    }

    private fun trackTrialStart() {
        val prefs = AppPreferences(getApplication())
        // UTM values that were never stored are sent as "unknown", so every event carries all
        // three keys.
        val utmSource = prefs.getUtmSource() ?: "unknown"
        val utmMedium = prefs.getUtmMedium() ?: "unknown"
        val utmCampaign = prefs.getUtmCampaign() ?: "unknown"

        logAnalyticsEvent(
            eventName = "trial_start",
            params = mapOf(
                "utm_source" to utmSource,
                "utm_medium" to utmMedium,
                "utm_campaign" to utmCampaign
            )
        )
    }

    /**
     * Sends two events: the standard purchase event with value and currency, and a custom event
     * that also carries the UTM values, with the amount as a string.
     */
    private fun trackPurchase(amount: Double, currencyCode: String) {

        val prefs = AppPreferences(getApplication())
        val utmSource = prefs.getUtmSource() ?: "unknown"
        val utmMedium = prefs.getUtmMedium() ?: "unknown"
        val utmCampaign = prefs.getUtmCampaign() ?: "unknown"

        logPurchaseEvent(
            amount = amount,
            currencyCode = currencyCode
        )

        logAnalyticsEvent(
            eventName = "subscription_purchase",
            params = mapOf(
                "utm_source" to utmSource,
                "utm_medium" to utmMedium,
                "utm_campaign" to utmCampaign,
                "amount" to amount.toString(),
                "currency" to currencyCode
            )
        )
    }

    private fun logPurchaseEvent(amount: Double, currencyCode: String) {
        val analytics = FirebaseAnalytics.getInstance(AppConfigProvider.context)
        // VALUE and CURRENCY are the standard analytics parameters for revenue reporting of a
        // purchase event.
        val params = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, amount)
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        }
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    private fun logAnalyticsEvent(eventName: String, params: Map<String, String>) {
        val analytics = FirebaseAnalytics.getInstance(AppConfigProvider.context)

        val bundle = Bundle().apply {
            // Every value is put as a string, so numbers passed in through the map are not sent as
            // numbers.
            params.forEach { putString(it.key, it.value) }
        }

        analytics.logEvent(eventName, bundle)
    }

    /**
     * Keeps only digits, dots and commas, then turns commas into dots and rounds up. For example,
     * "$4,99" becomes 4.99 and then 5.0. "1,299.00" becomes "1.299.00", which does not parse and
     * returns null, as does any text with no digits.
     */
    fun parsePrice(price: String): Double? {
        val clean = price
            .filter { it.isDigit() || it == '.' || it == ',' }
            .replace(",", ".")

        return clean.toDoubleOrNull()?.let { ceil(it) }
    }

    fun calculateSavingsPercent(
        annualPrice: Double,
        annualFromMonthlyPrice: Double
    ): String {

        // For example, an annual price of 39.99 against 59.88 from twelve monthly payments gives
        // 19.89 / 59.88 * 100 ≈ 33.2, which is returned as "-33%". A negative saving gives a
        // double minus sign.
        val savedPercentage = (annualFromMonthlyPrice - annualPrice) / annualFromMonthlyPrice * 100

        // Uses the default locale, which is also the rule for formatPrice.
        val formattedSaving = String.format("%.0f", savedPercentage)

        return "-$formattedSaving%"
    }

    /**
     * Adds one period to the purchase time in the device's default time zone. For a weekly product
     * that is 7 days, or 604,800,000 ms, later; the same keyword order as getSubscriptionType
     * applies.
     */
    private fun calculateNextRenewal(purchaseTime: Long, purchase: Purchase): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = purchaseTime


        when {
            purchase.products.any { it.contains("weekly", ignoreCase = true) } -> {
                calendar.add(Calendar.WEEK_OF_YEAR, 1)
            }
            purchase.products.any { it.contains("monthly", ignoreCase = true) } -> {
                calendar.add(Calendar.MONTH, 1)
            }
            purchase.products.any { it.contains("annually", ignoreCase = true) } -> {
                calendar.add(Calendar.YEAR, 1)
            }
            else -> throw IllegalArgumentException("Unknown subscription type")
        }

        return calendar.timeInMillis
    }

    fun calculateMonthlyEquivalent(
        annualPricingPhase: ProductDetails.PricingPhase?,
        annualCurrencyCode: String
    ): String {
        return if (annualPricingPhase != null) {
            val annualPriceMicros = annualPricingPhase.priceAmountMicros
            // For example, 59_990_000 micros / 12 / 1_000_000.0 ≈ 4.999, which formatPrice rounds
            // to "$5.00" for USD. Integer division by 12 happens first, so a fraction of a micro
            // is dropped.
            val monthlyPriceMicros = annualPriceMicros / 12 / 1_000_000.0
            formatPrice(annualCurrencyCode, monthlyPriceMicros)
        } else {
            // A missing phase still gives a priced string, such as "$0.00", instead of an empty
            // one.
            formatPrice(annualCurrencyCode, 0.0)
        }
    }

    fun calculateAnnualPrice(monthlyPrice: Double, currencyCode: String): String {
        // For example, 4.99 in EUR gives 59.88, shown as "€59.88".
        return formatPrice(currencyCode, monthlyPrice * 12)
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?
    ) {
        val purchaseToken = _purchaseToken.value

        // A held token means an active premium purchase was found, so the new flow is launched as
        // a replacement of that purchase; otherwise it is a plain purchase.
        when (purchaseToken) {
            null -> {
                billingManager.launchPurchaseFlow(
                    activity = activity,
                    productDetails = productDetails,
                    offerToken = offerToken,
                    replace = false
                )
            }
            else -> {
                billingManager.launchPurchaseFlow(
                    activity = activity,
                    productDetails = productDetails,
                    offerToken = offerToken,
                    oldPurchaseToken = purchaseToken,
                    replace = true
                )
            }
        }
    }

    fun restorePurchases(
        onRestoreComplete: (Boolean) -> Unit
    ) {
        // Whether restore succeeded is reported through onRestoreResult, which re-reads purchases
        // before notifying the caller.
        billingManager.restorePurchases { result ->
            onRestoreResult(onRestoreComplete, result)
        }
    }

    private fun refreshPurchases() {
        billingManager.queryPurchases { purchases -> onPurchasesRestored(purchases) }
    }

    /**
     * The symbol and the amount are joined with no space, so an unknown code such as "PLN" gives
     * "PLN12.50". The decimal separator follows the default locale.
     */
    private fun formatPrice(currencyCode: String, price: Double): String {

        val symbol = currencySymbols[currencyCode] ?: currencyCode

        return symbol + "%.2f".format(price)
    }

    /**
     * When the symbol already appears in the price text, the price is returned trimmed. For
     * example, ("USD", "$4.99") and ("USD", "4.99") both give "$4.99".
     */
    fun formatCurrencyPrice(currencyCode: String, price: String): String {

        val currencySymbol = currencySymbols[currencyCode] ?: currencyCode

        return when {
            currencySymbol in price -> price.trim()

            else -> "$currencySymbol$price".trim()
        }
    }

    private fun scheduleExpirationNotifications(expirationTime: Long) {
        val workManager = WorkManager.getInstance(getApplication())

        // The delay is measured from now. For an expiry 10 days ahead, the 3-day reminder waits 7
        // days; a reminder whose time has already passed is skipped.
        val threeDaysBefore = expirationTime - TimeUnit.DAYS.toMillis(3)
        val threeDaysFromNow = threeDaysBefore - System.currentTimeMillis()
        if (threeDaysFromNow > 0) {
            val tag = "SubscriptionNotification3Days"
            // get() waits for WorkManager's answer before deciding. Any unfinished work under this
            // tag stops a duplicate from being queued on each refresh.
            val workInfos = workManager.getWorkInfosByTag(tag).get()
            val isActiveOrScheduled = workInfos.any { !it.state.isFinished }
            if (!isActiveOrScheduled) {
                val workRequest = OneTimeWorkRequest.Builder(SoonSubStopWorker::class.java)
                    .setInitialDelay(threeDaysFromNow, TimeUnit.MILLISECONDS)
                    .addTag(tag)
                    .build()
                workManager.enqueue(workRequest)
            }
        }

        // Same rule as the 3-day reminder, with its own tag so the two reminders are checked
        // separately. An expiry 10 days ahead gives a 9-day delay here.
        val oneDayBefore = expirationTime - TimeUnit.DAYS.toMillis(1)
        val oneDayFromNow = oneDayBefore - System.currentTimeMillis()
        if (oneDayFromNow > 0) {
            val tag = "SubscriptionNotification1Day"
            val workInfos = workManager.getWorkInfosByTag(tag).get()
            val isActiveOrScheduled = workInfos.any { !it.state.isFinished }
            if (!isActiveOrScheduled) {
                val workRequest = OneTimeWorkRequest.Builder(SoonSubStopWorker::class.java)
                    .setInitialDelay(oneDayFromNow, TimeUnit.MILLISECONDS)
                    .addTag(tag)
                    .build()
                workManager.enqueue(workRequest)
            }
        }
    }

    /**
     * Cancels only the single request whose id is held in workId, then clears it so a second call
     * does nothing. With workId null, nothing is cancelled.
     */
    private fun cancelNotificationWork() {
        // The local copy allows a smart cast to non-null for cancelWorkById, since the property is
        // a public var.
        val workId = workId

        if (workId != null) {
            WorkManager.getInstance(getApplication()).cancelWorkById(workId)
            this.workId = null
        }
    }
}
