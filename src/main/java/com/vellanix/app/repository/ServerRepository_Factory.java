/*
 * Builds a ServerRepository from three providers: a preferences DataStore, a ServerDao and a
 * FirebaseMain, the same type FireBaseMain_Factory produces. The providers are stored as given and
 * only queried inside get, so nothing is resolved when the factory is constructed, and a null
 * provider fails only once get runs.
 */
package com.vellanix.app.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.vellanix.app.dao.ServerDao;

import dagger.internal.Factory;
import unnamed.FirebaseMain;
import javax.inject.Provider;
import unnamed.ServerRepository;

public final class ServerRepository_Factory implements Factory<ServerRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<ServerDao> serverDaoProvider;

  private final Provider<FirebaseMain> fireBaseMainProvider;

  public ServerRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ServerDao> serverDaoProvider, Provider<FirebaseMain> fireBaseMainProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.serverDaoProvider = serverDaoProvider;
    this.fireBaseMainProvider = fireBaseMainProvider;
  }

  @Override
  public ServerRepository get() {
    // Arguments evaluate left to right, so the DataStore is asked for first, then the DAO, then
    // FirebaseMain; every call asks again, and whether results are shared depends on those
    // providers.
    return newInstance(dataStoreProvider.get(), serverDaoProvider.get(), fireBaseMainProvider.get());
  }

  public static ServerRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<ServerDao> serverDaoProvider,
      Provider<FirebaseMain> fireBaseMainProvider) {
    return new ServerRepository_Factory(dataStoreProvider, serverDaoProvider, fireBaseMainProvider);
  }

  public static ServerRepository newInstance(DataStore<Preferences> dataStore,
      ServerDao serverDao, FirebaseMain fireBaseMain) {
    return new ServerRepository(dataStore, serverDao, fireBaseMain);
  }
}
