/*
 * Static setters for VellaNixApp's two injected worker factories, which stay unreadable lateinit
 * fields until these run; the private constructor keeps the class from being instantiated.
 */
package com.vellanix.app;

import unnamed.SoonSubStopWorkerFactory;
import unnamed.VpnWorkerFactory;

public final class VellaNixApp_MembersInjector {
  private VellaNixApp_MembersInjector() {
  }

  public static void injectSoonSubStopWorkerFactory(VellaNixApp instance,
      SoonSubStopWorkerFactory soonSubStopWorkerFactory) {
    instance.soonSubStopWorkerFactory = soonSubStopWorkerFactory;
  }

  public static void injectWorkerFactory(VellaNixApp instance, VpnWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
