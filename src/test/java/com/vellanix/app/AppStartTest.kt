/*
 * Robolectric tests of what MainActivity does at start and across its lifecycle: the first screen
 * it picks and saves as last_screen, the UTM values it keeps from a deep link, its session events,
 * recreation requested through AdFreeState, the notification permission request and the reward
 * flag. Each test opens the activity through launch(), which keeps the scenario for activity() and
 * close(). The analytics event list and the AdFreeState flag are cleared before and after every
 * test, so no test sees another's leftovers.
 */
package com.vellanix.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdFreeState
import unnamed.RewardItem

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is the SharedPreferences file the activity writes to, so tests can preset values before
     * launch and read what was saved.
     */
    private val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private val events get() = AppsFlyerLib.getInstance().events
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun reset() {
        events.clear()
        AdFreeState.setRecreateNeeded(false)
    }

    @After
    fun close() {
        scenario?.close()
        events.clear()
        AdFreeState.setRecreateNeeded(false)
    }

    /**
     * The compose rule is empty, so activities come only from here. waitForIdle lets the first
     * composition finish before any assertion.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { scenario = it; rule.waitForIdle() }

    private fun activity(): MainActivity {
        var activity: MainActivity? = null
        // onActivity runs the block on the main thread and returns after it, so the captured
        // reference is set before the return.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    @Test
    fun firstRunShowsLanguageScreenAndSavesIt() {
        launch()
        rule.onNodeWithText("Choose your language").assertIsDisplayed()
        assertEquals("LanguageScreen", prefs.getString("last_screen", null))
        assertTrue(events.contains(AppsFlyerLib.LoggedEvent("screens_route", mapOf("screen_name" to "LanguageScreen"))))
    }

    @Test
    fun laterRunStartsAtOnboarding() {
        // commit() writes synchronously, so the saved screen is stored before the activity reads
        // it. The launch still lands on onboarding and overwrites the value.
        prefs.edit().putString("last_screen", "SettingsScreen").commit()
        launch()
        rule.onNodeWithText("Welcome to VellaNix").assertIsDisplayed()
        assertEquals("OnboardingScreen", prefs.getString("last_screen", null))
    }

    @Test
    fun deepLinkSavesOnlyThePresentUtmValues() {
        // A medium saved earlier must survive a link that lacks utm_medium, while the two
        // parameters present replace their keys.
        prefs.edit().putString("utm_medium", "email").commit()
        val uri = Uri.parse("https://vellanix.app/open?utm_source=facebook&utm_campaign=spring")
        launch(Intent(Intent.ACTION_VIEW, uri, app, MainActivity::class.java))
        assertEquals("facebook", prefs.getString("utm_source", null))
        assertEquals("spring", prefs.getString("utm_campaign", null))
        assertEquals("email", prefs.getString("utm_medium", null))
    }

    @Test
    fun sessionStartAndEndAreLogged() {
        launch()
        assertTrue(events.any { it.name == "session_start" })
        val start = prefs.getLong("session_start", 0)
        // The stored start is a millisecond timestamp taken during launch, expected to lie within
        // 10 s of now.
        assertTrue(System.currentTimeMillis() - start in 0..10_000)
        // the session began 45 s ago
        prefs.edit().putLong("session_start", start - 45_000).commit()
        // Moving to CREATED stops the activity, which logs session_end with the last screen. The
        // start was rewound by 45 s, so the duration is 45_000 plus the test's own running time,
        // hence the 45_000..55_000 window.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        val end = events.last { it.name == "session_end" }
        assertTrue(end.values!!["session_duration"].toString().toLong() in 45_000..55_000)
        assertEquals("LanguageScreen", end.values["last_screen"])
    }

    @Test
    fun resumeRecreatesWhenAdFreeStateAsks() {
        launch()
        val first = activity()
        // The flag is raised while the activity is stopped, so the following resume must act on
        // it: recreate the activity, clear the flag and show the language screen again.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        AdFreeState.setRecreateNeeded(true)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
        assertNotSame(first, activity())
        assertFalse(AdFreeState.isRecreateNeeded())
        rule.onNodeWithText("Choose your language").assertIsDisplayed()
    }

    @Test
    fun notificationPermissionIsRequestedUnlessGranted() {
        launch()
        val request = shadowOf(activity()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The first scenario is closed before the permission is granted, so the second launch
        // starts a fresh activity with no recorded request.
        scenario!!.close()

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        assertNull(shadowOf(activity()).lastRequestedPermission)
    }

    @Test
    fun earnedRewardIsRecorded() {
        launch()
        // An anonymous RewardItem with no members is enough, because the test checks only that
        // reward_granted gets set.
        activity().onUserEarnedReward(object : RewardItem {})
        assertTrue(prefs.getBoolean("reward_granted", false))
    }
}
