/*
 * Receives the ConnectionResult of a failed connection attempt.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(@NonNull ConnectionResult connectionResult);
}
