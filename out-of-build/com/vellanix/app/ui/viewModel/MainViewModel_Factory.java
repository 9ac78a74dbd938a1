/*
 * Creates MainViewModel for Dagger from an AuthService and an AppPreferences, each resolved from
 * its own stored provider. get() reads both providers on every call and passes them through
 * newInstance, whose argument order has to match the MainViewModel constructor.
 */
package com.vellanix.app.ui.viewModel;

import unnamed.AppPreferences;
import unnamed.AuthService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MainViewModel_Factory(Provider<AuthService> authServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.authServiceProvider = authServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(authServiceProvider.get(), appPreferencesProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthService> authServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MainViewModel_Factory(authServiceProvider, appPreferencesProvider);
  }

  /**
   * Always constructs a new MainViewModel. It takes the dependencies directly, so it can be called
   * without any providers.
   */
  public static MainViewModel newInstance(AuthService authService,
      AppPreferences appPreferences) {
    return new MainViewModel(authService, appPreferences);
  }
}
