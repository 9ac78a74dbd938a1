/*
 * Holds one shared ServiceLocator, created when the interface is initialized by wrapping a new
 * ServiceLocatorDelegate in a DelegatingServiceLocator.
 */
package unnamed;

public interface ServiceLocator {
    static final ServiceLocator instance = createInstance();

    static ServiceLocator createInstance() {
        ServiceLocatorDelegate delegate = new ServiceLocatorDelegate();
        return new DelegatingServiceLocator(delegate);
    }
}
