/*
 * Supplies AuthService instances for Dagger. On every get() it reads the stored ApiClient provider
 * and passes the client to the AuthService constructor through newInstance.
 */
package com.vellanix.app.api;

import unnamed.ApiClient;
import unnamed.AuthService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiService_Factory implements Factory<AuthService> {
  private final Provider<ApiClient> clientProvider;

  public ApiService_Factory(Provider<ApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AuthService get() {
    return newInstance(clientProvider.get());
  }

  public static ApiService_Factory create(Provider<ApiClient> clientProvider) {
    return new ApiService_Factory(clientProvider);
  }

  /**
   * Can also be called directly when an ApiClient is already available.
   */
  public static AuthService newInstance(ApiClient client) {
    return new AuthService(client);
  }
}
