/*
 * Opens Settings from the main screen and checks each of its rows. Re-install opens the VPN
 * settings or toasts when none exist, Restore toasts, Change Language opens the list, and Support
 * builds a mail chooser or toasts when no app can take it. The privacy and terms pages return to
 * Settings, the plan banner opens the paywall, and Back returns to the main screen. The routes
 * stored in AppPreferences confirm where each step landed, and isValidEmail is checked without any
 * UI.
 */
package com.vellanix.app

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.vellanix.app.ui.viewModel.SupportRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SettingsTest {
    /**
     * Order 0 saves the main-screen route and the onboarding flag before the activity rule
     * launches.
     */
    @get:Rule(order = 0)
    val setup = object : ExternalResource() {
        override fun before() = startAtMainScreen()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    private fun openSettings() {
        waitFor("Choose a server")
        rule.onNodeWithContentDescription("Design").performClick()
        // This row appearing means Settings has loaded.
        waitFor("Re-install VPN Profile")
    }

    /** The toast may be posted from a billing thread, so the main looper is run while waiting. */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    }

    private fun lastScreen() = AppPreferences(ApplicationProvider.getApplicationContext()).lastScreen

    @Test
    fun reinstallVpnProfileOpensTheVpnSettingsOrToastsWhenThereAreNone() {
        openSettings()
        rule.onNodeWithText("Re-install VPN Profile").performClick()
        // nextStartedActivity returns the oldest intent recorded by the shadow and removes it.
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
        // With no activity for the intent, the toast tells so.
        shadowOf(rule.activity.application).checkActivities(true)
        rule.onNodeWithText("Re-install VPN Profile").performClick()
        waitForToast("VPN settings not found")
    }

    @Test
    fun restorePurchasesToastsThatThereIsNothingToRestore() {
        openSettings()
        rule.onNodeWithText("Restore Purchases").performClick()
        waitForToast("No purchases to restore")
    }

    @Test
    fun changeLanguageOpensTheLanguageList() {
        openSettings()
        rule.onNode(hasText("Change Language")).assertExists()
        rule.onNodeWithText("English").assertExists()
        rule.onNodeWithText("Change Language").performClick()
        waitFor("Select Language")
        assertEquals("NonModalLanguageScreen", lastScreen())
    }

    @Test
    fun supportOpensAMailChooserWithTheDeviceBlockOrToastsWithoutAMailApp() {
        openSettings()
        rule.onNodeWithText("Support").performClick()
        // The app wraps the mail intent in a chooser, and the mail itself is read from
        // EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The recipient and the subject travel as query parameters of the mailto URI.
        assertEquals("info@company.example", mail.data!!.getQueryParameter("to"))
        assertEquals("Support Request", mail.data!!.getQueryParameter("subject"))
        val body = mail.data!!.getQueryParameter("body")!!
        // The body is passed as the assertion message, so a failure prints it.
        assertTrue(body, body.contains("App Version: 1.1") && body.contains("Device Model: ") &&
            body.contains("Platform Version: Android "))
        // No app can take the chooser: the toast tells so.
        shadowOf(rule.activity.application).checkActivities(true)
        rule.onNodeWithText("Support").performClick()
        waitForToast("No email app found")
    }

    @Test
    fun privacyPolicyAndTermsShowTheirTextAndGoBack() {
        openSettings()
        rule.onNodeWithText("Privacy Policy").performClick()
        waitFor("VellaNix respects your privacy", substring = true)
        // Tapping the page's title returns to Settings.
        rule.onNodeWithText("Privacy Policy").performClick()
        waitFor("Re-install VPN Profile")
        rule.onNodeWithText("Terms of Use").performClick()
        waitFor("These terms apply to your use of the VellaNix VPN app", substring = true)
        rule.onNodeWithText("Terms of Use").performClick()
        waitFor("Re-install VPN Profile")
        // After both pages, the stored route is Settings again.
        assertEquals("SettingsScreen", lastScreen())
    }

    @Test
    fun planBannerOpensThePaywall() {
        openSettings()
        rule.onNodeWithText("Get VellaNix Premium").performClick()
        waitFor("VellaNix Premium")
        assertEquals("SubscriptionScreen", lastScreen())
    }

    @Test
    fun backReturnsToTheMainScreen() {
        openSettings()
        rule.onNodeWithText("Back").performClick()
        waitFor("Choose a server")
        rule.onNodeWithText("Re-install VPN Profile").assertDoesNotExist()
    }

    @Test
    fun emailValidationFollowsItsPattern() {
        // The view model is built directly, with no activity or UI.
        val support = SupportRequestViewModel()
        // Valid addresses may have dots, plus signs, underscores and hyphens in the local part,
        // and need no dot after the @. Invalid ones are empty, lack an @, have an empty side, or
        // contain a space or a "!".
        listOf("user@example.com", "a.b+c_d-e@x", "A9@localhost").forEach { assertTrue(it, support.isValidEmail(it)) }
        listOf("", "user", "@example.com", "user@", "us er@example.com", "user!@example.com")
            .forEach { assertFalse(it, support.isValidEmail(it)) }
    }
}
