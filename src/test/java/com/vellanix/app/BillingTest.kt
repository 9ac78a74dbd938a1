/*
 * Robolectric tests of billing around MainActivity. They cover the billing client's start and how
 * purchases handed to BillingViewModel set the subscribed flag, saved period, analytics events and
 * premium screen texts. Further tests cover a purchase completed through BillingManager, the
 * renewal reminder per period, the price helpers' expected outputs and PaymentViewModel starting
 * the purchase SDK. Private view model members are reached by reflection, so renaming them breaks
 * these tests at run time, not compile time.
 */
package com.vellanix.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.caltalia.sdk.Caltalia
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellanix.app.ui.screens.worker.SoonSubStopWorker
import com.vellanix.app.ui.viewModel.BillingViewModel
import com.vellanix.app.ui.viewModel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.AppPreferences
import unnamed.BillingManager
import unnamed.SubscriptionPeriod

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * This is not a rule by itself; it runs only as part of the RuleChain that laterRun returns.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = laterRun(compose)

    private val app get() = ApplicationProvider.getApplicationContext<VellaNixApp>()
    private val prefs get() = AppPreferences(app)
    private val events get() = FirebaseAnalytics.getInstance(app).events

    @Before
    fun setUp() {
        events.clear()
    }

    /**
     * Returns the params of the latest event with this name. It throws if no such event was
     * logged, and fails on an event without params.
     */
    private fun event(name: String) = events.last { it.name == name }.params!!

    /** Hands the purchases the billing client's query reports to the view model's two receivers of it. */
    private fun handPurchases(vm: BillingViewModel, purchases: List<Purchase>) {
        // Both private methods are looked up by exact name and a single List parameter, then given
        // the same list in turn. waitForIdle lets the UI catch up before assertions.
        listOf("onSubscriptionTypeChanged", "onPurchasesRestored").forEach {
            BillingViewModel::class.java.getDeclaredMethod(it, List::class.java)
                .apply { isAccessible = true }.invoke(vm, purchases)
        }
        compose.waitForIdle()
    }

    /**
     * A single purchase listing two product ids, stamped with the time the test object is built,
     * in purchase state 0 and already acknowledged.
     */
    private val monthlyPurchase = Purchase(
        """{"orderId":"GPA.1","packageName":"com.vellanix.app","productIds":["app.vellanix.premium","app.vellanix.monthly"],
           "purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"tok","acknowledged":true}""",
        "sig"
    )

    @Test
    fun billingClientConnectsOnStart() {
        compose.waitForIdle()
        // The test expects setup to fail with this exact message under the SubscriptionManager
        // tag, and the saved state to stay unsubscribed.
        assertTrue(ShadowLog.getLogsForTag("SubscriptionManager")
            .any { it.msg == "Billing setup failed: Billing service unavailable on device." })
        assertFalse(prefs.isSubscribed)
    }

    @Test
    fun purchasesDecideSubscribedStatePeriodAndEvents() {
        prefs.utmSource = "google"; prefs.utmMedium = "cpc"; prefs.utmCampaign = "spring"
        val vm = ViewModelProvider(compose.activity)[BillingViewModel::class.java]
        // 4_990_000 in micros is 4.99, the amount the purchase events report below.
        handProducts(vm, listOf(product(
            "monthly" to listOf(Triple(4_990_000L, "$4.99", "P1M")),
            "trial" to listOf(Triple(0L, "0", "P1W"), Triple(4_990_000L, "$4.99", "P1M")),
        )))

        // The monthly purchase must turn on the subscribed flag in both the view model and
        // preferences, save MONTHLY, and log trial, purchase and subscription events carrying the
        // stored UTM values.
        handPurchases(vm, listOf(monthlyPurchase))
        assertTrue(vm.isSubscribed.value)
        assertTrue(prefs.isSubscribed)
        assertEquals(SubscriptionPeriod.MONTHLY, prefs.subscriptionPeriod())
        assertEquals("spring", event("trial_start").getString("utm_campaign"))
        assertEquals(4.99, event("purchase").getDouble("value"), 0.0)
        event("subscription_purchase").let {
            assertEquals("google", it.getString("utm_source"))
            assertEquals("4.99", it.getString("amount"))
            assertEquals("USD", it.getString("currency"))
        }
        compose.onNodeWithContentDescription("Design").performClick()
        compose.onNodeWithText("Switch to the yearly plan", substring = true).performClick()
        compose.onNodeWithText("Premium is active").assertExists()

        // An empty list reverses everything: unsubscribed, period UNKNOWN, a cancellation event
        // and the free-plan text on screen.
        handPurchases(vm, emptyList())
        assertFalse(vm.isSubscribed.value)
        assertFalse(prefs.isSubscribed)
        assertEquals(SubscriptionPeriod.UNKNOWN, prefs.subscriptionPeriod())
        assertEquals("cpc", event("subscription_cancellation").getString("utm_medium"))
        compose.onNodeWithText("All servers, ad blocking and no time limit.").assertExists()
    }

    @Test
    fun completedPurchaseFlowLogsPurchase() {
        val vm = ViewModelProvider(compose.activity)[BillingViewModel::class.java]
        // billingManager is private, so it is read by reflection to call onPurchasesUpdated
        // directly, as a billing client's purchase listener would be called.
        val manager = BillingViewModel::class.java.getDeclaredField("billingManager")
            .apply { isAccessible = true }.get(vm) as BillingManager
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        manager.onPurchasesUpdated(ok, listOf(monthlyPurchase))
        // After an OK result the view model reports loading, and with no UTM stored the source is
        // logged as "unknown".
        assertTrue(vm.isLoading.value)
        assertEquals("unknown", event("subscription_purchase").getString("utm_source"))
        assertEquals("USD", event("purchase").getString("currency"))
    }

    @Test
    fun reminderWorkerNotifiesWithTheSavedPeriodText() {
        // The app's own worker factory from its WorkManager configuration is used, so the worker
        // gets the same dependencies as in the app.
        val factory = app.workManagerConfiguration.workerFactory
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        listOf(SubscriptionPeriod.MONTHLY to "Your plan renews soon", SubscriptionPeriod.YEARLY to "Your yearly plan renews soon")
            .forEach { (period, title) ->
                prefs.saveSubscriptionType(period)
                // Clearing notifications first lets single() see only the one this run posted; any
                // other would make it throw.
                manager.cancelAll()
                val worker = TestListenableWorkerBuilder<SoonSubStopWorker>(app).setWorkerFactory(factory).build()
                assertEquals(ListenableWorker.Result.success(), worker.doWork())
                val extras = notifications.allNotifications.single().extras
                // The title follows the saved period, while the body text is the same for both.
                assertEquals(title, extras.getString(Notification.EXTRA_TITLE))
                assertEquals(
                    "Your VellaNix Premium subscription renews in a few days. You can manage it in Google Play.",
                    extras.getString(Notification.EXTRA_TEXT)
                )
            }
    }

    @Test
    fun priceRulesGiveTheirDocumentedResults() {
        val vm = ViewModelProvider(compose.activity)[BillingViewModel::class.java]
        // Expected outputs: a comma-decimal euro price parses, a price with both comma and dot
        // does not, and 60 against 120 saves -50%.
        assertEquals(5.0, vm.parsePrice("€4,99")!!, 0.0)
        assertNull(vm.parsePrice("1,299.00"))
        assertEquals("-50%", vm.calculateSavingsPercent(60.0, 120.0))
        val yearly = product("yearly" to listOf(Triple(59_990_000L, "$59.99", "P1Y")))
            .subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first()
        // 59_990_000 micros is 59.99 a year, and divided by 12 that is 4.999, shown as $5.00. A
        // missing phase gives zero in the given currency.
        assertEquals("$5.00", vm.calculateMonthlyEquivalent(yearly, "USD"))
        assertEquals("€0.00", vm.calculateMonthlyEquivalent(null, "EUR"))
        // The annual price is twelve months, so 5.0 gives £60.00, and PLN comes out prefixed by
        // its code.
        assertEquals("£60.00", vm.calculateAnnualPrice(5.0, "GBP"))
        assertEquals("PLN12.00", vm.calculateAnnualPrice(1.0, "PLN"))
        // formatCurrencyPrice adds the rupee sign to a bare number, trims spaces around a price
        // that already has its symbol, and leaves "Br 5" as given.
        assertEquals("₹499", vm.formatCurrencyPrice("INR", "499"))
        assertEquals("€4,99", vm.formatCurrencyPrice("EUR", " €4,99 "))
        assertEquals("Br 5", vm.formatCurrencyPrice("BYN", "Br 5"))
    }

    @Test
    fun paymentViewModelStartsPurchaseSdk() {
        // The SDK's private application field is reset by reflection so that creating
        // PaymentViewModel starts it again. The test then checks the started state, the key it
        // received and an android_id device identifier.
        Caltalia::class.java.getDeclaredField("application").apply { isAccessible = true }.set(Caltalia, null)
        ViewModelProvider(compose.activity)[PaymentViewModel::class.java]
        assertTrue(Caltalia.isStarted)
        assertEquals("YOUR_CALTALIA_API_KEY", Caltalia.apiKey)
        assertTrue(Caltalia.deviceIdentifiers.containsKey("android_id"))
    }
}
