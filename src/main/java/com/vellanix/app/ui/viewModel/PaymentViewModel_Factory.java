/*
 * Creates PaymentViewModel instances that need only the Application, fetched from its provider on
 * each get call; the constructor and create both wrap the given provider without checking it.
 */
package com.vellanix.app.ui.viewModel;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<Application> applicationProvider;

  public PaymentViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<Application> applicationProvider) {
    return new PaymentViewModel_Factory(applicationProvider);
  }

  /**
   * Lets callers that already hold an Application skip the provider.
   */
  public static PaymentViewModel newInstance(Application application) {
    return new PaymentViewModel(application);
  }
}
