/*
 * Registers AuthViewModel in Hilt's view model map within ViewModelComponent, so a Hilt-aware
 * ViewModel factory can return it as a ViewModel.
 */
package com.vellanix.app.ui.auth.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class AuthViewModel_HiltModules$BindsModule {
  private AuthViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(AuthViewModel vm);
}
