package unnamed;

import android.os.IInterface;

/**
 * Binder interface; its methods run across process boundaries.
 */
public interface IMobileAdsService extends IInterface {
    /**
     * Retrieves an adapter creator.
     */
    AdapterCreatorBinder getAdapterCreator();

    /**
     * Retrieves the version of the lite SDK.
     */
    SdkVersionInfo getLiteSdkVersion();
}
