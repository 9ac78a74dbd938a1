/*
 * Background WorkManager task that posts one "subscription ending" notification, with its title
 * chosen by the stored subscription period. Hilt supplies the preferences, and WorkManager
 * supplies the context and parameters. The task reports success once the notification is shown, or
 * failure if anything throws.
 */
package com.vellanix.app.ui.screens.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vellanix.app.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.random.Random
import unnamed.AppPreferences
import unnamed.NotificationHelper
import unnamed.SubscriptionPeriod

@HiltWorker
class SoonSubStopWorker @AssistedInject constructor(
    val sharedPreferences: AppPreferences,
    @Assisted appContext: Context, @Assisted workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val notificationHelper = NotificationHelper(applicationContext)
        return try {

            // The period getter is called again for each comparison. Yearly and any unmatched
            // period both use the yearly title, monthly and weekly share the short title, and
            // every branch uses the same details text.
            if (sharedPreferences.subscriptionPeriod() == SubscriptionPeriod.YEARLY) {

                // The id passed to show lies in 1..Int.MAX_VALUE - 1, because nextInt excludes its
                // upper bound, and a fresh one is drawn on each run.
                notificationHelper.show(
                    applicationContext.getString(R.string.subscription_ending_yearly),
                    Random.nextInt(1, Int.MAX_VALUE),
                    applicationContext.getString(R.string.subscription_ending_details)
                )


            } else if (sharedPreferences.subscriptionPeriod() == SubscriptionPeriod.MONTHLY) {
                notificationHelper.show(
                    applicationContext.getString(R.string.subscription_ending_short),
                    Random.nextInt(1, Int.MAX_VALUE),
                    applicationContext.getString(R.string.subscription_ending_details)
                )
            } else if (sharedPreferences.subscriptionPeriod() == SubscriptionPeriod.WEEKLY) {
                notificationHelper.show(
                    applicationContext.getString(R.string.subscription_ending_short),
                    Random.nextInt(1, Int.MAX_VALUE),
                    applicationContext.getString(R.string.subscription_ending_details)
                )
            } else {

                notificationHelper.show(
                    applicationContext.getString(R.string.subscription_ending_yearly),
                    Random.nextInt(1, Int.MAX_VALUE),
                    applicationContext.getString(R.string.subscription_ending_details)
                )
            }

            Result.success()
        } catch (throwable: Exception) {
            Result.failure()
        }
    }
}
