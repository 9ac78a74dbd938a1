/*
 * Holds an immutable pair of a time in microseconds and a position, with value equality on both
 * fields.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TimeAndPosition {
    public final long position;
    public final long timeUs;
    public static final TimeAndPosition ZERO = new TimeAndPosition(0, 0);

    public TimeAndPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeAndPosition.class != obj.getClass()) {
            return false;
        }
        TimeAndPosition timeAndPosition = (TimeAndPosition) obj;
        return this.timeUs == timeAndPosition.timeUs && this.position == timeAndPosition.position;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits first, so values that differ only in their high bits
        // share a hash. For example, timeUs 2 and position 5 give 2*31+5 = 67.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public final String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
