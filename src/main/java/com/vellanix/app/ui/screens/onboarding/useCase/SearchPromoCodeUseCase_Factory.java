/*
 * Produces SearchPromoCodeUseCase instances by pairing a ServerRepository with an AppPreferences
 * object, both pulled from providers when get is called. The constructor and create build the same
 * factory, while newInstance skips the providers for callers that already hold both values.
 */
package com.vellanix.app.ui.screens.onboarding.useCase;

import unnamed.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.SearchPromoCodeUseCase;
import unnamed.ServerRepository;

public final class SearchPromoCodeUseCase_Factory implements Factory<SearchPromoCodeUseCase> {
  private final Provider<ServerRepository> repositoryProvider;

  private final Provider<AppPreferences> sharedPreferencesManagerProvider;

  public SearchPromoCodeUseCase_Factory(Provider<ServerRepository> repositoryProvider,
      Provider<AppPreferences> sharedPreferencesManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SearchPromoCodeUseCase get() {
    // The repository is resolved before the preferences object, since Java evaluates arguments
    // left to right.
    return newInstance(repositoryProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SearchPromoCodeUseCase_Factory create(Provider<ServerRepository> repositoryProvider,
      Provider<AppPreferences> sharedPreferencesManagerProvider) {
    return new SearchPromoCodeUseCase_Factory(repositoryProvider, sharedPreferencesManagerProvider);
  }

  public static SearchPromoCodeUseCase newInstance(ServerRepository repository,
      AppPreferences sharedPreferencesManager) {
    return new SearchPromoCodeUseCase(repository, sharedPreferencesManager);
  }
}
