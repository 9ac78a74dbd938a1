package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.vellanix.app.data.model.Country
import com.vellanix.app.data.model.ServerInfo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's remote source: the "servers" and "promo_codes" collections. Both calls throw when the
 * source cannot be reached.
 */
class FirebaseMain @Inject constructor() {
    private val firestore = FirebaseFirestore.getInstance()

    /** Servers of the remote list, without ping; a document id that is not a number is skipped. */
    suspend fun getServers(): List<ServerInfo> = fetch("servers").mapNotNull { it.toServerInfo() }

    /** The message of the promo code [code] (any case), "" when it has none, or null when there is no such code. */
    suspend fun findPromoCode(code: String): String? =
        fetch("promo_codes").firstOrNull { it.id.equals(code, ignoreCase = true) }
            ?.let { it.data?.get("message") as? String ?: "" }

    private suspend fun fetch(collection: String): List<DocumentSnapshot> = withContext(Dispatchers.IO) {
        // Blocks until the query finishes, hence the IO dispatcher; throws TimeoutException after
        // 10 seconds and ExecutionException when the query fails.
        Tasks.await(firestore.collection(collection).get(), 10, TimeUnit.SECONDS).documents
    }

    private fun DocumentSnapshot.toServerInfo(): ServerInfo? {
        // The document id becomes the primary key, so it must parse as an Int.
        val serverId = id.toIntOrNull() ?: return null
        val fields = data ?: return null
        // Missing or wrongly typed fields fall back to "", 0 or false instead of dropping the
        // server.
        fun text(key: String) = fields[key] as? String ?: ""
        // Number covers both the Long and the Double that Firestore returns for numeric fields.
        fun number(key: String) = fields[key] as? Number
        val location = fields["location"] as? Map<*, *>
        return ServerInfo(
            id = serverId,
            ip = text("ip"),
            type = text("type"),
            name = text("name"),
            icon = text("icon"),
            hostname = text("hostname"),
            country = text("country"),
            latitude = number("latitude")?.toDouble() ?: 0.0,
            longitude = number("longitude")?.toDouble() ?: 0.0,
            premium = fields["premium"] as? Boolean ?: false,
            location = Country(location?.get("code") as? String ?: "", location?.get("name") as? String ?: ""),
            load = number("load")?.toInt() ?: 0,
            favorite = fields["favorite"] as? Boolean ?: false,
            priority = number("priority")?.toInt() ?: 0,
            ping = null,
            ports = (fields["ports"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }?.toTypedArray() ?: arrayOf(),
            protocols = (fields["protocols"] as? List<*>)?.map { it.toString() }?.toTypedArray() ?: arrayOf(),
        )
    }
}
