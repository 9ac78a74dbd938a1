/*
 * Binds the stored request on run. Only a successful bind notifies the owner through the static
 * ServiceOwner.onBound; a failed bind is only logged.
 */
package unnamed;

public final class BindRunnable implements Runnable {
    public final ServiceConnector connection;
    public final ConnectionRequest request;
    public final ServiceOwner owner;

    public BindRunnable(ServiceOwner owner, ServiceConnector connection, ConnectionRequest request) {
        this.connection = connection;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (connection.bind(request)) {
            ServiceOwner.onBound(owner);
        }
        else {
            LogUtil.log("Could not bind.");
        }
    }
}
