/*
 * Wraps a media period whose timeline starts offsetUs later than the caller's. Positions going in
 * are reduced by the offset, and positions coming out are increased by it. Sample streams are
 * wrapped the same way. prepare must run before the child calls back, because the callback it
 * stores is used by onPrepared and onContinueLoadingRequested.
 */
package unnamed;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public final MediaPeriod wrappedPeriod;
    public final long offsetUs;
    public MediaPeriodCallback callback;

    public OffsetMediaPeriod(MediaPeriod period, long offsetUs) {
        this.wrappedPeriod = period;
        this.offsetUs = offsetUs;
    }

    @Override
    public final long seekToUs(long positionUs) {
        // With offsetUs 1000000, seeking to 3000000 asks the child for 2000000. If the child
        // returns 2000000, the caller gets 3000000 back.
        return this.offsetUs + this.wrappedPeriod.seekToUs(positionUs - this.offsetUs);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.wrappedPeriod.reevaluateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        // Only the playback position is shifted. The rebuilt loading info keeps every other field
        // the builder copies.
        LoadingInfoBuilder builder = loadingInfo.buildUpon();
        builder.setPlaybackPositionUs(loadingInfo.playbackPositionUs - this.offsetUs);
        LoadingInfo adjusted = builder.build();
        return this.wrappedPeriod.continueLoading(adjusted);
    }

    @Override
    public final void onPrepared(MediaPeriod period) {
        // Reports this wrapper rather than the child, so the caller only ever sees shifted times.
        this.callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceLoader loader) {
        // The loader must be a MediaPeriod, or this cast throws.
        MediaPeriod source = (MediaPeriod)loader;
        this.callback.onContinueLoadingRequested(this);
    }

    public final MediaPeriod getWrappedPeriod() {
        return this.wrappedPeriod;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        this.wrappedPeriod.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return this.offsetUs + this.wrappedPeriod.getAdjustedSeekPositionUs(positionUs - this.offsetUs, seekParameters);
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        this.wrappedPeriod.discardBuffer(positionUs - this.offsetUs, toKeyframe);
    }

    /**
     * Non-null entries in streams must be OffsetSampleStream wrappers. They are unwrapped so the
     * child sees its own streams and reset flags.
     */
    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; ++i) {
            OffsetSampleStream offsetStream = (OffsetSampleStream)streams[i];
            childStreams[i] = offsetStream != null ? offsetStream.getChildStream() : null;
        }
        long selectedPositionUs = this.wrappedPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - this.offsetUs);
        for (int i = 0; i < streams.length; ++i) {
            SampleStream childStream = childStreams[i];
            if (childStream == null) {
                streams[i] = null;
                continue;
            }
            SampleStream current = streams[i];
            // An existing wrapper is kept when it still wraps the child's stream. A new wrapper is
            // made only for new or changed streams, and a null child stream clears the slot.
            if (current == null || ((OffsetSampleStream)current).getChildStream() != childStream) {
                streams[i] = new OffsetSampleStream(childStream, this.offsetUs);
            }
        }
        return selectedPositionUs + this.offsetUs;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.wrappedPeriod.getBufferedPositionUs();
        // Long.MIN_VALUE is a marker here and is passed through unshifted; adding the offset would
        // turn it into an ordinary-looking position.
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + bufferedPositionUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.wrappedPeriod.getNextLoadPositionUs();
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + nextLoadPositionUs;
    }

    @Override
    public final long readDiscontinuity() {
        long discontinuityUs = this.wrappedPeriod.readDiscontinuity();
        // This value, Long.MIN_VALUE plus one, is returned unchanged rather than shifted, like the
        // marker in the buffered and next-load positions.
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.offsetUs + discontinuityUs;
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.wrappedPeriod.getTrackGroups();
    }

    @Override
    public final void maybeThrowPrepareError() {
        this.wrappedPeriod.maybeThrowPrepareError();
    }

    @Override
    public final boolean isLoading() {
        return this.wrappedPeriod.isLoading();
    }
}
