package unnamed;

import androidx.annotation.NonNull;

public interface ConnectionFailedListener {
    /**
     * Receives the result describing why a connection failed.
     */
    void onConnectionFailed(@NonNull ConnectionResult connectionResult);
}
