/*
 * Binder interface that receives one AdTemplate result through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(AdTemplate template);
}
