/*
 * Creates a SettingsRepository around a preferences DataStore that is fetched from its single
 * provider anew on every get call.
 */
package com.vellanix.app.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.SettingsRepository;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SettingsRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    // Stored without a check, so a null provider only surfaces as a NullPointerException when get
    // runs.
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(dataStoreProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SettingsRepository_Factory(dataStoreProvider);
  }

  public static SettingsRepository newInstance(DataStore<Preferences> dataStore) {
    return new SettingsRepository(dataStore);
  }
}
