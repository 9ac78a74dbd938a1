/*
 * An immutable record of a key with a timestamp and an expiry, both in milliseconds, stored as
 * passed in.
 */
package unnamed;

public final class TimedEntry {
	public final EntryKey key;
	public final long timestampMillis;
	public final long expiryMillis;

	public TimedEntry(EntryKey key, long timestampMillis, long expiryMillis, AccessMarker unused) {
		this.key = key;
		this.timestampMillis = timestampMillis;
		this.expiryMillis = expiryMillis;
	}
}
