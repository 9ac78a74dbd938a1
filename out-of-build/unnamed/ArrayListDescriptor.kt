/*
 * Describes an ArrayList for serialization, reporting the serial name
 * kotlin.collections.ArrayList.
 */
package unnamed

internal class ArrayListDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override fun serialName(): String = "kotlin.collections.ArrayList"
}
