/*
 * Presents any serial descriptor as nullable by adding "?" to its serial name and reporting
 * isNullable as true. Element lookups, kind, the inline flag and annotations all pass straight
 * through to the wrapped descriptor. Two wrappers are equal only when their wrapped descriptors
 * are equal.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** Wrapper to represent any [SerialDescriptor] as nullable */
class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor {
    /**
     * Computed once at construction, so a wrapped name "Point" becomes "Point?".
     */
    override val serialName: String = original.serialName + "?"

    override val isNullable: Boolean get() = true

    /**
     * Collects the element names for indices 0 until elementsCount, giving an empty set when there
     * are no elements; repeated names collapse into one entry.
     */
    val serialNames: Set<String> = (0 until original.elementsCount).map { original.getElementName(it) }.toSet()

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override fun getElementName(index: Int): String = original.getElementName(index)

    override val kind: SerialKind get() = original.kind

    override fun equals(other: Any?): Boolean = 
        other === this || other is NullableSerialDescriptor && original == other.original

    override val elementsCount: Int get() = original.elementsCount

    override fun hashCode(): Int = original.hashCode() * 31

    override val isInline: Boolean get() = original.isInline

    override val annotations: List<Annotation> get() = original.annotations

    override fun toString() = "$original?"
}
