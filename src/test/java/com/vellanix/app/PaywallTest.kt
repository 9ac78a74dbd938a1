/*
 * Holds helpers that other Robolectric tests share, plus tests of the paywall. laterRun wraps the
 * compose rule so that the last screen, the onboarding flag and an optional remote JSON file are
 * in place before the activity launches. product() builds Play Billing ProductDetails from JSON,
 * and handProducts() puts them into BillingViewModel's private flow by reflection, as a product
 * query would. The tests open the paywall from the onboarding end, the main-screen switch, the
 * server list and Settings. They check the offer rows and prices, the billing-flow log line, the
 * restore toast and the promo-code lookup against the remote JSON.
 */
package com.vellanix.app

import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.android.billingclient.api.ProductDetails
import com.vellanix.app.ui.viewModel.BillingViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

private val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")

/** A later run: a screen was shown before; onboarding done unless the test's name starts with "onboarding". */
fun laterRun(compose: AppRule, remoteJson: String? = null): RuleChain = RuleChain.outerRule(TestRule { base, description ->
    object : org.junit.runners.model.Statement() {
        // The outer rule runs first, so everything here is stored before the compose rule it wraps
        // launches MainActivity.
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<VellaNixApp>()
            AppPreferences(app).saveLastScreen("MainScreen")
            // Tests whose names start with "onboarding" keep the flag unset, so the app shows the
            // onboarding pages instead of jumping to the main screen.
            if (!description.methodName.startsWith("onboarding")) {
                runBlocking { app.dataStore.edit { it[ONBOARDING_COMPLETED] = true } }
            }
            // The JSON goes into a temp file whose path is published in the "vellanix.remote.file"
            // property; with no JSON, the property is left as it was.
            val file = remoteJson?.let { File.createTempFile("remote", ".json").apply { writeText(it) } }
            file?.let { System.setProperty("vellanix.remote.file", it.path) }
            try {
                base.evaluate()
            } finally {
                // The finally block clears the property and deletes the file even when the test
                // fails, so a later class does not read this file.
                System.clearProperty("vellanix.remote.file")
                file?.delete()
            }
        }
    }
}).around(compose)

fun billingViewModel(compose: AppRule): BillingViewModel =
    ViewModelProvider(compose.activity)[BillingViewModel::class.java]

/** A subscription product as Play Billing reports it; offers are (basePlanId, phases of (micros, formatted, period)). */
fun product(vararg offers: Pair<String, List<Triple<Long, String, String>>>): ProductDetails {
    // Each offer becomes a JSON object with basePlanId, an offerIdToken of "token-" plus the plan,
    // and its phases. For example, "monthly" to a phase of (4_990_000, "$4.99", "P1M") gives one
    // USD phase with priceAmountMicros 4990000, formattedPrice "$4.99" and billingPeriod "P1M".
    val offerJson = offers.joinToString(",") { (plan, phases) ->
        val phaseJson = phases.joinToString(",") { (micros, price, period) ->
            """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$price","billingPeriod":"$period","recurrenceMode":1}"""
        }
        """{"basePlanId":"$plan","offerIdToken":"token-$plan","offerTags":[],"pricingPhases":[$phaseJson]}"""
    }
    val json = """{"productId":"app.vellanix.premium","type":"subs","title":"Premium","name":"Premium",
        "description":"","skuDetailsToken":"t","subscriptionOfferDetails":[$offerJson]}"""
    // isAccessible is set so the String constructor can be called even though it is not public.
    val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
    constructor.isAccessible = true
    return constructor.newInstance(json)
}

/** Hands products to the app as billing's product query would. */
@Suppress("UNCHECKED_CAST")
fun handProducts(vm: BillingViewModel, products: List<ProductDetails>) {
    // This looks the field up by name, so renaming "_productDetails" in BillingViewModel makes
    // getDeclaredField throw NoSuchFieldException.
    val field = BillingViewModel::class.java.getDeclaredField("_productDetails").apply { isAccessible = true }
    (field.get(vm) as MutableStateFlow<List<ProductDetails>>).value = products
}

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = laterRun(compose, """{"servers":{},"promo_codes":{"WELCOME":{"message":"Welcome!"}}}""")

    private fun openFromSettings() {
        compose.onNodeWithContentDescription("Design").performClick()
        compose.onNodeWithText("Get VellaNix Premium", substring = true).performClick()
        compose.onNodeWithText("VellaNix Premium").assertExists()
    }

    /**
     * Closing the paywall must land on a screen that shows the given text, which checks where Back
     * returns to.
     */
    private fun closeTo(text: String) {
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun onboardingLastPageOpensPaywallAndCloseCompletesOnboarding() {
        // Four taps of Next reach the last onboarding page, and its Continue button opens the
        // paywall.
        repeat(4) { compose.onNodeWithText("Next").performClick() }
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("VellaNix Premium").assertExists()
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText("Tap to connect").assertExists()
        val app = ApplicationProvider.getApplicationContext<VellaNixApp>()
        // The onboarding flag is written to the DataStore asynchronously after closing, so the
        // test polls the flag for up to five seconds.
        compose.waitUntil(5_000) { runBlocking { app.dataStore.data.first()[ONBOARDING_COMPLETED] } == true }
    }

    @Test
    fun opensFromMainScreenServerListAndSettingsAndClosesBack() {
        // The only toggleable node on the main screen is the Block Ads switch, and for a user
        // without a plan it opens the paywall.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("VellaNix Premium").assertExists()
        closeTo("Tap to connect")

        compose.onNodeWithContentDescription("Change Server").performClick()
        compose.onNodeWithText("Get VellaNix Premium", substring = true).performClick()
        compose.onNodeWithText("VellaNix Premium").assertExists()
        closeTo("Servers")
        // This back press leaves the server list and returns to the main screen, so Settings can
        // be opened next.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        openFromSettings()
        closeTo("Settings")
    }

    @Test
    fun listsOffersWithPrices() {
        // This gives a monthly offer at $4.99 and a yearly one at $29.99; the expected texts are
        // what the paywall derives from these two prices, such as 29.99 / 12 ≈ $2.50 a month.
        handProducts(billingViewModel(compose), listOf(product(
            "monthly" to listOf(Triple(4_990_000L, "$4.99", "P1M")),
            "yearly" to listOf(Triple(29_990_000L, "$29.99", "P1Y")),
        )))
        openFromSettings()
        listOf("Monthly", "$4.99 / month", "Yearly", "$29.99 / year", "$2.50 a month", "instead of $60.00 a year", "-50%")
            .forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun subscribeReachesBillingFlow() {
        handProducts(billingViewModel(compose), listOf(product("monthly" to listOf(Triple(4_990_000L, "$4.99", "P1M")))))
        openFromSettings()
        // Tapping the monthly row is expected to launch the billing flow, which the check below
        // observes only through SubscriptionManager's log line.
        compose.onNodeWithText("$4.99 / month").performClick()
        compose.waitForIdle()
        assertTrue(ShadowLog.getLogsForTag("SubscriptionManager")
            .any { it.msg == "Launching billing flow for subscription: app.vellanix.premium" })
    }

    @Test
    fun restoreAnswersWithToast() {
        openFromSettings()
        compose.onNodeWithText("Restore Purchases").performClick()
        // The main looper is idled inside the wait, because the restore answer can be posted from
        // another thread and its toast would not appear otherwise.
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun promoCodeFoundAndNotFound() {
        openFromSettings()
        // The code is typed in lower case, yet it is expected to match the "WELCOME" entry and
        // show its message.
        compose.onNodeWithText("Promo code").performTextInput("welcome")
        compose.onNodeWithText("Apply").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Promo code found").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Welcome!").assertExists()

        // Replacing the text, rather than appending, leaves only "NOPE" in the field.
        compose.onNodeWithText("Promo code").performTextReplacement("NOPE")
        compose.onNodeWithText("Apply").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Promo code not found").fetchSemanticsNodes().isNotEmpty() }
    }
}
