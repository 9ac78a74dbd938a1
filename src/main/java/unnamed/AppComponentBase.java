package unnamed;

import com.vellanix.app.VellaNixApp;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component's entry points, as Hilt would generate them for VellaNixApp.
 * serverRepository() is the entry point of the VPN service.
 */
public abstract class AppComponentBase implements
  FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
  ServiceComponentManager.ServiceComponentBuilderEntryPoint,
  SingletonComponent,
  GeneratedComponent {
  /**
   * Fills VellaNixApp's injected members.
   */
  public abstract void injectVellaNixApp(VellaNixApp vellaNixApp);

  /**
   * Returns ServerRepository as bound in the singleton component, for callers that are not
   * injected themselves.
   */
  public abstract ServerRepository serverRepository();
}
