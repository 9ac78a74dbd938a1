/*
 * A WorkManager WorkerFactory that builds VpnStopWorker with the VPN connection view model and
 * preferences it holds. It matches the worker by exact class name.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.vellanix.app.ui.screens.worker.VpnStopWorker
import com.vellanix.app.ui.screens.worker.VpnStopWorker_Factory
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel

/** Builds VpnStopWorker with the app's VPN view model; null for other workers. */
class VpnWorkerFactory(
    private val vpnViewModel: VpnConnectionViewModel,
    private val prefs: AppPreferences,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == VpnStopWorker::class.java.name) {
            // Every VpnStopWorker this factory creates gets the same view model instance. Other
            // workers get null and are left to WorkManager's default creation.
            VpnStopWorker_Factory.newInstance(vpnViewModel, prefs, appContext, workerParameters)
        } else null
}
