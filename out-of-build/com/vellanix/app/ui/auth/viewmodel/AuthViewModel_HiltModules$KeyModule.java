/*
 * Adds AuthViewModel's key to Hilt's view model key set in ActivityRetainedComponent. The string
 * must equal the class's fully qualified name, so renaming or moving the class needs this updated.
 */
package com.vellanix.app.ui.auth.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class AuthViewModel_HiltModules$KeyModule {
  private AuthViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.vellanix.app.ui.auth.viewmodel.AuthViewModel";
  }
}
