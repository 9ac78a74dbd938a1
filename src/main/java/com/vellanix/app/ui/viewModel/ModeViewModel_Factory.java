/*
 * Builds ModeViewModel instances from a GeoAssetHelper, a Context, a preferences DataStore and a
 * VpnConnectionViewModel, resolving each provider only when get runs. The VPN view model comes
 * from its own factory, which asks for a ServerSelectionViewModel that in turn needs a
 * BillingViewModel. One call here can therefore construct that whole chain unless those providers
 * hand back existing objects.
 */
package com.vellanix.app.ui.viewModel;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import unnamed.GeoAssetHelper;
import javax.inject.Provider;

public final class ModeViewModel_Factory implements Factory<ModeViewModel> {
  /**
   * Source of the GeoAssetHelper that newInstance hands to the view model as its first argument.
   */
  private final Provider<GeoAssetHelper> ruleJsonGeneratorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<VpnConnectionViewModel> vpnConnectionViewModelProvider;

  public ModeViewModel_Factory(Provider<GeoAssetHelper> ruleJsonGeneratorProvider,
      Provider<Context> contextProvider, Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<VpnConnectionViewModel> vpnConnectionViewModelProvider) {
    this.ruleJsonGeneratorProvider = ruleJsonGeneratorProvider;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.vpnConnectionViewModelProvider = vpnConnectionViewModelProvider;
  }

  @Override
  public ModeViewModel get() {
    // Providers are called in argument order, so the helper, Context and DataStore are resolved
    // before the VPN view model chain.
    return newInstance(ruleJsonGeneratorProvider.get(), contextProvider.get(), dataStoreProvider.get(), vpnConnectionViewModelProvider.get());
  }

  public static ModeViewModel_Factory create(
      Provider<GeoAssetHelper> ruleJsonGeneratorProvider, Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<VpnConnectionViewModel> vpnConnectionViewModelProvider) {
    return new ModeViewModel_Factory(ruleJsonGeneratorProvider, contextProvider, dataStoreProvider, vpnConnectionViewModelProvider);
  }

  public static ModeViewModel newInstance(GeoAssetHelper ruleJsonGenerator, Context context,
      DataStore<Preferences> dataStore, VpnConnectionViewModel vpnConnectionViewModel) {
    return new ModeViewModel(ruleJsonGenerator, context, dataStore, vpnConnectionViewModel);
  }
}
