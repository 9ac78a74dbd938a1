package com.vellanix.app

import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build
import dagger.hilt.EntryPoints
import io.apivpn.android.apivpn.ApiVpn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponentBase
import unnamed.NotificationHelper
import unnamed.VpnState

/**
 * Runs the VPN core with the server (extra server_id) and routing rules (extra altRules) that
 * VpnConnectionViewModel starts it with, and reports to the app's own receiver: VPN_STATE_UPDATE
 * STARTING, then CTL_STARTED and a STATISTICS_UPDATE each second while the core runs, CTL_STOPPED
 * when the core stops, or CTL_ERROR when there is no such server or the core does not start.
 */
class VellaNixForegroundService : VpnService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val apiVpn = ApiVpn.getInstance()
    private var statsJob: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes -1. The lookup then finds nothing unless a row has id -1, and
        // the start ends with CTL_ERROR.
        val serverId = intent?.getIntExtra("server_id", -1) ?: -1
        val rules = intent?.getStringExtra("altRules") ?: ""
        send("com.app.vellanix.VPN_STATE_UPDATE") { putExtra("vpn_state", VpnState.STARTING.name) }
        scope.launch {
            // Any failure of the lookup, including a missing entry point, counts as no server.
            val server = runCatching {
                EntryPoints.get(applicationContext, AppComponentBase::class.java).serverRepository().getServerById(serverId)
            }.getOrNull()
            // onCoreStopped is handed to the core as its stop callback. When start returns false,
            // the error path runs instead.
            if (server == null || !apiVpn.start(server.ip, rules) { onCoreStopped() }) {
                send("VELLANIX_VPN_CTL_ERROR")
                shutdown()
                return@launch
            }
            val notification = NotificationHelper(this@VellaNixForegroundService)
                .build(getString(R.string.app_name), server.name)
            // From Android 14 a foreground service type must be passed, and it has to match the
            // manifest declaration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else startForeground(NOTIFICATION_ID, notification)
            send("VELLANIX_VPN_CTL_STARTED")
            // This is a child of the start coroutine, so scope.cancel in onDestroy also stops it.
            statsJob = launch { reportStatistics() }
        }
        return START_NOT_STICKY
    }

    // Per-second differences of the core's byte counters, as the Int extras the receiver reads.
    private suspend fun reportStatistics() {
        var received = apiVpn.bytesReceived
        var sent = apiVpn.bytesSent
        while (true) {
            // Once the core is no longer running, reporting ends without a final update.
            delay(1000)
            if (!apiVpn.isRunning) return
            send("com.v2.apivpn.STATISTICS_UPDATE") {
                putExtra("proxyBytesReceivedPerSecond", (apiVpn.bytesReceived - received).toInt())
                putExtra("proxyBytesSentPerSecond", (apiVpn.bytesSent - sent).toInt())
            }
            received = apiVpn.bytesReceived
            sent = apiVpn.bytesSent
        }
    }

    // Called by the core, on whichever thread stopped it.
    private fun onCoreStopped() {
        statsJob?.cancel()
        send("VELLANIX_VPN_CTL_STOPPED")
        shutdown()
    }

    private fun shutdown() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * setPackage limits delivery to this app's own receivers.
     */
    private fun send(action: String, extras: Intent.() -> Unit = {}) =
        sendBroadcast(Intent(action).setPackage(packageName).apply(extras))

    override fun onDestroy() {
        // The core is stopped on every destroy, even after it has already stopped itself.
        apiVpn.stop()
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val NOTIFICATION_ID = 1
    }
}
