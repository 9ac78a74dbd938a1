/*
 * Creates BillingViewModel instances from an Application, a SearchPromoCodeUseCase and a Context,
 * each read from its provider inside get. The use case is the type SearchPromoCodeUseCase_Factory
 * builds from a ServerRepository and preferences, so resolving it can pull that chain along.
 */
package com.vellanix.app.ui.viewModel;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.SearchPromoCodeUseCase;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SearchPromoCodeUseCase> searchPromoCodeUseCaseProvider;

  private final Provider<Context> contextProvider;

  public BillingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SearchPromoCodeUseCase> searchPromoCodeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.applicationProvider = applicationProvider;
    this.searchPromoCodeUseCaseProvider = searchPromoCodeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingViewModel get() {
    // Providers are called in argument order (application, then use case, then context), and
    // Application and Context come from separate providers, each passed on as given.
    return newInstance(applicationProvider.get(), searchPromoCodeUseCaseProvider.get(), contextProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SearchPromoCodeUseCase> searchPromoCodeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new BillingViewModel_Factory(applicationProvider, searchPromoCodeUseCaseProvider, contextProvider);
  }

  public static BillingViewModel newInstance(Application application,
      SearchPromoCodeUseCase searchPromoCodeUseCase, Context context) {
    return new BillingViewModel(application, searchPromoCodeUseCase, context);
  }
}
