/*
 * Merges the playback, source, transfer and session listener interfaces with codec, decoder, DRM,
 * frame, player and load events, so that one implementation receives all of them. The seven
 * methods marked as overrides restate signatures that the merged interfaces already declare.
 * Several callbacks take a nullable period key or load outcome, so implementations must handle
 * null.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

public interface MediaEventListener extends PlaybackListener, SourceListener, TransferEventsListener, SessionListener {
    /**
     * Codec errors are delivered as plain exceptions, one method for audio and one for video.
     */
    void onAudioCodecError(Exception error);

    void onVideoCodecError(Exception error);

    void onDroppedFrames(int droppedFrames, long elapsedMs);

    void onAudioDisabled(DecoderStats stats);

    /**
     * Reports an audio underrun with the buffer size, its length in milliseconds and the time
     * since the last feed.
     */
    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onVideoFrameProcessingOffset(long offsetUs);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDisabled(DecoderStats stats);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onPlayerReleased();

    void onDrmSessionError(Exception error);

    /**
     * Gives a total processing offset together with the number of frames it covers, not a
     * per-frame value.
     */
    void onVideoFrameProcessed(long totalProcessingOffsetUs, int frameCount);

    void onAudioDecoderReleased(String decoderName);

    void onAudioInputFormatChanged(FormatInfo format);

    void onAudioEnabled(DecoderStats stats);

    void onVideoDecoderEnabled(DecoderStats stats);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoFormatChanged(FormatInfo format);

    /**
     * Unlike the overridden load callbacks below, these take a load record with no window index,
     * and the outcome may be null.
     */
    void onLoadCompleted(LoadEventRecord loadEventInfo, @Nullable LoadOutcome mediaLoadData);

    void onLoadCanceled(LoadEventRecord loadEventInfo, @Nullable LoadOutcome mediaLoadData);

    void onDrmKeysRestored();

    void onPlayerStateChanged(PlayerState state);

    void onPlayerReady(PlayerHandle player, Looper looper);

    /**
     * The cue list has no element type, so implementations must cast its items themselves.
     */
    void onCuesChanged(List cues, @Nullable MediaPeriodKey mediaPeriodId);

    @Override
    void onDataReported(int windowIndex, @Nullable MediaPeriodKey mediaPeriodId, MediaLoadInfo mediaLoadData);

    @Override
    void onLoadStarted(int windowIndex, @Nullable MediaPeriodKey mediaPeriodId, LoadTaskInfo loadEventInfo, MediaLoadInfo mediaLoadData);

    @Override
    void onLoadSucceeded(int windowIndex, @Nullable MediaPeriodKey mediaPeriodId, LoadTaskInfo loadEventInfo, MediaLoadInfo mediaLoadData);

    /**
     * Also carries the IOException and whether the load was cancelled.
     */
    @Override
    void onLoadError(int windowIndex, @Nullable MediaPeriodKey mediaPeriodId, LoadTaskInfo loadEventInfo, MediaLoadInfo mediaLoadData, IOException ioException, boolean wasCanceled);

    @Override
    void onLoadStopped(int windowIndex, @Nullable MediaPeriodKey mediaPeriodId, LoadTaskInfo loadEventInfo, MediaLoadInfo mediaLoadData);

    @Override
    void onMediaItemTransition(@Nullable MediaItemInfo mediaItem, int reason);

    @Override
    void onPlayerErrorChanged(@Nullable PlaybackError error);

    void onPlaybackStateChanged(PlayerState state);

    void onRenderersChanged(String playerState);
}
