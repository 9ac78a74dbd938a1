/*
 * Holds a cached body with its tag, timestamps and headers; headers starts as an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
    public byte[] data;
    public String tag;
    public long serverTime;
    public long modifiedTime;
    public long expiryTime;
    public long refreshTime;
    public List headerList;
    public Map headers = Collections.emptyMap();

    /**
     * The check is strict: with expiryTime 1000 and now 1000, the entry is not yet expired.
     */
    public final boolean isExpired(long now) {
        return this.expiryTime < now;
    }
}
