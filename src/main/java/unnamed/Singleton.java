/*
 * Holds the single instance created when the class initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton {

    @NotNull
    public static final Singleton INSTANCE = new Singleton();
}
