/*
 * Adds MainViewModel's key to Hilt's view model key set in ActivityRetainedComponent. The returned
 * string has to match the class's fully qualified name, so renaming or moving the class requires
 * updating this.
 */
package com.vellanix.app.ui.viewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MainViewModel_HiltModules$KeyModule {
  private MainViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.vellanix.app.ui.viewModel.MainViewModel";
  }
}
