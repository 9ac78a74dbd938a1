/*
 * Drives the VPN connection from the UI. It starts VellaNixForegroundService with the selected
 * server id and rules, stops the engine through apiVpn, and exposes state, elapsed seconds and
 * per-second traffic as StateFlows. Direct calls and the service's broadcasts both feed into
 * setVpnState, which starts or clears the timer and counters. A server change on the repository
 * flow stops the tunnel and, if it was running, flags a restart that the STOPPED broadcast carries
 * out. A 30-minute WorkManager job may be queued on start and is cancelled by stopVpn.
 */
package com.vellanix.app.ui.viewModel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.vellanix.app.VellaNixForegroundService
import com.vellanix.app.ui.screens.worker.VpnStopWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.apivpn.android.apivpn.ApiVpn
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.BillingManager
import unnamed.ServerRepository
import unnamed.VpnState
import javax.inject.Inject

@HiltViewModel
class VpnConnectionViewModel @Inject constructor(
    private val apiVpn: ApiVpn,
    private val serverRepository: ServerRepository,
    @ApplicationContext private val context: Context,
    private val serverSelectionViewModel: ServerSelectionViewModel,
) : ViewModel() {

    private val serverIdFlow: StateFlow<Int> = serverRepository.getSelectedServerIdFlow()
    /**
     * -1 means no id has arrived from serverIdFlow yet. connect refuses to start while it holds
     * -1, and the collector in init skips the change check for the first id.
     */
    private var selectedServerId by mutableIntStateOf(-1)
    private val billingClient = BillingManager(context)

    /**
     * Returns the flag as it stands when queryPurchases returns. It starts false and becomes true
     * only once the callback has seen a purchase that is acknowledged, lists app.vellanix.premium
     * and is in the PURCHASED state.
     */
    fun hasPremiumPurchase(): Boolean {
        var premium = false
            billingClient.queryPurchases { purchases ->
                premium = purchases.any {
                    it.isAcknowledged &&
                            it.products.contains("app.vellanix.premium") &&
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            }
        return premium
    }

    private val _vpnState = MutableStateFlow(VpnState.STOPPED)
    val vpnState: StateFlow<VpnState> = _vpnState
    private val connectionSecondsFlow: MutableStateFlow<Long> = MutableStateFlow(0)
    val connectionSeconds: StateFlow<Long> = connectionSecondsFlow
    /**
     * Set by requestAdAndStop. The STOPPED broadcast reads it to restart the service with
     * pendingAltRules and then clears it.
     */
    private val adPendingFlow = MutableStateFlow(false)
    private val bytesReceivedPerSecond = MutableStateFlow(0)
    val downloadSpeed: StateFlow<Int> = bytesReceivedPerSecond
    private val bytesSentPerSecond = MutableStateFlow(0)
    val uploadSpeed: StateFlow<Int> = bytesSentPerSecond
    private var timerJob: Job? = null
    private var vpnIntent: Intent? = null
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var receiverRegistered = false
    /**
     * Saved by connect so that restarts after a consent prompt or a server switch reuse the same
     * rules. An empty string is sent when nothing was saved.
     */
    private var pendingAltRules: String? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {}

        // Any lost network that matches the default request stops the tunnel through stopVpn.
        // stopVpn does nothing while the state is STARTING or STOPPING.
        override fun onLost(network: Network) {
            onDisconnectReason("Network lost")
            handleNetworkLost()
            onSessionEnded()
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Log.d("VpnViewModel", "Received broadcast: ${intent?.action}")
            when (intent?.action) {
                "VELLANIX_VPN_CTL_STOPPED" -> {
                    // An ERROR state is kept rather than overwritten by STOPPING/STOPPED, so the
                    // error stays visible after the service stops.
                    if (_vpnState.value != VpnState.ERROR) {
                        viewModelScope.launch {
                            setVpnState(VpnState.STOPPING)
                            // STOPPING is held for 500 ms before STOPPED. The pending restart runs
                            // only after STOPPED, so it starts from a clean state with the timer
                            // and counters reset.
                            delay(500)
                            setVpnState(VpnState.STOPPED)
                            if (adPendingFlow.value) {
                                startVpnService(pendingAltRules ?: "")
                                adPendingFlow.value = false
                            }
                        }
                    }
                    onSessionEnded()
                }

                "VELLANIX_VPN_CTL_STARTED" -> {
                    // A late STARTED broadcast does not replace ERROR.
                    if (_vpnState.value != VpnState.ERROR) {
                        setVpnState(VpnState.STARTED)
                    }

                }

                "VELLANIX_VPN_CTL_ERROR" -> {
                    setVpnState(VpnState.ERROR)
                    onDisconnectReason("Server unavailable")
                    handleNetworkLost()
                    onSessionEnded()
                }

                "com.app.vellanix.VPN_STATE_UPDATE" -> {
                    val stateStr = intent.getStringExtra("vpn_state")
                    // A missing extra falls back to STOPPED. A name that is not a VpnState
                    // constant makes valueOf throw IllegalArgumentException.
                    val state = stateStr?.let { VpnState.valueOf(it) } ?: VpnState.STOPPED
                    Log.d("VpnViewModel", "Handling VPN_STATE_UPDATE: $state")
                    setVpnState(state)
                }

                "com.v2.apivpn.STATISTICS_UPDATE" -> {
                    // Both speeds fall back to 0 when the broadcast lacks the extra.
                    bytesReceivedPerSecond.value = intent
                        .getIntExtra("proxyBytesReceivedPerSecond", 0)
                    bytesSentPerSecond.value = intent
                        .getIntExtra("proxyBytesSentPerSecond", 0)

                }
            }
        }
    }

    init {
        initState()
        viewModelScope.launch {
            // Example: the id goes from 3 to 5 while STARTED. requestAdAndStop flags a restart and
            // stops the engine, and the id becomes 5 here. The later STOPPED broadcast then
            // restarts on server 5. If the tunnel was not STARTED, it is only stopped.
            serverIdFlow.collect { newId ->
                if (selectedServerId != -1 && selectedServerId != newId) {
                    if (_vpnState.value == VpnState.STARTED) {
                        requestAdAndStop(pendingAltRules ?: "")
                    } else stopVpn()
                }
                selectedServerId = newId
            }
        }

        // Both registrations happen once per ViewModel and are undone in onCleared.
        registerNetworkCallback()
        registerStatusReceiver()
    }

    fun initState() {

    }

    fun startConnectionTimer() {
        // Cancelling first resets the counter to 0 and prevents two loops from incrementing it at
        // once.
        cancelConnectionTimer()
        timerJob = viewModelScope.launch {
            // The first tick comes one second after start, so after 3.5 s the value is 3. The loop
            // ends only when timerJob is cancelled or viewModelScope is cleared.
            delay(1000)
            while (true) {
                connectionSecondsFlow.value++
                delay(1000)
            }
        }
    }

    /**
     * Clears the stored consent intent and starts with the rules that connect saved.
     */
    fun startVpnWithPendingRules() {
        vpnIntent = null
        startVpnService(pendingAltRules ?: "")
    }

    fun registerStatusReceiver() {

        // The flag prevents registering the same receiver twice.
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction("VELLANIX_VPN_CTL_STOPPED")
                addAction("VELLANIX_VPN_CTL_STARTED")
                addAction("VELLANIX_VPN_CTL_ERROR")
                addAction("com.app.vellanix.VPN_STATE_UPDATE")
                addAction("com.v2.apivpn.STATISTICS_UPDATE")
            }

            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the
            // receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    broadcastReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                // Below API 33 the receiver is kept to this app by ContextCompat's signature permission.
                ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            receiverRegistered = true
        }
    }

    fun registerNetworkCallback() {

        val request = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    fun cancelConnectionTimer() {
        timerJob?.cancel()
        timerJob = null
        // Zeroing here is what makes STOPPED/ERROR show 0 seconds.
        connectionSecondsFlow.value = 0
    }

    fun resetBytesCounters() {
        bytesReceivedPerSecond.value = 0
        bytesSentPerSecond.value = 0
    }

    fun requestAdAndStop(altRules: String) {
        // The flag must be set before stopVpn so that the STOPPED broadcast sees it. The rules
        // used on restart come from pendingAltRules, not from altRules.
        adPendingFlow.value = true
        stopVpn()
    }


    private fun onDisconnectReason(reason: String) {
    }


    private fun handleNetworkLost() {
        stopVpn()
    }

    private fun startVpnService(altRules: String) {
        Log.d("VpnViewModel", "Attempting to start VPN service with server ID: ${selectedServerId} and altRules: $altRules")
        // The service receives the id that selectedServerId holds at this moment.
        val serviceIntent = Intent(context, VellaNixForegroundService::class.java).apply {
            putExtra("server_id", selectedServerId)
            putExtra("altRules", altRules)
        }
        context.startService(serviceIntent)
        // STARTING is set right after startService. This blocks a second connect or stopVpn until
        // a broadcast moves the state on.
        setVpnState(VpnState.STARTING)
        val appPreferences = AppPreferences(context)
        // The connect count and the start time written here feed the connect_end event in stopVpn.
        appPreferences.setConnectCount(appPreferences.getConnectCount() + 1)
        appPreferences.setLastConnectTime(System.currentTimeMillis())
        val remoteConfig = Firebase.remoteConfig
        // The stop worker is scheduled only if the fetch succeeds and IsNeedShowAd is true. A
        // failed fetch schedules nothing.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val needAd = remoteConfig.getBoolean("IsNeedShowAd")
                Log.d("VpnViewModel", "IsNeedShowAd: $needAd")
                if (needAd) {
                    scheduleVpnStopWorker(context)
                }
            }
        }
    }
    /**
     * Main VPN start call!
     */
    fun connect(activity: Activity, altRules: String) {

        // A request made during a transition is dropped without any state change.
        if (vpnState.value == VpnState.STARTING || vpnState.value == VpnState.STOPPING) {
            return
        }
        if (selectedServerId == -1) {
            setVpnState(VpnState.ERROR)
            return
        }
        Log.d("VpnViewModel", "Starting VPN service with server ID: $selectedServerId and altRules: $altRules")
        pendingAltRules = altRules
        // prepare returns an intent when the user still has to grant VPN consent. In that case
        // nothing starts here, and startVpnWithPendingRules can start later with the saved rules.
        val intent = VpnService.prepare(activity)
        vpnIntent = intent
        if (intent != null) {
            activity.startActivityForResult(intent, 1001)
        } else {
            startVpnService(altRules)
        }
    }
    /** Runs at end of session. */
    private fun onSessionEnded() {
    }
    /**
     * Main VPN stop call!
     */
    fun stopVpn() {
        // During STARTING or STOPPING the call does nothing, including leaving any scheduled
        // worker queued.
        if(_vpnState.value != VpnState.STOPPING && _vpnState.value != VpnState.STARTING) {
            // Given the outer check, only STARTED reaches apiVpn.stop and the connect_end event.
            if (_vpnState.value == VpnState.STARTED || _vpnState.value == VpnState.STARTING) {
                apiVpn.stop()
                val appPreferences = AppPreferences(context)
                val params = mapOf(
                    "connect_duration" to (System.currentTimeMillis() - appPreferences.getLastConnectTime()).toString(),
                    "count_connect" to appPreferences.getConnectCount()
                )
                AppsFlyerLib.getInstance().logEvent(context, "connect_end", params)
            }

            // Cancel the scheduled stop worker, if any
            val prefs = AppPreferences(context)
            if (prefs.getStopWorkerId() != null) {
                // The id is read twice. The second read is the one passed to cancelWorkById.
                WorkManager.getInstance(context).cancelWorkById(prefs.getStopWorkerId()!!)
            }
        }
    }
    // ------------------- State and Cleanup -------------------
    fun setVpnState(newState: VpnState) {
        Log.d("VpnViewModel", "State changed to: $newState")
        _vpnState.value = newState
        // STARTED restarts the timer from 0. STOPPED and ERROR clear the timer and speeds.
        // STARTING and STOPPING leave them as they are.
        when (newState) {
            VpnState.STARTED -> startConnectionTimer()
            VpnState.STOPPED, VpnState.ERROR -> {
                cancelConnectionTimer()
                resetBytesCounters()
                onSessionEnded()
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering matters because the callback and the receiver capture this ViewModel.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(broadcastReceiver)
                receiverRegistered = false
            } catch (_: IllegalArgumentException) {}
        }
    }

    /**
     * Worker scheduling for ad logic.
     */
    fun scheduleVpnStopWorker(context: Context) {
        // The worker waits 30 minutes and, beyond that, until the battery is not low.
        val constraints = Constraints.Builder().setRequiresBatteryNotLow(true).build()
        val work = OneTimeWorkRequestBuilder<VpnStopWorker>()
            .setInitialDelay(30, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
        val prefs = AppPreferences(context)
        // The id is stored before enqueueing so that stopVpn can cancel this exact request.
        prefs.setStopWorkerId(work.id)
        WorkManager.getInstance(context).enqueue(work)
    }

    companion object

}
