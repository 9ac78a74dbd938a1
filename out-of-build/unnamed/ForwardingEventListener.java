/*
 * Relays media load events from a child source to its owning composite source. Before each event,
 * updateWindowState maps the child's period id into the owner's terms and may swap in new
 * dispatchers. translateEventTime then maps the event's start and end times. Events whose period
 * id cannot be mapped are dropped.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class ForwardingEventListener implements MediaEventListener, DrmEventListener {
    public final CompositeSource sessionOwner;
    /**
     * These two dispatchers are cached and replaced only when the mapped period id changes, so
     * events for the same period reuse them.
     */
    public EventDispatcher listener;
    public DrmEventDispatcher drmListener;
    public final Object windowKey;

    public ForwardingEventListener(CompositeSource owner, Object windowKey) {
        this.sessionOwner = owner;
        this.listener = owner.eventDispatcher(null);
        this.drmListener = owner.drmDispatcher(null);
        this.windowKey = windowKey;
    }

    /**
     * Maps both times through the owner. If neither changes, the same object is returned and
     * nothing is allocated. If either changes, for example a start of 2000 mapped to 7000, a new
     * object is built from the mapped times with the track type and format; its other arguments
     * are fixed values.
     */
    private final MediaLoadData translateEventTime(MediaLoadData loadData, @Nullable PeriodId periodId) {
        long startTime = this.sessionOwner.mapTime(this.windowKey, loadData.startTimeMs, periodId);
        long endTime = this.sessionOwner.mapTime(this.windowKey, loadData.endTimeMs, periodId);
        if (startTime != loadData.startTimeMs || endTime != loadData.endTimeMs) {
            loadData = new MediaLoadData(1, loadData.trackType, loadData.format, 0, null, startTime, endTime);
        }
        return loadData;
    }

    /**
     * Returns false, so the caller drops the event, only when a non-null period id maps to null. A
     * null period id skips mapping and leaves mappedId null. Each dispatcher is compared with
     * mappedId and rebuilt for window 0 when they differ.
     */
    private final boolean updateWindowState(int windowIndex, @Nullable PeriodId periodId) {
        PeriodId mappedId = null;
        if (periodId != null && (mappedId = this.sessionOwner.mapPeriodId(this.windowKey, periodId)) == null) {
            return false;
        }
        this.sessionOwner.mapWindowIndex(this.windowKey, 0);
        EventDispatcher dispatcher = this.listener;
        if (!EqualityUtils.areEqual(dispatcher.periodId, mappedId)) {
            this.listener = this.sessionOwner.eventDispatcherFor(0, mappedId);
        }
        DrmEventDispatcher drmDispatcher = this.drmListener;
        if (!EqualityUtils.areEqual(drmDispatcher.periodId, mappedId)) {
            this.drmListener = this.sessionOwner.drmDispatcherFor(0, mappedId);
        }
        return true;
    }

    @Override
    public final void onMediaEvent(int windowIndex, @Nullable PeriodId periodId, MediaLoadData loadData) {
        // The incoming window index is not forwarded; window 0 is always passed.
        if (this.updateWindowState(0, periodId)) {
            this.listener.dispatchMediaEvent(this.translateEventTime(loadData, periodId));
        }
    }

    @Override
    public final void onMediaLoad(int windowIndex, @Nullable PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData) {
        if (this.updateWindowState(0, periodId)) {
            this.listener.dispatchLoad(loadInfo, this.translateEventTime(loadData, periodId));
        }
    }

    @Override
    public final void onMediaLoadCompleted(int windowIndex, @Nullable PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData) {
        if (this.updateWindowState(0, periodId)) {
            this.listener.dispatchLoadCompleted(loadInfo, this.translateEventTime(loadData, periodId));
        }
    }

    @Override
    public final void onMediaLoadError(int windowIndex, @Nullable PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {
        if (this.updateWindowState(0, periodId)) {
            this.listener.dispatchLoadError(loadInfo, this.translateEventTime(loadData, periodId), error, wasCanceled);
        }
    }

    @Override
    public final void onMediaLoadCanceled(int windowIndex, @Nullable PeriodId periodId, LoadInfo loadInfo, MediaLoadData loadData) {
        if (this.updateWindowState(0, periodId)) {
            this.listener.dispatchLoadCanceled(loadInfo, this.translateEventTime(loadData, periodId));
        }
    }
}
