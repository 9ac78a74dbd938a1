package unnamed

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.vellanix.app.dao.ServerDao
import com.vellanix.app.data.model.ServerInfo
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * Servers come from the local database; refresh() fills it from the remote source and measures
 * each server's ping. The selected server id (-1 for none) is kept in the DataStore.
 */
class ServerRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val serverDao: ServerDao,
    private val fireBaseMain: FirebaseMain,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Nothing here cancels the
     * scope, so it runs for as long as the repository exists.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Lazy plus Eagerly means collection starts on first access and then keeps running in scope.
     * The value is -1 until the DataStore emits, and stays -1 while no id is stored.
     */
    private val selectedServerId: StateFlow<Int> by lazy {
        dataStore.data.map { it[SELECTED_SERVER_ID] ?: -1 }.stateIn(scope, SharingStarted.Eagerly, -1)
    }

    val servers: Flow<List<ServerInfo>> = serverDao.getAllServers()

    fun getSelectedServerIdFlow(): StateFlow<Int> = selectedServerId

    suspend fun selectServer(id: Int) {
        dataStore.edit { it[SELECTED_SERVER_ID] = id }
    }

    suspend fun getServerById(id: Int): ServerInfo? = serverDao.getServerById(id)

    /** Stores the remote list with fresh pings; with no remote list, re-measures the stored one. */
    suspend fun refresh() {
        val remote = try {
            fireBaseMain.getServers()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Remote server list unavailable", e)
            emptyList()
        }
        // All pings run at once. coroutineScope waits for every one and fails if any async throws
        // something measurePing does not catch.
        val measured = coroutineScope {
            remote.ifEmpty { serverDao.getAllServers().first() }
                .map { async { it.copy(ping = measurePing(it)) } }
                .awaitAll()
        }
        // deleteAllExcept is skipped when the remote list is empty, so a failed fetch only updates
        // pings and never reaches it.
        serverDao.insertAll(measured)
        if (remote.isNotEmpty()) serverDao.deleteAllExcept(remote.map { it.id })
    }

    /** The message of a promo code, or null when the remote source has no such code. */
    suspend fun findPromoCode(code: String): String? = fireBaseMain.findPromoCode(code)

    /** TCP connect time in ms (at least 1) to the server's ip and first port (443 without one); 0 on failure. */
    private suspend fun measurePing(server: ServerInfo): Int = withContext(Dispatchers.IO) {
        // nanoTime is monotonic, so wall-clock changes do not distort the measured time.
        val start = System.nanoTime()
        try {
            // An out-of-range port makes InetSocketAddress throw IllegalArgumentException, which
            // is reported as 0. A connect under 1 ms truncates to 0 and is raised to 1, so 0
            // always means failure.
            Socket().use { it.connect(InetSocketAddress(server.ip, server.ports.firstOrNull() ?: 443), PING_TIMEOUT_MS) }
            ((System.nanoTime() - start) / 1_000_000).toInt().coerceAtLeast(1)
        } catch (e: IOException) {
            0
        } catch (e: IllegalArgumentException) {
            0
        }
    }

    companion object {
        private const val TAG = "ServerRepository"
        /**
         * This is the connect timeout in ms. A connect that does not finish within it reports a
         * ping of 0.
         */
        private const val PING_TIMEOUT_MS = 1000
        /**
         * Renaming this key loses any selection already stored under the old name.
         */
        private val SELECTED_SERVER_ID = intPreferencesKey("selected_server_id")
    }
}
