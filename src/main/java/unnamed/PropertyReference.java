/*
 * Kotlin property type that is also a one-argument function, giving the value and delegate for a
 * receiver and a getter that is itself a function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface PropertyReference extends KProperty, Function1 {

    interface Getter extends KProperty.Getter, Function1 {
    }

    Object get(Object receiver);

    Object getDelegate(Object receiver);

    Getter getGetter();
}
