/*
 * Reads an advertising ID string by reflection and stores it in a shared signal builder. The
 * constructor passes the base class fixed strings and a fixed index instead of its own name and
 * index arguments. loadAdvertisingId then calls the base class's method and splits the result into
 * a value and a detail.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class AdIdTask extends BaseAdTask {
    public AdIdTask(
            TaskEnvironment environment,
            String className,
            String methodName,
            SignalBuilder builder,
            int attempt,
            int signalIndex) {
        super(
                environment,
                "6JHAw9/xzu8LcH4q9f7Udi9sTntehS9dfukXhX8DEHhp54WYBhd6ZhWkqnOAMGmY",
                "bFK3lRg0oaTUwYDrSsMiLa/j4LG9nRlI5KKEyt63x08=",
                builder,
                attempt,
                51);
    }

    @Override
    public final void loadAdvertisingId() throws IllegalAccessException, InvocationTargetException {
        // Both setters run under the builder's lock, so any other code locking the builder never
        // sees a value without its matching detail.
        synchronized (this.builder) {
            // The call has no receiver and no arguments, so the reflected method must be static;
            // its result must be a String or the cast throws.
            String result = (String) this.method.invoke(null, null);
            AdIdInfo adIdInfo = new AdIdInfo(result);
            this.builder.setAdIdValue(adIdInfo.value);
            this.builder.setAdIdDetail(adIdInfo.detail);
        }
    }
}
