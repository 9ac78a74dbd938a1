/*
 * Adapts an Android Handler to HandlerApi, passing most calls straight through. Obtained messages
 * are wrapped in PooledMessage objects drawn from a static pool shared by every instance.
 * obtainMessage takes a wrapper with acquireMessage and pairs it with a platform message from this
 * handler and with this wrapper. recycleMessage puts the wrapper back into the pool. The pool is
 * guarded by locking the list itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class HandlerWrapper implements HandlerApi {

    public final Handler handler;

    /** List used to cache messages for reuse. Access must be synchronized. */
    @GuardedBy("messagePool")
    private static final List<PooledMessage> messagePool = new ArrayList<>(50);

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds the message back only while the pool holds fewer than 50. Once 50 are held, further
     * recycled messages are dropped and left to garbage collection.
     */
    public static void recycleMessage(PooledMessage message) {
        synchronized (messagePool) {
            if (messagePool.size() < 50) {
                messagePool.add(message);
            }
        }
    }

    /**
     * Takes from the end of the list, so reuse is last-in first-out and no elements shift. An
     * empty pool yields a new PooledMessage constructed with null.
     */
    public static PooledMessage acquireMessage() {
        synchronized (messagePool) {
            if (messagePool.isEmpty()) {
                return new PooledMessage(null);
            }
            return messagePool.remove(messagePool.size() - 1);
        }
    }

    @Override
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMs) {
        // uptimeMs uses the SystemClock.uptimeMillis time base, as Handler requires.
        return this.handler.sendEmptyMessageAtTime(what, uptimeMs);
    }

    @Override
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public final HandlerMessage obtainMessage(int what) {
        PooledMessage message = HandlerWrapper.acquireMessage();
        // Pairs a platform message obtained from this handler with this wrapper before handing it
        // out.
        message.setMessage(handler.obtainMessage(what), this);
        return message;
    }

    @Override
    public final HandlerMessage obtainMessage(int what, int arg1, int arg2) {
        PooledMessage message = HandlerWrapper.acquireMessage();
        message.setMessage(handler.obtainMessage(what, arg1, arg2), this);
        return message;
    }

    @Override
    public final boolean sendMessageAtFrontOfQueue(HandlerMessage message) {
        // Expects a message obtained from a HandlerWrapper; any other HandlerMessage
        // implementation causes a ClassCastException.
        return ((PooledMessage) message).sendAtFrontOfQueue(this.handler);
    }

    @Override
    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    @Override
    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public final HandlerMessage obtainMessage(int what, @Nullable Object obj) {
        PooledMessage message = HandlerWrapper.acquireMessage();
        message.setMessage(handler.obtainMessage(what, obj), this);
        return message;
    }

    @Override
    public final void removeCallbacksAndMessages(@Nullable Object token) {
        // Following Handler semantics, a null token removes every pending callback and message.
        this.handler.removeCallbacksAndMessages(token);
    }

    @Override
    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }
}
