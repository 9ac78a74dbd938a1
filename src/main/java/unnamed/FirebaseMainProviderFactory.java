/*
 * Returns the FirebaseMain that FireBaseMain_Factory.newInstance gives, a factory in another
 * package.
 */
package unnamed;

import com.vellanix.app.database.remote.FireBaseMain_Factory;

public final class FirebaseMainProviderFactory {
  private FirebaseMainProviderFactory() {
  }

  public static FirebaseMain create() {
    return FireBaseMain_Factory.newInstance();
  }
}
