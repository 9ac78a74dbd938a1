/*
 * Declares for the ViewModelComponent an abstract binding that exposes a SettingsViewModel as a
 * ViewModel under HiltViewModelMap; the private constructor keeps it from being instantiated.
 */
package com.vellanix.app.ui.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SettingsViewModel_HiltModules$BindsModule {
  private SettingsViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(SettingsViewModel vm);
}
