/*
 * Posts notifications through the system NotificationManager. build() registers the channel before
 * creating each notification, so show() needs no separate setup. Registering an existing channel
 * id again does not add a second channel.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.vellanix.app.R

private const val CHANNEL_ID = "vellanix"

/** Posts the app's notifications on its one channel. */
class NotificationHelper(private val context: Context) {
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    fun build(title: String, message: String): Notification {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .build()
    }

    fun show(title: String, id: Int, message: String) {
        // Posting again with the same id replaces the notification already shown under it.
        manager.notify(id, build(title, message))
    }
}
