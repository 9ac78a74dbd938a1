/*
 * Copies a stored bundle into a target object under the key content_info. The target must be a
 * Bundle, and any bundle already under that key is replaced.
 */
package unnamed;

import android.os.Bundle;

public final class ContentInfoSetter implements BundleWriter {
    public final Bundle contentInfo;

    public ContentInfoSetter(Bundle bundle) {
        this.contentInfo = bundle;
    }

    @Override
    public final void putContentInfo(Object object) {
        ((Bundle)object).putBundle("content_info", this.contentInfo);
    }
}
