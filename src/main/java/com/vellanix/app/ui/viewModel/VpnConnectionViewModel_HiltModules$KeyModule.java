/*
 * Contributes the fully qualified name of VpnConnectionViewModel to Hilt's view-model key set in
 * the activity-retained component; the private constructor means the holder is never instantiated.
 */
package com.vellanix.app.ui.viewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class VpnConnectionViewModel_HiltModules$KeyModule {
  private VpnConnectionViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.vellanix.app.ui.viewModel.VpnConnectionViewModel";
  }
}
