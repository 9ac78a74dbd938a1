/*
 * Declares the measurement safelist flags in the measurement namespace, applying defaults and then
 * overrides to the builder before any flag is created. isSafelistSupported is fixed at true, while
 * the two store methods read their flag's current value on each call.
 */
package unnamed;

public final class MeasurementFlags implements SafelistFlags {

    public static final BooleanFlag2 storeSafelistFlag;
    public static final BooleanFlag2 storeNullSafelistFlag;

    static {
        final FlagsBuilder flagsBuilder = new FlagsBuilder(FlagFactory.create("com.google.android.gms.measurement"))
                .applyDefaults()
                .applyOverrides();
        flagsBuilder.createFlag("measurement.collection.event_safelist", true);
        // Both store flags are created with true as their second argument.
        storeNullSafelistFlag = flagsBuilder.createFlag("measurement.service.store_null_safelist", true);
        storeSafelistFlag = flagsBuilder.createFlag("measurement.service.store_safelist", true);
    }

    @Override
    public final boolean isSafelistSupported() {
        return true;
    }

    @Override
    public final boolean storeNullSafelist() {
        // The flag value comes back as an Object and is unboxed here; a non-Boolean value would
        // throw a ClassCastException.
        return (Boolean) storeNullSafelistFlag.getValue();
    }

    @Override
    public final boolean storeSafelist() {
        return (Boolean) storeSafelistFlag.getValue();
    }
}
