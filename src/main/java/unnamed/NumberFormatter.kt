package unnamed

object NumberFormatter {
    /** Bytes per second as "12.3 KB/s", or "1.2 MB/s" from 1024 KB/s on. */
    fun formatSpeed(bytesPerSecond: Int): String {
        val kb = bytesPerSecond / 1024.0
        // For example, 2,097,152 gives 2048.0 KB and so "2.0 MB/s"; the decimal separator follows
        // the default locale.
        return if (kb < 1024) String.format("%.1f KB/s", kb) else String.format("%.1f MB/s", kb / 1024)
    }
}
