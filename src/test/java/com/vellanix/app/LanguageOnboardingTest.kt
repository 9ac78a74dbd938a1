/*
 * Runs MainActivity under Robolectric through the first-run language sheet, the onboarding pages
 * and their links, and the language change in Settings. The app's state is checked after each
 * step: the language stored in the DataStore, the "last_screen" route in SharedPreferences, the
 * process default Locale and the app configuration. The tests also check the events recorded on
 * the AppsFlyer and Firebase Analytics instances. Each test starts the activity through launch(),
 * which can seed the last screen first. Both event lists are emptied around every test, so each
 * assertion sees only its own events. Work that finishes off the main thread is waited for by
 * polling with await().
 */
package com.vellanix.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageOnboardingTest {
    /**
     * The empty rule starts no activity of its own; launch() starts MainActivity, and the rule
     * only finds nodes and idles Compose.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: VellaNixApp = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    /**
     * This is a getter, so each use reads the instance's list as it is at that moment rather than
     * a copy taken at construction.
     */
    private val events get() = AppsFlyerLib.getInstance().events
    private val analytics get() = FirebaseAnalytics.getInstance(app).events
    /**
     * This is captured when the test object is built, before any language pick, so close() can put
     * back the locale a pick has changed.
     */
    private val defaultLocale = Locale.getDefault()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun reset() {
        // Clearing both lists first lets checks such as single() and contains() fail only on this
        // test's events; a leftover registration event would make single() throw.
        events.clear()
        analytics.clear()
    }

    @After
    fun close() {
        // The scenario is null when a test fails before launch(), hence the safe call.
        scenario?.close()
        events.clear()
        analytics.clear()
        Locale.setDefault(defaultLocale)
    }

    private fun launch(lastScreen: String? = null) {
        // commit() writes synchronously, so the route is stored before the activity reads it; a
        // null argument leaves the key absent, which gives the first-run language sheet.
        lastScreen?.let { prefs.edit().putString("last_screen", it).commit() }
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java))
        rule.waitForIdle()
    }

    /**
     * Reads the first DataStore snapshot and returns null when no language has been stored yet.
     */
    private fun storedLanguage() = runBlocking { app.dataStore.data.first()[VellaNixApp.languageKey()] }

    // Work on Dispatchers.IO hands back to the main looper, so it is idled while waiting.
    private fun await(condition: () -> Boolean) {
        // There are 50 rounds with a 100 ms sleep each, so about five seconds of polling in all;
        // the final assertTrue re-checks once more and fails the test if the condition never held.
        repeat(50) {
            if (condition()) return
            rule.waitForIdle()
            Thread.sleep(100)
        }
        assertTrue(condition())
    }

    private fun waitForLastScreen(route: String) = await { prefs.getString("last_screen", null) == route }

    @Test
    fun firstRunSheetPicksLanguage() {
        launch()
        // Tapping the current language, "English", opens the full list.
        rule.onNodeWithText("English").performClick()
        // the sheet names each language in its own locale
        listOf("Русский", "Türkçe", "日本語", "Español", "Português").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        rule.onNodeWithText("Deutsch").performClick()
        // The stored code and the default Locale are written at different moments, so both are
        // polled together before the configuration is read.
        await { storedLanguage() == "de" && Locale.getDefault().language == "de" }
        assertEquals("de", app.resources.configuration.locales[0].language)
        rule.onNodeWithText("Deutsch").assertIsDisplayed()
        // LoggedEvent is compared as a value: the name and the whole parameter map must match.
        assertTrue(events.contains(AppsFlyerLib.LoggedEvent("language_selection", mapOf("selected_language" to "de"))))
    }

    @Test
    fun firstRunNextLogsRegistrationAndOpensOnboarding() {
        // utm_medium is left unset on purpose; both the Firebase bundle and the AppsFlyer map are
        // expected to carry it as an empty string.
        prefs.edit().putString("utm_source", "facebook").putString("utm_campaign", "spring").commit()
        launch()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Welcome to VellaNix").assertIsDisplayed()

        // single() fails if the registration event was logged zero times or more than once.
        val registration = analytics.single { it.name == "user_registration" }.params!!
        assertEquals("facebook", registration.getString("utm_source"))
        assertEquals("", registration.getString("utm_medium"))
        assertEquals("spring", registration.getString("utm_campaign"))
        val utm = mapOf("utm_source" to "facebook", "utm_medium" to "", "utm_campaign" to "spring")
        assertTrue(events.contains(AppsFlyerLib.LoggedEvent("af_utm_event", utm)))
    }

    @Test
    fun completedOnboardingGoesToMainAndSettingsChangesLanguage() {
        // With onboarding marked complete before launch, the onboarding route moves straight on to
        // MainScreen, so both routes are logged.
        runBlocking { app.dataStore.edit { it[booleanPreferencesKey("onboarding_completed")] = true } }
        launch("LanguageScreen")
        waitForLastScreen("MainScreen")
        val routes = events.filter { it.name == "screens_route" }.map { it.values!!["screen_name"] }
        // distinct() removes repeats, because the same route can be logged more than once while
        // the screen recomposes.
        assertEquals(listOf("OnboardingScreen", "MainScreen"), routes.distinct())

        // The control described as "Design" opens Settings.
        rule.onNodeWithContentDescription("Design").performClick()
        waitForLastScreen("SettingsScreen")
        // The row can sit below the visible area, so it is scrolled into view before the click.
        rule.onNodeWithText("Change Language").performScrollTo().performClick()
        waitForLastScreen("NonModalLanguageScreen")
        rule.onNodeWithText("Select Language").assertIsDisplayed()
        rule.onNodeWithText("Русский").performClick()

        // After the pick, the non-modal list closes and Settings shows the current language by its
        // own name.
        await { storedLanguage() == "ru" && Locale.getDefault().language == "ru" }
        rule.waitForIdle()
        rule.onNodeWithText("Select Language").assertDoesNotExist()
        rule.onNodeWithText("Change Language").assertExists()
        rule.onNodeWithText("Русский").assertExists()
    }

    @Test
    fun onboardingNextAndBackMoveThroughPagesToSubscription() {
        // A stored "LanguageScreen" route means the language step is done, so the app opens on the
        // first onboarding page.
        launch("LanguageScreen")
        rule.onNodeWithText("Welcome to VellaNix").assertIsDisplayed()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Connect in one tap").assertIsDisplayed()
        rule.onNodeWithText("Back").performClick()
        rule.onNodeWithText("Welcome to VellaNix").assertIsDisplayed()

        // Three taps of Next go from page one to page four; one more tap reaches the last page,
        // which has Continue.
        repeat(3) { rule.onNodeWithText("Next").performClick() }
        rule.onNodeWithText("Fewer ads and trackers").assertIsDisplayed()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Go Premium").assertIsDisplayed()
        rule.onNodeWithText("Continue").performClick()
        waitForLastScreen("SubscriptionScreen")
        assertTrue(events.contains(AppsFlyerLib.LoggedEvent("screens_route", mapOf("screen_name" to "SubscriptionScreen"))))
    }

    @Test
    fun onboardingLinksOpenTermsAndPrivacy() {
        launch("LanguageScreen")
        rule.onNodeWithText("Terms of Use").performClick()
        waitForLastScreen("TermsOfUseScreen")
        rule.onNodeWithText("These terms apply", substring = true).assertIsDisplayed()
        // the screen's title is its back control
        rule.onNodeWithText("Terms of Use").performClick()
        // Tapping the title returns to the onboarding route.
        waitForLastScreen("OnboardingScreen")
        rule.onNodeWithText("Privacy Policy").performClick()
        waitForLastScreen("PrivacyPolicyScreen")
        rule.onNodeWithText("VellaNix respects your privacy", substring = true).assertIsDisplayed()
    }

    @Test
    fun onboardingRestoreAnswersNothingToRestore() {
        launch("LanguageScreen")
        rule.onNodeWithText("Restore Purchases").performClick()
        // The toast is posted asynchronously, so the test waits until one exists before reading
        // its text.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())
    }
}
