/*
 * Boolean config flag; create boxes the default and always passes 1 as the source.
 */
package unnamed;

public final class BooleanFlag extends ConfigFlag {
    public BooleanFlag(String name, Object defaultValue, int source) {
        super(name, defaultValue, source);
    }

    public static ConfigFlag create(String name, boolean defaultValue) {
        return new BooleanFlag(name, Boolean.valueOf(defaultValue), 1);
    }
}
