/*
 * Supplies a new VolumeStateImpl on each create call; getInstance defers to DefaultFactoryHolder.
 */
package unnamed;

public final class DefaultFactory implements DependencyFactory {

  public static DefaultFactory getInstance() {
    return DefaultFactoryHolder.getInstance();
  }

  @Override
  public final Object create() {
    return new VolumeStateImpl();
  }
}
