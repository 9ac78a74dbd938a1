/*
 * Holds one shared instance in INSTANCE; the class declares no other members.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static final Defaults INSTANCE = new Defaults();
}
