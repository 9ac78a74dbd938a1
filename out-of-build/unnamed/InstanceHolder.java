/*
 * Holds one eagerly created InstanceImpl, returned to every getInstance caller.
 */
package unnamed;

public abstract class InstanceHolder {
  public static final InstanceImpl instance = new InstanceImpl();

  public static InstanceImpl getInstance() {
    return instance;
  }
}
