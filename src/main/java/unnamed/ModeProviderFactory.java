/*
 * Creates and returns a new GeoAssetHelper through its no-argument constructor on each call.
 */
package unnamed;

public final class ModeProviderFactory {
  private ModeProviderFactory() {
  }

  public static GeoAssetHelper create() {
    return new GeoAssetHelper();
  }
}
