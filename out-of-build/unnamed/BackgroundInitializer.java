/*
 * Starts background initialization. The context constructor submits an InitializerTask, given this
 * instance and the context, to the shared AdExecutors.BACKGROUND executor; the no-argument
 * constructor submits nothing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ExecutorService;

public final class BackgroundInitializer {
    @VisibleForTesting
    InitializationListener listener;
    @VisibleForTesting
    boolean initialized;
    public final ExecutorService executor = AdExecutors.BACKGROUND;

    public BackgroundInitializer(Context context) {
        this.executor.execute(new InitializerTask(this, context));
    }

    public BackgroundInitializer() {
    }

    public static ExecutorService getExecutor(BackgroundInitializer initializer) {
        return initializer.executor;
    }
}
