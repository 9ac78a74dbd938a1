package unnamed;

public enum CacheReplayPolicy {
    START,

    STOP,

    STOP_AND_RESET_REPLAY_CACHE;

    CacheReplayPolicy() {}

    /**
     * Returns a new array holding every constant.
     */
    public static final CacheReplayPolicy[] allValues() {
        // A fresh array is made on each call, so callers may change it freely.
        return new CacheReplayPolicy[]{START, STOP, STOP_AND_RESET_REPLAY_CACHE};
    }
}
