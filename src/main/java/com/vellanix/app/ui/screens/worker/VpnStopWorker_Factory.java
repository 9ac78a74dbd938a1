/*
 * Builds VpnStopWorker objects from four caller-supplied values: a VpnConnectionViewModel,
 * preferences, a Context and WorkerParameters. The factory holds no fields and does not implement
 * Factory.
 */
package com.vellanix.app.ui.screens.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.vellanix.app.ui.viewModel.VpnConnectionViewModel;

import unnamed.AppPreferences;

public final class VpnStopWorker_Factory {
  public VpnStopWorker_Factory() {
  }

  public VpnStopWorker get( VpnConnectionViewModel vpnViewModel,AppPreferences sharedPreferences,Context context,WorkerParameters workerParameters) {
    return newInstance(vpnViewModel, sharedPreferences, context, workerParameters);
  }

  public static VpnStopWorker_Factory create() {
    // Each call returns a new factory; since it has no state, any of them behaves the same.
    return new VpnStopWorker_Factory();
  }

  public static VpnStopWorker newInstance(VpnConnectionViewModel vpnViewModel,
      AppPreferences sharedPreferences, Context context, WorkerParameters workerParameters) {
    return new VpnStopWorker(vpnViewModel, sharedPreferences, context, workerParameters);
  }
}
