/*
 * Iterates an array in order, yielding every element, nulls included.
 */
package unnamed

class ArrayIterator(val array: Array<Any?>) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): Any? {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The postfix increment ran before the throw, so this rewinds the cursor.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
