/*
 * Runs as a background job that checks whether the connection view model reports premium access,
 * and leaves everything alone when it does. Without premium access, it posts a notification,
 * disconnects the VPN and clears the chosen server. Hilt supplies the view models and preferences,
 * and WorkManager supplies the context and parameters. Any exception during the run is reported as
 * a failed result.
 */
package com.vellanix.app.ui.screens.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.AppPreferences
import unnamed.AppStringIds
import unnamed.NotificationHelper
import unnamed.RandomUtils

@HiltWorker
class VpnPremiumStopWorker @AssistedInject constructor(
    val vpnViewModel: VpnConnectionViewModel,
    val serverSelectionViewModel: ServerSelectionViewModel,
    val sharedPreferences: AppPreferences,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        try {
            val context = applicationContext
            val helper = NotificationHelper(context)
            // Without premium access: notify the user, disconnect and reset the server choice.
            if (!vpnViewModel.isPremiumUser()) {


                // The id is drawn from 1 up to Int.MAX_VALUE minus one, so each run's notification
                // normally gets its own id.
                val notificationId = RandomUtils.random.nextInt(1, Int.MAX_VALUE)
                val title = context.getString(AppStringIds.premiumStopTitle)
                val message = context.getString(AppStringIds.premiumStopMessage)

                helper.show(
                    title,
                    notificationId,
                    message
                )


                // The notification is shown before the disconnect, so if the disconnect or reset
                // throws, the user is still notified.
                vpnViewModel.disconnect()
                serverSelectionViewModel.resetServerSelection()
                return Result.success()
            } else {
                return Result.success()
            }
        } catch (e: Exception) {
            // A failure result tells WorkManager not to retry this run.
            return Result.failure()
        }
    }
}
