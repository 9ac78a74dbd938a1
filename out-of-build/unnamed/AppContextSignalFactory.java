/*
 * Each call to get builds a new AppContextSignal from the static shared thread pool and the
 * context supplied by the stored provider.
 */
package unnamed;

import android.content.Context;

public final class AppContextSignalFactory implements Supplier {
    public final ValueProvider contextProvider;

    public AppContextSignalFactory(ValueProvider executorProvider, ValueProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final AppContextSignal get() {
        // The static shared pool is used here; the executor provider passed to the constructor is
        // not stored.
        ListeningExecutor executor = ThreadPools.SHARED;
        Checks.notNull(executor);
        // The stored provider must be a ContextProvider, or this cast throws.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new AppContextSignal(executor, context);
    }
}
