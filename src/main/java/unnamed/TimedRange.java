/*
 * Holds a named span of time, with immutable start and end values in microseconds.
 */
package unnamed;

public final class TimedRange {
    public final long endTimeUs;
    public final String name;
    public final long startTimeUs;

    public TimedRange(String name, String value, long startTimeUs, long endTimeUs) {
        this.name = name;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
