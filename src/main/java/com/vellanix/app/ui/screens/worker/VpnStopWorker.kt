/*
 * Background task that, for users without a premium purchase, posts a "VPN stopped" notification,
 * records the stop in preferences and then stops the VPN through the injected view model. Premium
 * users get no action, both paths report success, and any Exception reports failure.
 */
package com.vellanix.app.ui.screens.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vellanix.app.R
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.random.Random
import unnamed.AppPreferences
import unnamed.NotificationHelper

@HiltWorker
class VpnStopWorker @AssistedInject constructor(
    val vpnViewModel: VpnConnectionViewModel,
    val sharedPreferences: AppPreferences,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            val notificationHelper = NotificationHelper(applicationContext)

            if (!vpnViewModel.hasPremiumPurchase()) {
                val id = Random.nextInt(1, Int.MAX_VALUE)
                "doWork:$id "

                notificationHelper.show(
                    applicationContext.getString(R.string.vpn_stopped),
                    id,
                    applicationContext.getString(R.string.vpn_stopped_details)
                )

                // The flag is written before stopVpn() runs, so it stays true even if stopping
                // then throws and the task reports failure.
                sharedPreferences.setVpnStopped(true)


                vpnViewModel.stopVpn()
            }

            Result.success()
        } catch (throwable: Exception) {
            Result.failure()
        }
    }


}
