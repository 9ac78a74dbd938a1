/*
 * Builds ServerSelectionViewModel instances from an Application, a ServerRepository and a
 * BillingViewModel, all taken from providers when get runs. The repository type is requested here
 * and again by the use case behind the billing view model. Whether both paths share one repository
 * object therefore rests on how those providers are scoped.
 */
package com.vellanix.app.ui.viewModel;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.ServerRepository;

public final class ServerSelectionViewModel_Factory implements Factory<ServerSelectionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<BillingViewModel> billingViewModelProvider;

  public ServerSelectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<BillingViewModel> billingViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.billingViewModelProvider = billingViewModelProvider;
  }

  @Override
  public ServerSelectionViewModel get() {
    // Arguments are resolved left to right: application, repository, then the billing view model
    // with its own dependencies.
    return newInstance(applicationProvider.get(), serverRepositoryProvider.get(), billingViewModelProvider.get());
  }

  public static ServerSelectionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<BillingViewModel> billingViewModelProvider) {
    return new ServerSelectionViewModel_Factory(applicationProvider, serverRepositoryProvider, billingViewModelProvider);
  }

  public static ServerSelectionViewModel newInstance(Application application,
      ServerRepository serverRepository, BillingViewModel billingViewModel) {
    return new ServerSelectionViewModel(application, serverRepository, billingViewModel);
  }
}
