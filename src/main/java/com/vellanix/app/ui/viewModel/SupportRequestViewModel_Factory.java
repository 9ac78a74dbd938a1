/*
 * Supplies SupportRequestViewModel instances that take no dependencies. Create returns the one
 * stateless factory kept in the nested holder, while get builds a new view model each time.
 */
package com.vellanix.app.ui.viewModel;

import dagger.internal.Factory;

public final class SupportRequestViewModel_Factory implements Factory<SupportRequestViewModel> {
  @Override
  public SupportRequestViewModel get() {
    return newInstance();
  }

  public static SupportRequestViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static SupportRequestViewModel newInstance() {
    return new SupportRequestViewModel();
  }

  // Holds the shared factory instance.
  public abstract static class InstanceHolder {
    /**
     * Initialized on first use of InstanceHolder, such as the first create call.
     */
    public static final SupportRequestViewModel_Factory INSTANCE = new SupportRequestViewModel_Factory();

    public static SupportRequestViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
