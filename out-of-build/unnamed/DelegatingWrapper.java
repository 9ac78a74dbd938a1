/*
 * Base for a composite media source that wraps one child source, with most mapping hooks fixed to
 * pass values through. Each child timeline change is handed to the subclass's consume. After the
 * base prepare, the subclass's onReset runs. Period ids are mapped through transformState.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class DelegatingWrapper extends CompositeSource {
    
    public final Source delegate;
    
    public DelegatingWrapper(Source delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public abstract void releasePeriod(Period period);
    
    @Override
    public final boolean hasSingleWindow() {
        delegate.hasSingleWindow();
        // Reports a single window whatever the delegate answers.
        return true;
    }
    
    @Override
    public final void onChildTimelineChanged(Object key, Source source, TimelineInfo timeline) {
        consume(timeline);
    }
    
    @Override
    public final MediaItemInfo getMediaItem() {
        return delegate.getMediaItem();
    }
    
    @Override
    public final long mapMediaTime(Object key, long position, @Nullable PeriodId selection) {
        return position;
    }
    
    @Override
    @Nullable
    public final TimelineInfo getInitialTimeline() {
        delegate.getInitialTimeline();
        // Returns null whatever the delegate's initial timeline is.
        return null;
    }
    
    @Override
    @Nullable
    public final PeriodId mapPeriodId(Object key, PeriodId mediaPeriodId) {
        return transformState(mediaPeriodId);
    }
    
    @Override
    public final int mapWindowIndex(Object key, int windowIndex) {
        // Every window index maps to 0, in line with the single window reported above.
        return 0;
    }
    
    @Override
    public final void prepareInternal(@Nullable TransferObserver observer) {
        super.prepareInternal(observer);
        // onReset runs only after the superclass has finished preparing with the observer.
        onReset();
    }
    
    public abstract void onReset();
    
    @Nullable
    public PeriodId transformState(PeriodId mediaPeriodId) {
        throw null;
    }
    
    public abstract void consume(TimelineInfo timeline);
    
}
