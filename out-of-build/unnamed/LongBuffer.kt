/*
 * Accumulates longs in a growable array that starts full with the given data, so appends go after
 * it, and toArray copies out only the filled part.
 */
package unnamed

internal class LongBuffer(bufferWithData: LongArray) : CharBufferBase() {
    private var buffer: LongArray = bufferWithData
    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(required: Int) {
        if (buffer.size < required)
            // Grows to the larger of required and double the length, so a length of 4 with
            // required 10 grows to 10.
            buffer = buffer.copyOf(required.coerceAtLeast(buffer.size * 2))
    }

    override fun getSize(): Int = size

    fun append(value: Long) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun toArray(): LongArray = buffer.copyOf(getSize())
}
