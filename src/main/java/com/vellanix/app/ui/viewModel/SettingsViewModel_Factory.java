/*
 * Creates SettingsViewModel instances from an Application and a separate Context, each read from
 * its own provider whenever get is called.
 */
package com.vellanix.app.ui.viewModel;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Context> contextProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are asked on every call, application first, and the two values are passed on
    // as given.
    return newInstance(applicationProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(applicationProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both values skip the providers.
   */
  public static SettingsViewModel newInstance(Application application, Context context) {
    return new SettingsViewModel(application, context);
  }
}
