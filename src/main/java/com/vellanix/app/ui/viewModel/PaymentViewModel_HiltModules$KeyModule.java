/*
 * Adds PaymentViewModel's key to the HiltViewModelMap key set in the ActivityRetainedComponent.
 */
package com.vellanix.app.ui.viewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class PaymentViewModel_HiltModules$KeyModule {
  private PaymentViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // The fully qualified class name is a literal, so it does not follow a rename or move of the
    // class.
    return "com.vellanix.app.ui.viewModel.PaymentViewModel";
  }
}
