/*
 * Tracks which elements of a serial descriptor are marked, and each call yields the next unmarked
 * index that readIfAbsent accepts. Indices 0 to 63 live in bits and higher ones in overflowWords,
 * one Long per further 64. Bits past the last element are preset, so scans end there.
 * findNextUnset marks every index it offers, accepted or not, and checks bits before the overflow
 * words. It returns -1 once none remain.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class LazyBitSet(
    val descriptor: SerialDescriptor,
    val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    // Defines presence of the element by its index.
    var bits: Long = 0L

    /**
     * Declared after bits so this initializer can overwrite it. With 3 elements, bits becomes -1L
     * shl 3, leaving only bits 0 to 2 clear. Exactly 64 elements needs 0, because shl 64 acts as
     * shl 0.
     */
    val overflowWords: LongArray =
        if (descriptor.elementsCount <= java.lang.Long.SIZE) {
            // Bits past the last element are marked as already set
            bits = if (descriptor.elementsCount != java.lang.Long.SIZE) -1L shl descriptor.elementsCount else 0L
            EMPTY_WORDS
        } else {
            createOverflowWords(descriptor.elementsCount)
        }

    fun setBit(index: Int) {
        if (index < java.lang.Long.SIZE) {
            bits = bits or (1L shl index)
        } else {
            setOverflowBit(index)
        }
    }

    fun setOverflowBit(index: Int) {
        // Index 70 maps to word (70 ushr 6) - 1 = 0 and bit 6, since shl uses only the low six
        // bits of index.
        val offsetWordIndex = (index ushr 6) - 1
        overflowWords[offsetWordIndex] = overflowWords[offsetWordIndex] or ((1L shl index))
    }

    fun scanOverflowWords(): Int {
        for (wordIndex in overflowWords.indices) {
            val firstIndexInWord = ((wordIndex + 1) * Long.SIZE_BITS)
            var word = overflowWords[wordIndex]

            while (word != 0xFFFFFFFFFFFFFFFFUL.toLong()) {
                val bitIndex = word.inv().countTrailingZeroBits()
                word = word or (1L shl bitIndex)
                val elementIndex = bitIndex + firstIndexInWord
                if (readIfAbsent(descriptor, elementIndex)) {
                    // Saved before returning so the next call resumes after this index instead of
                    // offering it again.
                    overflowWords[wordIndex] = word
                    return elementIndex
                }
            }

            overflowWords[wordIndex] = word
        }

        return -1
    }

    fun findNextUnset(): Int {
        val elementsCount = descriptor.elementsCount

        while (bits != 0xFFFFFFFFFFFFFFFFUL.toLong()) {
            val trailingZerosBits = bits.inv().countTrailingZeroBits()
            bits = bits or (1L shl trailingZerosBits)

            if (readIfAbsent(descriptor, trailingZerosBits)) {
                return trailingZerosBits
            }
        }

        // All bits of the main [long] are set, search for overflow bits
        return if (elementsCount > java.lang.Long.SIZE) scanOverflowWords() else -1
    }

    fun createOverflowWords(elementsCount: Int): LongArray {
        // With 100 elements, 99 ushr 6 = 1 word covering indices 64 to 127, and -1L shl 100 acts
        // as shl 36, presetting elements 100 to 127.
        val words = LongArray((elementsCount - 1) ushr 6)

        if ((elementsCount and 63) != 0) {
            // mark the bits past the last element in the final word as already set
            words[words.lastIndex] = -1L shl elementsCount
        }

        return words
    }

    companion object {
        val EMPTY_WORDS = LongArray(0)
    }
}
