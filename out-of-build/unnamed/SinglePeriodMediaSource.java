/*
 * Media source that exposes one progressive period for a single media item. prepareSourceInternal
 * stores the transfer listener and publishes a placeholder timeline. createPeriod builds a
 * ProgressiveMediaPeriod with a fresh data source and reports back through this listener.
 * onSourceInfoRefreshed records duration, seekability and liveness, and publishes a real timeline
 * on the first report or when any of these change.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class SinglePeriodMediaSource extends BaseMediaSource implements SourceInfoListener {
    public final DataSourceFactory dataSourceFactory;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final int minLoadableRetryCount;
    public final BufferAllocator allocator;
    public final ExtractorsHolder extractorsHolder;
    /**
     * Guarded by this instance; getMediaItem and updateMediaItem are synchronized on it.
     */
    @GuardedBy("this")
    private MediaItem mediaItem;
    /**
     * True until the first source info report; while true, timelines are published wrapped as
     * placeholders.
     */
    public boolean isPlaceholder;
    /**
     * Starts as the unset marker; a report with an unset duration keeps the previous value.
     */
    public long timelineDurationUs;
    public boolean seekable;
    public boolean live;
    /**
     * Set by prepareSourceInternal and added to each data source created for a period.
     */
    @Nullable
    private TransferListener dataSourceListener;

    public SinglePeriodMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, ExtractorsHolder extractorsHolder, LoadErrorHandlingPolicy loadErrorHandlingPolicy, BufferAllocator allocator, int minLoadableRetryCount, MediaSourceMarker marker) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsHolder = extractorsHolder;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.allocator = allocator;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.isPlaceholder = true;
        // -9223372036854775807L marks an unset time
        this.timelineDurationUs = -9223372036854775807L;
    }

    /**
     * Periods must be the ProgressiveMediaPeriod instances that createPeriod returns; any other
     * type throws ClassCastException.
     */
    @Override
    public final void releasePeriod(MediaPeriod period) {
        ((ProgressiveMediaPeriod) period).release();
    }

    @Override
    public final synchronized void updateMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
        // An unset duration keeps the known one, so a report without a duration does not erase an
        // earlier duration.
        if (durationUs == -9223372036854775807L) {
            durationUs = this.timelineDurationUs;
        }
        // Example: the first report always publishes because isPlaceholder is true, while a later
        // report with the same duration, seekable and live values publishes nothing.
        if (this.isPlaceholder || this.timelineDurationUs != durationUs || this.seekable != isSeekable || this.live != isLive) {
            this.timelineDurationUs = durationUs;
            this.seekable = isSeekable;
            this.live = isLive;
            this.isPlaceholder = false;
            refreshSourceInfo();
        }
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId id, Allocator periodAllocator, long startPositionUs) {
        // Each period gets its own data source.
        DataSource dataSource = this.dataSourceFactory.createDataSource();
        TransferListener listener = this.dataSourceListener;
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        LocalConfiguration localConfiguration = getMediaItem().localConfiguration;
        // Throws NullPointerException if the media item has no local configuration.
        localConfiguration.getClass();
        Object format = ProgressiveMediaPeriod.DEFAULT_FORMAT;
        getPlayerId();
        return new ProgressiveMediaPeriod(localConfiguration.uri, dataSource, new ExtractorAdapter(this.extractorsHolder.extractorsFactory), this.loadErrorHandlingPolicy, createDrmEventDispatcher(id), this.allocator, createEventDispatcher(id), this, periodAllocator, null, this.minLoadableRetryCount, MediaUtil.msToUs(-9223372036854775807L));
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void prepareSourceInternal(@Nullable TransferListener listener) {
        this.dataSourceListener = listener;
        // Throws NullPointerException when called on a thread that has no Looper.
        Looper.myLooper().getClass();
        getPlayerId();
        // Publishes a placeholder timeline right away, before any source info arrives.
        refreshSourceInfo();
    }

    @Override
    public final void releaseSourceInternal() {
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    public final void refreshSourceInfo() {
        Object uid = SinglePeriodTimeline.UID;
        MediaItem item = getMediaItem();
        // Duration and window length both use timelineDurationUs, and live configuration is
        // attached only for live sources.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.timelineDurationUs, this.timelineDurationUs, 0L, 0L, this.seekable, false, false, null, item, this.live ? item.liveConfiguration : null);
        // Wrapped in a PlaceholderTimeline until the first refresh clears isPlaceholder.
        publishTimeline(this.isPlaceholder ? new PlaceholderTimeline(this, timeline) : timeline);
    }
}
