package unnamed;

public final class BooleanFlag extends ConfigFlag {
    /**
     * The source argument is ignored and 1 is always passed on.
     */
    public BooleanFlag(String name, Object defaultValue, int source) {
        super(name, defaultValue, 1);
    }

    public static ConfigFlag create(String name, boolean defaultValue) {
        return new BooleanFlag(name, Boolean.valueOf(defaultValue), 1);
    }
}
