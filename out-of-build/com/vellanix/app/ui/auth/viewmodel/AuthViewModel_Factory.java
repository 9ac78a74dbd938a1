/*
 * Creates AuthViewModel for Dagger from an AuthService and an AppPreferences, each taken from its
 * own provider. get() resolves both providers on each call and delegates to newInstance, so the
 * argument order there must match the AuthViewModel constructor.
 */
package com.vellanix.app.ui.auth.viewmodel;

import unnamed.AppPreferences;
import unnamed.AuthService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AuthViewModel_Factory(Provider<AuthService> authServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.authServiceProvider = authServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(authServiceProvider.get(), appPreferencesProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthService> authServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AuthViewModel_Factory(authServiceProvider, appPreferencesProvider);
  }

  /**
   * Returns a new AuthViewModel on every call, since it always invokes the constructor.
   */
  public static AuthViewModel newInstance(AuthService authService,
      AppPreferences appPreferences) {
    return new AuthViewModel(authService, appPreferences);
  }
}
