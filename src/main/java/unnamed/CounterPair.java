/*
 * Pair of atomic hit and miss counters whose concurrent increments are not lost; only the miss
 * counter can be reset to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterPair {
    public final AtomicInteger hitCount = new AtomicInteger();
    public final AtomicInteger missCount = new AtomicInteger();

    public void recordMiss() {
        this.missCount.getAndIncrement();
    }

    public void recordHit() {
        hitCount.getAndIncrement();
    }

    public void resetMisses() {
        missCount.set(0);
    }
}
