package unnamed

/**
 * Growable char buffer. count starts at the initial array's length, so appends go after the
 * existing chars.
 */
class CharArrayBuffer(
    var buffer: CharArray,
) : CharBufferBase() {
    var count: Int = buffer.size

    init {
        ensureCapacity(10)
    }

    /**
     * Grows to double the current size, or to exactly i if doubling is too small. For example,
     * size 4 and i 10 gives 8, which is less than 10, so the new size is 10.
     */
    override fun ensureCapacity(i: Int) {
        if (buffer.size < i) {
            val i2 = buffer.size * 2
            if (i2 < i) {
                buffer = buffer.copyOf(i)
            } else {
                buffer = buffer.copyOf(i2)
            }
        }
    }

    override fun size() = count

    fun append(c: Char) {
        ensureCapacity()
        buffer[count++] = c
    }

    /**
     * Copies only the first count chars, leaving out any unused capacity.
     */
    override fun toCharArray(): CharArray = buffer.copyOf(size())
}
