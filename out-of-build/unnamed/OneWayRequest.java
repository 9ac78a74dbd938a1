/*
 * Request that needs only an acknowledgement. A response whose ack flag is true completes it with
 * no value, and any other response fails it with error code 4.
 */
package unnamed;

import android.os.Bundle;

public final class OneWayRequest extends BaseRequest {
    public OneWayRequest(int id, int type, Bundle data) {
        super(id, type, data);
    }

    @Override
    public final void onResponse(Bundle bundle) {
        // A missing ack key counts as false, so the request fails.
        if (bundle.getBoolean("ack", false)) {
            this.complete(null);
        } else {
            this.fail(new RequestError(4, "Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
