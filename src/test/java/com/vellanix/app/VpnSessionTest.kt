/*
 * Runs the main screen and the VPN session against the real VpnConnectionViewModel and the ApiVpn
 * singleton. Robolectric does not run started services, so runService() builds
 * VellaNixForegroundService from the intent the app recorded. A connect therefore goes
 * chooseServer, then tapPower, then runService, then waiting for "Connected". The server list
 * comes from a temp file whose servers point at one loopback socket, set up once for the class.
 * WorkManager is a test instance driven by its test driver. The engine and the IsNeedShowAd value
 * are reset after each test, because both outlive a single activity.
 */
package com.vellanix.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel
import io.apivpn.android.apivpn.ApiVpn
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowVpnService
import unnamed.AppPreferences
import unnamed.VpnState

/** Main screen and the VPN session: connect, disconnect, the service's broadcasts, Block Ads, the stop worker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VpnSessionTest {
    private val app: VellaNixApp = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    // Before the activity starts: onboarding done, a screen shown before (so the start route is onboarding, which
    // jumps to MainScreen), the app's WorkManager, VPN consent given.
    @get:Rule(order = 0)
    val setup = object : ExternalResource() {
        override fun before() {
            startAtMainScreen()
            // The test WorkManager gets the app's own configuration, so the stop worker the app
            // enqueues can be driven with the test driver.
            WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
            ShadowVpnService.setPrepareResult(null)
        }

        override fun after() {
            // ApiVpn is a singleton that outlives the activity, so it is stopped here and the next
            // test starts with the engine off.
            ApiVpn.getInstance().stop()
            // Some tests set IsNeedShowAd to true, so it is put back to false here.
            Firebase.remoteConfig.setValue("IsNeedShowAd", false)
            Firebase.remoteConfig.fetchAndActivate()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter that returns the activity's view model, so every use reaches the same
     * instance the screen uses.
     */
    private val vpn get() = ViewModelProvider(rule.activity)[VpnConnectionViewModel::class.java]

    private fun waitText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun idleFor(millis: Long) {
        // Advances the main looper's clock so delayed tasks such as timer ticks run, then lets
        // Compose settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }

    // Selects a server as the server list does (its id in the DataStore); the main screen shows it.
    private fun chooseServer(id: Int, name: String) {
        waitText("Block Ads")
        // Off the main thread: a blocking DataStore call on it can stall the app's own main-thread work.
        Thread { runBlocking { app.dataStore.edit { it[intPreferencesKey("selected_server_id")] = id } } }.start()
        // The name appears only once the main screen has read the new id.
        waitText(name)
    }

    // The power button: the first clickable without text that is neither the menu button nor the switch (the
    // server card and its icon follow).
    private fun tapPower() = rule.onAllNodes(
        hasClickAction() and !isToggleable() and
            !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            !hasAnyDescendant(hasText("", substring = true))
    )[0].performClick()

    private fun runService(): Intent {
        val intent = shadowOf(app).nextStartedService
        // The service is created, then onStartCommand runs with flags 0 and startId 1; the intent
        // is returned for checks on its extras.
        Robolectric.buildService(VellaNixForegroundService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    private fun connect(id: Int = 1, server: String = "Berlin 1"): Intent {
        chooseServer(id, server)
        tapPower()
        val intent = runService()
        waitText("Connected")
        return intent
    }

    private fun send(action: String, extras: Intent.() -> Unit = {}) {
        // setPackage limits delivery to the app's own package.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).apply(extras))
        rule.waitForIdle()
    }

    companion object {
        private lateinit var socket: ServerSocket
        private lateinit var serversFile: File

        // Two free servers on this machine and one without an address; the list loads when the app starts.
        @BeforeClass
        @JvmStatic
        fun serveList() {
            // One socket serves servers 1 and 2, so both can be reached on this machine.
            socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
            fun server(id: Int, name: String, ip: String) = """"$id": {"ip": "$ip", "name": "$name", "premium": false,
                "location": {"code": "DE", "name": "Berlin"}, "ports": [${socket.localPort}]}"""
            serversFile = File.createTempFile("servers", ".json")
            serversFile.writeText("""{"servers": {${server(1, "Berlin 1", "127.0.0.1")}, ${server(2, "Berlin 2", "127.0.0.1")},
                ${server(3, "No address", "")}}}""")
            System.setProperty("vellanix.remote.file", serversFile.path)
        }

        @AfterClass
        @JvmStatic
        fun closeList() {
            System.clearProperty("vellanix.remote.file")
            serversFile.delete()
            socket.close()
        }
    }

    @Test
    fun mainScreenShowsStatusSpeedsAndSelectedServer() {
        chooseServer(1, "Berlin 1")
        rule.onNodeWithText("Not connected").assertExists()
        rule.onNodeWithText("Tap to connect").assertExists()
        rule.onNodeWithText("Download").assertExists()
        rule.onNodeWithText("Upload").assertExists()
        // Both the download and the upload speeds start at "0.0 KB/s ", including the trailing
        // space.
        assertEquals(2, rule.onAllNodesWithText("0.0 KB/s ").fetchSemanticsNodes().size)
    }

    @Test
    fun powerButtonAsksConsentThenStartsServiceAndTimerCounts() {
        val consent = Intent("android.net.vpn.CONSENT")
        // A non-null prepare result means consent is still needed, so the tap must ask for it
        // before starting the service.
        ShadowVpnService.setPrepareResult(consent)
        chooseServer(1, "Berlin 1")
        tapPower()
        val asked = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals("android.net.vpn.CONSENT", asked.intent.action)
        // No service is started until the consent result arrives.
        assertNull(shadowOf(app).nextStartedService)

        ShadowVpnService.setPrepareResult(null) // the user accepts
        // Delivering RESULT_OK to the activity stands for the user accepting the dialog.
        shadowOf(rule.activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        rule.waitForIdle()
        // The state is STARTING between the consent and the service actually running.
        assertEquals(VpnState.STARTING, vpn.vpnState.value)
        val intent = runService()
        assertEquals(1, intent.getIntExtra("server_id", -1))
        assertEquals(
            """{"domainStrategy":"IPIfNonMatch","rules":[{"type":"field","outboundTag":"Proxy","ip":["0.0.0.0/0"]}]}""",
            intent.getStringExtra("altRules")
        )
        waitText("Connected")
        rule.onNodeWithText("Tap to disconnect").assertExists()
        assertEquals("127.0.0.1", ApiVpn.getInstance().serverAddress)
        // Advancing the clock two seconds makes the session timer read 00:00:02.
        idleFor(2_000)
        waitText("00:00:02")
    }

    @Test
    fun statisticsBroadcastShowsSpeeds() {
        connect()
        send("com.v2.apivpn.STATISTICS_UPDATE") {
            // The speeds are shown in 1024-based units: 2048 B/s reads as "2.0 KB/s" and 3 × 1024
            // × 1024 B/s as "3.0 MB/s".
            putExtra("proxyBytesReceivedPerSecond", 2048)
            putExtra("proxyBytesSentPerSecond", 3 * 1024 * 1024)
        }
        rule.onNodeWithText("2.0 KB/s ").assertExists()
        rule.onNodeWithText("3.0 MB/s ").assertExists()
    }

    @Test
    fun powerButtonOnStartedStopsEngineAndResets() {
        // With IsNeedShowAd true, connecting stores a stop-worker id, which this test later
        // expects to be cancelled.
        Firebase.remoteConfig.setValue("IsNeedShowAd", true)
        connect()
        val workId = AppPreferences(app).stopWorkerId!!
        send("com.v2.apivpn.STATISTICS_UPDATE") { putExtra("proxyBytesReceivedPerSecond", 2048) }
        idleFor(1_000)
        waitText("00:00:01")

        tapPower()
        // The engine stops at once on the tap, while the screen resets after the looper advances.
        assertFalse(ApiVpn.getInstance().isRunning)
        idleFor(500)
        waitText("Tap to connect")
        rule.onNodeWithText("Not connected").assertExists()
        assertEquals(0, rule.onAllNodesWithText("00:00:01").fetchSemanticsNodes().size)
        assertEquals(2, rule.onAllNodesWithText("0.0 KB/s ").fetchSemanticsNodes().size)
        // Disconnecting cancels the stored stop worker.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(workId).get()!!.state)
    }

    @Test
    fun serviceErrorShowsErrorStateAndStops() {
        chooseServer(3, "No address")
        tapPower()
        // The controller is kept so the test can check afterwards that the service stopped itself.
        val controller = Robolectric.buildService(VellaNixForegroundService::class.java, shadowOf(app).nextStartedService)
        controller.create().startCommand(0, 1)
        rule.waitUntil(10_000) { vpn.vpnState.value == VpnState.ERROR }
        rule.onNodeWithText("Not connected").assertExists()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertFalse(ApiVpn.getInstance().isRunning)
    }

    @Test
    fun networkLossStopsVpn() {
        connect()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The loop runs over a copy, so callbacks that change the registered set during onLost do
        // not disturb it.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        assertFalse(ApiVpn.getInstance().isRunning)
        idleFor(500)
        waitText("Tap to connect")
    }

    @Test
    fun changingServerWhileConnectedRestartsWithNewServer() {
        connect()
        // Picking another server while connected stops the engine, and the app starts the service
        // again with the new id.
        chooseServer(2, "Berlin 2")
        assertFalse(ApiVpn.getInstance().isRunning)
        idleFor(500)
        val intent = runService()
        assertEquals(2, intent.getIntExtra("server_id", -1))
        waitText("Connected")
    }

    @Test
    fun blockAdsForSubscriberIsSavedAndBlocksAds() {
        chooseServer(1, "Berlin 1")
        // The subscription is set before the switch is used, so the tap saves the setting instead
        // of opening the paywall.
        AppPreferences(app).setSubscribed(true)
        rule.onNode(isToggleable()).performClick()
        rule.onNode(isToggleable()).assertIsOn()
        rule.waitUntil(5_000) { runBlocking { app.dataStore.data.first()[booleanPreferencesKey("block_ads")] } == true }
        // The setting is written both to the DataStore and to SharedPreferences under "block_ads".
        assertTrue(prefs.getBoolean("block_ads", false))
        tapPower()
        // The ads rule comes before the catch-all Proxy rule, as the first matching rule wins.
        assertTrue(shadowOf(app).nextStartedService.getStringExtra("altRules")!!.contains(
            """[{"domain":["geosite:category-ads"],"type":"field","outboundTag":"Reject"},{"type":"field","outboundTag":"Proxy""""
        ))
    }

    @Test
    fun blockAdsForFreeUserOpensPaywall() {
        waitText("Block Ads")
        // For a user without a plan, the switch opens the paywall and never writes "block_ads".
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(10_000) { AppPreferences(app).lastScreen == "SubscriptionScreen" }
        assertNull(runBlocking { app.dataStore.data.first()[booleanPreferencesKey("block_ads")] })
    }

    @Test
    fun stopWorkerForFreeUserNotifiesAndStopsVpn() {
        Firebase.remoteConfig.setValue("IsNeedShowAd", true)
        connect()
        val workId = AppPreferences(app).stopWorkerId!!
        // The driver marks the constraints and the initial delay as met, so the enqueued worker
        // may run now.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(workId)
        driver.setInitialDelayMet(workId)
        // The worker runs on WorkManager's own background executor.
        rule.waitUntil(10_000) { WorkManager.getInstance(app).getWorkInfoById(workId).get()!!.state.isFinished }
        val titles = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE) }
        assertTrue(titles.contains("VPN stopped"))
        // The worker also stores "vpn_stopped" as true in SharedPreferences.
        assertTrue(prefs.getBoolean("vpn_stopped", false))
        assertFalse(ApiVpn.getInstance().isRunning)
        idleFor(500)
        waitText("Tap to connect")
    }

    @Test
    fun connectWithNoServerRefusesToStart() {
        // With no server chosen, the tap puts the session into ERROR and starts no service.
        waitText("Choose a server")
        tapPower()
        rule.waitForIdle()
        assertEquals(VpnState.ERROR, vpn.vpnState.value)
        assertNull(shadowOf(app).nextStartedService)
        rule.onNodeWithText("Not connected").assertExists()
    }
}
