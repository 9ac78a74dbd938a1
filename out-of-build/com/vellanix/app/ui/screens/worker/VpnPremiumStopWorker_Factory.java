/*
 * Constructs VpnPremiumStopWorker from the two view models, AppPreferences, and the WorkManager
 * Context and WorkerParameters. Unlike the provider-based factories, it holds no state. Every
 * dependency arrives as an argument to get(), which forwards them in the same order to newInstance
 * and the worker constructor.
 */
package com.vellanix.app.ui.screens.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.vellanix.app.ui.viewModel.ServerSelectionViewModel;
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel;

import unnamed.AppPreferences;

public final class VpnPremiumStopWorker_Factory {
  public VpnPremiumStopWorker_Factory() {
  }

  public VpnPremiumStopWorker get(VpnConnectionViewModel vpnViewModel,
      ServerSelectionViewModel serverSelectionViewModel, AppPreferences sharedPreferences,
      Context context, WorkerParameters params) {
    return newInstance(vpnViewModel, serverSelectionViewModel, sharedPreferences, context, params);
  }

  /**
   * The caller must supply all five values itself, because create() captures nothing.
   */
  public static VpnPremiumStopWorker_Factory create() {
    return new VpnPremiumStopWorker_Factory();
  }

  public static VpnPremiumStopWorker newInstance(VpnConnectionViewModel vpnViewModel,
      ServerSelectionViewModel serverSelectionViewModel, AppPreferences sharedPreferences,
      Context context, WorkerParameters params) {
    return new VpnPremiumStopWorker(vpnViewModel, serverSelectionViewModel, sharedPreferences, context, params);
  }
}
