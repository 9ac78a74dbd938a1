/*
 * Gives every caller the same lazily created registry through double-checked locking, and exposes
 * its entries as a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Lazily created shared instance holding a set of entries.
 */
public class SingletonRegistry {

    public static volatile SingletonRegistry instance;
    public final Set entries = new HashSet<Object>();

    public static SingletonRegistry getInstance() {

        SingletonRegistry result = instance;
        // The volatile field, together with the second read under the class lock, ensures only one
        // instance is created and is seen fully constructed.
        if (result == null) {
            synchronized (SingletonRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new SingletonRegistry();
                }
            }
        }
        return result;
    }

    public Set getEntries() {
        synchronized (entries) {
            // Returns a view over entries rather than a copy, so later changes to the set show
            // through it.
            return Collections.unmodifiableSet(entries);
        }
    }
}
