/*
 * Supplies FirebaseMain objects: one stateless factory is shared through the nested holder, and
 * each get call builds a new FirebaseMain with no arguments and no caching.
 */
package com.vellanix.app.database.remote;

import dagger.internal.Factory;
import unnamed.FirebaseMain;

public final class FireBaseMain_Factory implements Factory<FirebaseMain> {
  @Override
  public FirebaseMain get() {
    return newInstance();
  }

  public static FireBaseMain_Factory create() {
    return Holder.instance();
  }

  public static FirebaseMain newInstance() {
    return new FirebaseMain();
  }

  // Holds the shared factory instance.
  public abstract static class Holder {
    /**
     * Created when Holder is first initialized, at the latest on the first create call.
     */
    public static final FireBaseMain_Factory INSTANCE = new FireBaseMain_Factory();

    public static FireBaseMain_Factory instance() {
      return INSTANCE;
    }
  }
}
