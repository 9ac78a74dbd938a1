/*
 * Keeps a growable ShortArray whose given data all counts as filled. Growth copies into an array
 * at least twice the old length, and toArray returns a copy cut to the filled count.
 */
package unnamed

internal class ShortArrayBuffer(bufferWithData: ShortArray) : CharBufferBase() {

    var buffer: ShortArray = bufferWithData
        private set

    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // A 3-element seed grows to 10 slots in init, since max(10, 3 * 2) is 10.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(value: Short) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun getSize(): Int = size

    override fun toArray(): ShortArray {
        return buffer.copyOf(getSize())
    }
}
