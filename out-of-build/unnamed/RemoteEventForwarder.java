/*
 * Delivers each reward event to a local listener registry and, when a remote listener is present,
 * to that remote listener as well. Remote failures are logged and never rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteEventForwarder implements ListenerAdapter {
    public final ListenerRegistry localListener;
    public final RemoteListener remoteListener;

    public RemoteEventForwarder(ListenerRegistry localListener, RemoteListener remoteListener) {
        this.localListener = localListener;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onEvent(RewardItem rewardItem) {
        // The local registry is always notified first, even when there is no remote listener.
        this.localListener.handleEvent(rewardItem);
        if (this.remoteListener != null) {
            try {
                this.remoteListener.deliverRewardItem(rewardItem);
            } catch (RemoteException e) {
                LogUtil.logError("#007 Could not call remote method.", e);
            }
        }
        // A separate try block means that if deliverRewardItem throws RemoteException, deliverCode
        // is still attempted with the item's code.
        if (this.remoteListener != null) {
            try {
                this.remoteListener.deliverCode(rewardItem.code);
            } catch (RemoteException e) {
                LogUtil.logError("#007 Could not call remote method.", e);
            }
        }
    }
}
