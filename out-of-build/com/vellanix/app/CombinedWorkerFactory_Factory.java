/*
 * Builds a CombinedWorkerFactory from the two view models and the AppPreferences instance. The
 * constructor only stores the three providers. get() pulls one value from each provider in a fixed
 * order and passes them to newInstance, which is the only place the CombinedWorkerFactory
 * constructor is called. create() is the static entry point a Dagger component uses to build this
 * factory.
 */
package com.vellanix.app;

import com.vellanix.app.ui.viewModel.ServerSelectionViewModel;
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel;

import unnamed.AppPreferences;
import unnamed.CombinedWorkerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CombinedWorkerFactory_Factory implements Factory<CombinedWorkerFactory> {
  private final Provider<VpnConnectionViewModel> vpnViewModelProvider;

  private final Provider<ServerSelectionViewModel> serverSelectionViewModelProvider;

  private final Provider<AppPreferences> sharedPreferencesProvider;

  public CombinedWorkerFactory_Factory(Provider<VpnConnectionViewModel> vpnViewModelProvider,
      Provider<ServerSelectionViewModel> serverSelectionViewModelProvider,
      Provider<AppPreferences> sharedPreferencesProvider) {
    this.vpnViewModelProvider = vpnViewModelProvider;
    this.serverSelectionViewModelProvider = serverSelectionViewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call asks all three providers again. Whether the worker factory shares view model or
   * preference instances with other callers therefore depends on how those bindings are scoped.
   */
  @Override
  public CombinedWorkerFactory get() {
    return newInstance(vpnViewModelProvider.get(), serverSelectionViewModelProvider.get(), sharedPreferencesProvider.get());
  }

  public static CombinedWorkerFactory_Factory create(
      Provider<VpnConnectionViewModel> vpnViewModelProvider,
      Provider<ServerSelectionViewModel> serverSelectionViewModelProvider,
      Provider<AppPreferences> sharedPreferencesProvider) {
    return new CombinedWorkerFactory_Factory(vpnViewModelProvider, serverSelectionViewModelProvider, sharedPreferencesProvider);
  }

  public static CombinedWorkerFactory newInstance(VpnConnectionViewModel vpnViewModel,
      ServerSelectionViewModel serverSelectionViewModel, AppPreferences sharedPreferences) {
    return new CombinedWorkerFactory(vpnViewModel, serverSelectionViewModel, sharedPreferences);
  }
}
