/*
 * Binder interface exposing a name and a list of values.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface StringListBinder extends IInterface {
    String getName();

    List getValues();
}
