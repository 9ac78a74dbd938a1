/*
 * Builds VpnConnectionViewModel instances from an ApiVpn client, a ServerRepository, a Context and
 * a ServerSelectionViewModel, each resolved from its provider inside get. The
 * ServerSelectionViewModel is itself built from a BillingViewModel, and ModeViewModel_Factory asks
 * for this view model in turn. This factory therefore sits in the middle of a chain of view models
 * that depend on one another.
 */
package com.vellanix.app.ui.viewModel;

import android.content.Context;

import io.apivpn.android.apivpn.ApiVpn;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.ServerRepository;

public final class VpnConnectionViewModel_Factory implements Factory<VpnConnectionViewModel> {
  private final Provider<ApiVpn> apiVpnProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Resolving this provider can build a ServerSelectionViewModel and, through it, a
   * BillingViewModel, unless the provider returns an existing one.
   */
  private final Provider<ServerSelectionViewModel> serverSelectionViewModelProvider;

  public VpnConnectionViewModel_Factory(Provider<ApiVpn> apiVpnProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<Context> contextProvider,
      Provider<ServerSelectionViewModel> serverSelectionViewModelProvider) {
    this.apiVpnProvider = apiVpnProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.contextProvider = contextProvider;
    this.serverSelectionViewModelProvider = serverSelectionViewModelProvider;
  }

  @Override
  public VpnConnectionViewModel get() {
    // Arguments resolve left to right, so the ApiVpn client is obtained before the repository, the
    // Context and the view model chain.
    return newInstance(apiVpnProvider.get(), serverRepositoryProvider.get(), contextProvider.get(), serverSelectionViewModelProvider.get());
  }

  public static VpnConnectionViewModel_Factory create(Provider<ApiVpn> apiVpnProvider,
      Provider<ServerRepository> serverRepositoryProvider, Provider<Context> contextProvider,
      Provider<ServerSelectionViewModel> serverSelectionViewModelProvider) {
    return new VpnConnectionViewModel_Factory(apiVpnProvider, serverRepositoryProvider, contextProvider, serverSelectionViewModelProvider);
  }

  public static VpnConnectionViewModel newInstance(ApiVpn apiVpn,
      ServerRepository serverRepository, Context context,
      ServerSelectionViewModel serverSelectionViewModel) {
    return new VpnConnectionViewModel(apiVpn, serverRepository, context, serverSelectionViewModel);
  }
}
