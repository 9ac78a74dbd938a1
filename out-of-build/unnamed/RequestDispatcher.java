/*
 * Loads an ad request by running its items through registered adapters and collecting the outcome
 * in one shared future. The first load call stores the request and builds a RequestState over its
 * items. It prepares the pipeline and then starts every item the state hands out; later calls only
 * return the same future. For each item, an adapter attempt is made, the pipeline tracks it, and
 * an ItemCallback handles the result on the executor. loadNextItem and getRequestState are static
 * entry points that let code outside this class start another item or read the state.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestDispatcher {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final AdapterRegistry adapterRegistry;
    public final AdLoaderPipeline pipeline;
    public final ItemListener itemListener;
    public AdRequestInfo requestInfo;
    public RequestState requestState;
    /**
     * Makes sure load does its work once, even when it is called from several threads.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public final ResultFuture resultFuture = ResultFuture.create();

    public RequestDispatcher(Executor executor, ScheduledExecutorService scheduledExecutorService, AdapterRegistry adapterRegistry, AdLoaderPipeline adLoaderPipeline, ItemListener adLoaderItemListener) {
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.adapterRegistry = adapterRegistry;
        this.pipeline = adLoaderPipeline;
        this.itemListener = adLoaderItemListener;
    }

    public static RequestState getRequestState(RequestDispatcher dispatcher) {
        return dispatcher.requestState;
    }

    public static void loadNextItem(RequestDispatcher dispatcher, AdItem adResponse) {
        dispatcher.loadItem(adResponse);
    }

    private final void loadItem(@Nullable AdItem adResponse) {
        ListenableResult result = requestFromAdapters(adResponse);
        this.pipeline.trackItem(
                this.requestInfo,
                adResponse,
                result,
                this.itemListener
        );
        // The callback is added after the pipeline starts tracking, so tracking is in place before
        // any outcome is handled.
        FutureUtils.addCallback(
                result,
                new ItemCallback(this, adResponse),
                this.executor
        );
    }

    /**
     * Adapter names are tried in list order, skipping missing adapters and those whose canLoad is
     * false. If none accepts, or the list is empty, the result fails at once with ErrorResult(3).
     */
    public final synchronized ListenableResult requestFromAdapters(AdItem adResponse) {
        // The first adapter that accepts the item loads it, bounded by the item's timeout.
        for (String adapterName : (List<String>) adResponse.adapterNames) {

            AdAdapter adAdapter = this.adapterRegistry.getAdapter(adResponse.format, adapterName);
            if (adAdapter != null && adAdapter.canLoad(this.requestInfo, adResponse)) {
                return FutureUtils.withTimeout(adAdapter.load(this.requestInfo, adResponse), adResponse.timeoutMillis, TimeUnit.MILLISECONDS, this.scheduler);
            }
        }
        return FutureUtils.immediateFailed(new ErrorResult(3));
    }

    public final synchronized ListenableResult load(AdRequestInfo adRequestMessage) {
        // getAndSet returns false only for the first caller, so only that caller gets past this
        // check.
        if (!this.started.getAndSet(true)) {
            // A request with no items fails the future with code 3. requestInfo and requestState
            // are then left unset.
            if (adRequestMessage.payload.items.isEmpty()) {
                this.resultFuture.setFailure(new StateUpdate(3, StateFactory.fromRequest(adRequestMessage)));
            } else {
                this.requestInfo = adRequestMessage;
                this.requestState = new RequestState(adRequestMessage, this.pipeline, this.resultFuture);
                this.pipeline.prepare(this.requestInfo.payload.items);
                // Starts items until next returns null, so several items can be in flight at the
                // same time.
                for (AdItem adResponse = this.requestState.next(); adResponse != null; adResponse = this.requestState.next()) {
                    loadItem(adResponse);
                }
            }
        }
        // Every call returns the same future, whether load failed at once or started, or the call
        // was a repeat.
        return this.resultFuture;
    }
}
