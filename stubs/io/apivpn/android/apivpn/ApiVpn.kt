// Plain stand-in for the ApiVpn VPN core (a device-level engine no registry serves), not the real engine:
// it records one session (server, rules, running) and tells its listener when it stops. It routes nothing,
// so its traffic counters stay at what it moved: zero.
package io.apivpn.android.apivpn

class ApiVpn private constructor() {
    fun interface Listener {
        fun onStopped()
    }

    @Volatile
    var isRunning = false
        private set
    var serverAddress: String? = null
        private set
    var rules: String? = null
        private set
    val bytesReceived: Long get() = 0L
    val bytesSent: Long get() = 0L
    private var listener: Listener? = null

    /** Starts a session; false when one is running or there is no server address. */
    @Synchronized
    fun start(serverAddress: String, rules: String, listener: Listener): Boolean {
        if (isRunning || serverAddress.isBlank()) return false
        this.serverAddress = serverAddress
        this.rules = rules
        this.listener = listener
        isRunning = true
        return true
    }

    fun stop() {
        val listenerToNotify = synchronized(this) {
            if (!isRunning) return
            isRunning = false
            listener.also { listener = null }
        }
        listenerToNotify?.onStopped()
    }

    companion object {
        private val instance = ApiVpn()

        @JvmStatic
        fun getInstance(): ApiVpn = instance
    }
}
