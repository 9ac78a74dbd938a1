/*
 * Stands in for a media period before the real one exists. setMediaSource attaches a source once,
 * createPeriod asks that source for the real period, and most MediaPeriod calls are then forwarded
 * to it. prepare stores the callback and prepares the real period only if it already exists;
 * otherwise createPeriod prepares it once it is created. A pending position override replaces the
 * start position when preparing and in the first selectTracks call. Callbacks from the real period
 * are passed on to the stored callback with this wrapper as the source.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class MaskingMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public final MediaPeriodId mediaPeriodId;
    public final Allocator allocator;
    public MediaPeriod mediaPeriod;
    public MediaSource mediaSource;
    /**
     * Override position, or the unset marker when there is none; the first selectTracks call
     * clears it.
     */
    public long pendingSeekUs;
    /**
     * Position the period was requested at, used whenever no override is set.
     */
    public final long startPositionUs;
    /**
     * Set by prepare. It is null until then, and createPeriod uses that to decide whether to
     * prepare the new period itself.
     */
    @Nullable
    private MediaPeriodCallback callback;

    public MaskingMediaPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        this.mediaPeriodId = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        // -9223372036854775807L marks an unset position
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // The override applies only when the player asks for the original start position, but it
        // is cleared either way. Example: with start 0 and override 5000000, a call with 0 selects
        // at 5000000, and a second call with 0 stays at 0.
        long pendingSeekUs = this.pendingSeekUs;
        if (pendingSeekUs != -9223372036854775807L && positionUs == this.startPositionUs) {
            positionUs = pendingSeekUs;
        }
        this.pendingSeekUs = -9223372036854775807L;
        // This and the other plain forwarders dereference mediaPeriod directly, so createPeriod
        // must have run first.
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        // Passed on with this wrapper as the source, so the caller sees the masking period rather
        // than the inner one.
        MediaPeriodCallback callback = this.callback;
        int sdkInt = MediaUtil.SDK_INT;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final void onPrepared(MediaPeriod source) {
        MediaPeriodCallback callback = this.callback;
        int sdkInt = MediaUtil.SDK_INT;
        callback.onPrepared(this);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        // Stored first so that a later createPeriod can prepare the period it creates.
        this.callback = callback;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            // Prepares at the override if one is set, otherwise at startPositionUs; the positionUs
            // argument is not used.
            mediaPeriod.prepare(this, getPreparePositionWithOverride(this.startPositionUs));
        }
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        // Returns false before the real period exists instead of dereferencing null.
        return mediaPeriod != null && mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final long getBufferedPositionUs() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final long readDiscontinuity() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.readDiscontinuity();
    }

    @Override
    public final boolean isLoading() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod != null && mediaPeriod.isLoading();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final void maybeThrowPrepareError() {
        // Errors come from the real period if it exists, otherwise from the source's refresh, and
        // nothing is thrown when neither is set.
        MediaPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    /**
     * Returns the raw override, which is the unset marker when none is pending.
     */
    public final long getPreparePositionOverrideUs() {
        return this.pendingSeekUs;
    }

    @Override
    public final long seekToUs(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        int sdkInt = MediaUtil.SDK_INT;
        return mediaPeriod.seekToUs(positionUs);
    }

    public final long getPreparePositionUs() {
        return this.startPositionUs;
    }

    /**
     * Example: with no override, 2000000 returns 2000000; after overridePreparePositionUs(7000000)
     * it returns 7000000.
     */
    public final long getPreparePositionWithOverride(long positionUs) {
        long pendingSeekUs = this.pendingSeekUs;
        if (pendingSeekUs != -9223372036854775807L) {
            return pendingSeekUs;
        }
        return positionUs;
    }

    public final void createPeriod(MediaPeriodId id) {
        // Computed once, so the period is created and prepared at the same position.
        long preparePositionUs = getPreparePositionWithOverride(this.startPositionUs);
        MediaSource mediaSource = this.mediaSource;
        // getClass forces a NullPointerException when no source has been set.
        mediaSource.getClass();
        MediaPeriod period = mediaSource.createPeriod(id, this.allocator, preparePositionUs);
        this.mediaPeriod = period;
        // If prepare already ran, the new period is prepared now with this wrapper as its
        // callback; otherwise prepare will do it later.
        if (this.callback != null) {
            period.prepare(this, preparePositionUs);
        }
    }

    /**
     * Only selectTracks clears this value; prepare and createPeriod read it without clearing it.
     */
    public final void overridePreparePositionUs(long positionUs) {
        this.pendingSeekUs = positionUs;
    }

    /**
     * Does nothing when no period was created; otherwise a source must be set.
     */
    public final void releasePeriod() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            MediaSource mediaSource = this.mediaSource;
            mediaSource.getClass();
            mediaSource.releasePeriod(mediaPeriod);
        }
    }

    public final void setMediaSource(MediaSource mediaSource) {
        // The source can be set only once, and a second call fails the state check.
        StateChecks.checkState(this.mediaSource == null);
        this.mediaSource = mediaSource;
    }
}
