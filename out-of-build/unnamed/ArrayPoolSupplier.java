/*
 * Each get call returns a new ArrayPool constructed with the argument 4.
 */
package unnamed;

import java.util.function.Supplier;

public final class ArrayPoolSupplier implements Supplier {
    @Override
    public final Object get() {
        return new ArrayPool(4);
    }
}
