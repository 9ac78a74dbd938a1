/*
 * Binder-capable callback that receives ad metadata as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AdMetadataCallback extends IInterface {
    void onAdMetadata(Bundle bundle);
}
