/*
 * Declares the contract for a component that consumes a MediaSampleStream and renders it against a
 * playback position, and that also accepts typed messages as a MessageTarget. Positions, offsets
 * and elapsed time are given in microseconds.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface PlaybackRenderer extends MessageTarget {
    void setTimeline(PlaybackTimeline timeline);

    void replaceStream(TrackFormat[] formats, MediaSampleStream stream, long startPositionUs, long offsetUs, MediaPeriodKey periodKey);

    /**
     * Receives the formats, the stream, a start position and an offset, plus the caller's joining
     * and mayRenderStartOfStream flags.
     */
    void enable(RendererConfig config, TrackFormat[] formats, MediaSampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, MediaPeriodKey periodKey);

    void init(int index, PlayerIdentity playerIdentity, ClockSource clock);

    void resetPosition(long positionUs);

    void setPlaybackSpeed(float currentSpeed, float targetSpeed);

    void reset();

    void stop();

    /**
     * May return null, so callers must check before using the clock.
     */
    @Nullable
    PositionClock getMediaClock();

    RenderCapabilities getCapabilities();

    @Nullable
    MediaSampleStream getStream();

    int getTrackType();

    void start();

    String getName();

    boolean isReady();

    boolean isEnded();

    boolean hasReadStreamToEnd();

    void disable();

    void release();

    void flush();

    /**
     * Called with the current playback position and the elapsed realtime, both in microseconds.
     */
    void render(long positionUs, long elapsedRealtimeUs);

    boolean isCurrentStreamFinal();

    void maybeThrowStreamError();

    int getState();

    long getStreamOffset();

    void setCurrentStreamFinal();

    /**
     * Redeclared so that an implementation may throw RenderException while handling a message.
     */
    @Override
    void handleMessage(int messageType, @Nullable Object message) throws RenderException;
}
