/*
 * Creates OnboardingViewModel instances, each wrapped around a SettingsRepository from one
 * provider; that repository is the type SettingsRepository_Factory builds from a preferences
 * DataStore.
 */
package com.vellanix.app.ui.viewModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.SettingsRepository;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public OnboardingViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The provider is asked on every call, so whether view models share one repository depends on
    // how that provider is scoped.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new OnboardingViewModel_Factory(settingsRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(SettingsRepository settingsRepository) {
    return new OnboardingViewModel(settingsRepository);
  }
}
