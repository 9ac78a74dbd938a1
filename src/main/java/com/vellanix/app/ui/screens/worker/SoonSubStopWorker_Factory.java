/*
 * Builds SoonSubStopWorker objects from values the caller passes in; it holds no fields and does
 * not implement Factory, so each get call needs preferences, a Context and WorkerParameters.
 */
package com.vellanix.app.ui.screens.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.AppPreferences;

public final class SoonSubStopWorker_Factory {
  public SoonSubStopWorker_Factory() {
  }

  public SoonSubStopWorker get( AppPreferences sharedPreferences,Context context,WorkerParameters workerParameters) {
    return newInstance(sharedPreferences, context, workerParameters);
  }

  public static SoonSubStopWorker_Factory create() {
    return new SoonSubStopWorker_Factory();
  }

  public static SoonSubStopWorker newInstance(AppPreferences sharedPreferences, Context context,
      WorkerParameters workerParameters) {
    return new SoonSubStopWorker(sharedPreferences, context, workerParameters);
  }
}
