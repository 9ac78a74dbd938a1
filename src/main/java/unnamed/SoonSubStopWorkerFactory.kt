/*
 * A WorkManager WorkerFactory that builds SoonSubStopWorker with the preferences it was
 * constructed with. It matches the worker by exact class name and declines every other worker
 * class.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.vellanix.app.ui.screens.worker.SoonSubStopWorker
import com.vellanix.app.ui.screens.worker.SoonSubStopWorker_Factory

// Creates SoonSubStopWorker with the app's preferences; null for any other worker.
class SoonSubStopWorkerFactory(private val prefs: AppPreferences) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        if (workerClassName == SoonSubStopWorker::class.java.name) {
            SoonSubStopWorker_Factory.newInstance(prefs, appContext, workerParameters)
        } else {
            // Returning null leaves creation of other workers to WorkManager's default,
            // class-name-based path.
            null
        }
}
