/*
 * Tests the server list against a remote JSON file whose servers point at loopback ServerSockets.
 * An open socket makes a connect succeed, and a closed one gives a failed measurement. The
 * companion builds the sockets and the file before each test's app is created, and the rules then
 * seed the main screen and launch the activity. The tests check ordering, plan and ping labels,
 * search, pull-to-refresh reloads, free and premium selection, and the fallback to the stored
 * list. getPingDisplay's thresholds are checked directly.
 */
package com.vellanix.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import unnamed.AppPreferences
import unnamed.getPingDisplay

/** Saves a last screen and completed onboarding, so the app starts at MainScreen. */
fun startAtMainScreen() {
    // Stores the route and the onboarding flag before any activity exists; the other test classes
    // call this from their setup rules.
    val app = ApplicationProvider.getApplicationContext<VellaNixApp>()
    AppPreferences(app).saveLastScreen("MainScreen")
    runBlocking { app.dataStore.edit { it[booleanPreferencesKey("onboarding_completed")] = true } }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ServerListTest {
    companion object {
        // The app loads the list when it is created (before any rule runs), so the remote file and
        // its servers are made ready before each test's app: at class start and after each test.
        private var sockets = listOf<ServerSocket>()
        /**
         * The temp file is created once when the class loads, and every rewrite reuses the same
         * path.
         */
        private val remote = File.createTempFile("remote", ".json")

        /** Servers 1 Berlin (free), 2 New York, 3 Tokyo (its port closed) and 4 Paris (premium). */
        @JvmStatic
        @BeforeClass
        fun resetRemote() {
            // The previous test's sockets are closed first; closing a socket that is already
            // closed does nothing.
            sockets.forEach { it.close() }
            sockets = List(4) { ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")) }
            // Tokyo's socket is closed, but localPort still returns its bound port, so the JSON
            // names a port that refuses connections.
            sockets[2].close()
            // The last argument is the socket index: Berlin uses 0, New York 1, Tokyo 2 (closed)
            // and Paris 3.
            writeRemote(server(1, "Berlin 1", "Berlin", false, 0), server(2, "NY 1", "New York", true, 1),
                server(3, "Tokyo 1", "Tokyo", true, 2), server(4, "Paris 1", "Paris", true, 3))
            System.setProperty("vellanix.remote.file", remote.path)
        }

        @JvmStatic
        @AfterClass
        fun closeRemote() {
            System.clearProperty("vellanix.remote.file")
            sockets.forEach { it.close() }
            remote.delete()
        }

        /**
         * Builds one entry keyed by the id; its single port is taken from the socket at the given
         * index, so write the entry only after the sockets exist.
         */
        private fun server(id: Int, name: String, city: String, premium: Boolean, socket: Int) =
            """"$id": {"ip": "127.0.0.1", "name": "$name", "premium": $premium,
               "location": {"code": "XX", "name": "$city"}, "ports": [${sockets[socket].localPort}]}"""

        /**
         * joinToString's default ", " separator joins the entries into one "servers" object.
         */
        private fun writeRemote(vararg servers: String) =
            remote.writeText("""{"servers": {${servers.joinToString()}}}""")
    }

    /**
     * Order 0 runs before() ahead of the activity launch, and after() runs once the activity rule
     * has finished, which rebuilds the sockets and the file for the next test.
     */
    @get:Rule(order = 0)
    val setup = object : ExternalResource() {
        override fun before() = startAtMainScreen()
        override fun after() = resetRemote()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A card matches only when one merged node carries both texts, which ties a label to its city.
     */
    private fun card(city: String, label: String) = hasText(city) and hasText(label)

    private fun openServerList() {
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Choose a server")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Choose a server").performClick()
        // Tokyo showing "Unknown" means the failed measurement has finished, so the other labels
        // are settled too.
        rule.waitUntil(10_000) { rule.onAllNodes(card("Tokyo", "Unknown")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun pullToRefresh() {
        // The list is the node with a scroll-to-index action, and swiping down on it triggers the
        // refresh.
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A smaller top value means a row is higher on the screen.
     */
    private fun top(city: String) = rule.onNodeWithText(city).getBoundsInRoot().top

    @Test
    fun listShowsRemoteServersPremiumFirstWithTheirPingLabels() {
        openServerList()
        // Free servers are tagged red ("Slow"); premium ones follow the ping colour: a loopback
        // connect is under 100 ms (green, "Fast"), a closed port times out (grey, "Unknown").
        rule.onNode(card("Berlin", "Free") and hasText("Slow")).assertExists()
        rule.onNode(card("New York", "Premium") and hasText("Fast")).assertExists()
        rule.onNode(card("Tokyo", "Premium") and hasText("Unknown")).assertExists()
        rule.onNode(card("Paris", "Premium") and hasText("Fast")).assertExists()
        // Both premium servers sit above the free Berlin server.
        assertTrue(top("New York") < top("Berlin") && top("Tokyo") < top("Berlin"))
    }

    @Test
    fun searchFiltersTheList() {
        openServerList()
        // The search box is the only text field, and a partial lower-case query is enough to
        // match.
        rule.onNode(hasSetTextAction()).performTextInput("toky")
        // The filter applies after the input, so the test waits until Berlin is gone before
        // checking the rest.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Berlin")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Tokyo").assertExists()
        rule.onNodeWithText("New York").assertDoesNotExist()
        rule.onNodeWithText("Paris").assertDoesNotExist()
    }

    @Test
    fun pullToRefreshReloadsTheRemoteListAndMeasuresAgain() {
        openServerList()
        // New York's port closes, Berlin, Tokyo and Paris leave the remote list and Rome joins it.
        sockets[1].close()
        writeRemote(server(2, "NY 1", "New York", true, 1), server(5, "Rome 1", "Rome", false, 0))
        pullToRefresh()
        // Rome appearing proves the file was reloaded, and New York turning "Unknown" proves its
        // ping was measured again.
        waitFor(hasText("Rome"))
        waitFor(card("New York", "Unknown"))
        rule.onNodeWithText("Berlin").assertDoesNotExist()
        rule.onNodeWithText("Tokyo").assertDoesNotExist()
        rule.onNodeWithText("Paris").assertDoesNotExist()
    }

    @Test
    fun selectingAFreeServerSavesItAndTheMainScreenAndVpnUseIt() {
        openServerList()
        rule.onNodeWithText("Berlin").performClick()
        waitFor(hasText("Berlin 1"))
        rule.onNodeWithText("Choose a server").assertDoesNotExist()
        val app = ApplicationProvider.getApplicationContext<VellaNixApp>()
        // The chosen id is stored under "selected_server_id" in the DataStore.
        assertEquals(1, runBlocking { app.dataStore.data.first()[intPreferencesKey("selected_server_id")] })
        // The power button (the first clickable below the status text) starts the service with
        // server 1; VPN consent is already given.
        ShadowVpnService.setPrepareResult(null)
        rule.waitForIdle()
        val status = rule.onNodeWithText("Not connected").fetchSemanticsNode().boundsInRoot
        val power = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > status.bottom }.minBy { it.boundsInRoot.top }
        // The matcher selects that exact node by its semantics id.
        rule.onNode(SemanticsMatcher("power button") { it.id == power.id }).performClick()
        rule.waitForIdle()
        // The started service's intent carries the chosen id as "server_id".
        val started = shadowOf(app).nextStartedService
        assertEquals(1, started.getIntExtra("server_id", -1))
    }

    @Test
    fun selectingAPremiumServerWithoutAPlanOpensThePaywall() {
        openServerList()
        // New York is premium and no plan is set, so the tap opens the paywall instead of
        // selecting the server, and no id is stored.
        rule.onNodeWithText("New York").performClick()
        waitFor(hasText("VellaNix Premium"))
        val app = ApplicationProvider.getApplicationContext<VellaNixApp>()
        assertEquals("SubscriptionScreen", AppPreferences(app).lastScreen)
        assertNull(runBlocking { app.dataStore.data.first()[intPreferencesKey("selected_server_id")] })
    }

    @Test
    fun storedListStillShowsWhenTheRemoteSourceIsUnreachableOrEmpty() {
        openServerList()
        // Empty, then unreachable: each time the stored list is measured again and still shown.
        sockets[1].close()
        // "{}" has no "servers" entry, yet the list stays on screen.
        remote.writeText("{}")
        pullToRefresh()
        waitFor(card("New York", "Unknown"))
        sockets[3].close()
        // Pointing the property at a file that does not exist makes the remote source unreachable.
        System.setProperty("vellanix.remote.file", File(remote.parentFile, "missing.json").path)
        pullToRefresh()
        waitFor(card("Paris", "Unknown"))
        listOf("Berlin", "Tokyo").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun pingDisplayRules() {
        // The same grey is used both for a missing value and for zero.
        val grey = Color.White.copy(alpha = 0.5f)
        assertEquals("N/A" to grey, getPingDisplay(null))
        assertEquals("Timeout" to grey, getPingDisplay(0))
        // Values below 100 get one colour, 100 to 200 inclusive a second, and values above 200 a
        // third; zero is shown as "Timeout", not "0 ms".
        assertEquals("99 ms" to Color(0xFF34C759), getPingDisplay(99))
        assertEquals("100 ms" to Color(0xFFFFA62A), getPingDisplay(100))
        assertEquals("200 ms" to Color(0xFFFFA62A), getPingDisplay(200))
        assertEquals("201 ms" to Color(0xFFFF0532), getPingDisplay(201))
    }
}
