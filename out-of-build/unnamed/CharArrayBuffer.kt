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
     * Grows to double the current size, or to exactly requiredCapacity if doubling is too small.
     * For example, size 4 and requiredCapacity 10 gives 8, which is less than 10, so the new size
     * is 10.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val doubledSize = buffer.size * 2
            if (doubledSize < requiredCapacity) {
                buffer = buffer.copyOf(requiredCapacity)
            } else {
                buffer = buffer.copyOf(doubledSize)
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
