/*
 * Bounded FIFO queue of timestamped entries that drops entries once they reach expiryMillis in age
 * by the registry clock. offer and poll each record an access in QueueStats and first evict
 * expired entries from the head, as size does, so stale entries neither take up capacity nor get
 * returned. The same stats object counts evictions and removals, and the getters expose its
 * totals.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.LinkedList;

public final class TimedEventQueue {

    public final LinkedList entries = new LinkedList();
    public final QueueStats stats;
    public final int maxSize;
    public final int expiryMillis;

    public TimedEventQueue(int maxSize, int expiryMillis) {
        this.maxSize = maxSize;
        this.expiryMillis = expiryMillis;
        this.stats = new QueueStats();
    }

    public final int getTotalCount() {
        return this.stats.getTotalCount();
    }

    public final int size() {
        evictExpired();

        return this.entries.size();
    }

    public final long getMinTime() {
        return this.stats.getMinTime();
    }

    public final long getMaxTime() {
        return this.stats.getMaxTime();
    }

    public final StatsSnapshot getSnapshot() {
        return this.stats.getSnapshot();
    }

    public final String getLabel() {
        return this.stats.getLabel();
    }

    public final boolean offer(TimedEntry event) {
        this.stats.recordAccess();
        evictExpired();

        // A full queue rejects the new entry instead of dropping an old one; a maxSize of 0
        // rejects every offer.
        if (this.entries.size() == this.maxSize) return false;

        this.entries.add(event);
        return true;
    }

    public final void evictExpired() {
        while (!this.entries.isEmpty()) {
            TimedEntry event = (TimedEntry) this.entries.getFirst();
            // Only the head is checked, so eviction assumes entries arrive in timestamp order.
            // With expiryMillis 1000 and a current time of 5000, an entry stamped 4000 is removed
            // (5000 - 4000 is not below 1000), while one stamped 4001 stops the loop.
            if (ServiceRegistry.getClock().currentTimeMillis() - event.timestampMillis < this.expiryMillis) {
                break;
            }
            this.stats.recordExpired();
            this.entries.remove();
        }
    }

    @Nullable
    public final TimedEntry poll() {
        this.stats.recordAccess();
        evictExpired();

        if (this.entries.isEmpty()) {
            return null;
        }

        TimedEntry entry = (TimedEntry) this.entries.remove();
        if (entry != null) {
            this.stats.recordRemoved();
        }
        return entry;
    }
}
