/*
 * Each call to get builds a new ContextSignal from the static shared thread pool and the context
 * read from the stored provider, which must be a ContextProvider.
 */
package unnamed;

import android.content.Context;

public final class ContextSignalFactory implements Supplier {
    public final ValueProvider contextProvider;

    public ContextSignalFactory(ValueProvider executorProvider, ValueProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextSignal get() {
        ListeningExecutor executor = ThreadPools.SHARED;
        Checks.notNull(executor);
        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new ContextSignal(executor, context);
    }
}
