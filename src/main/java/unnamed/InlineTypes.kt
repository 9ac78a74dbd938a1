/*
 * Treats a serial descriptor as an allowed inline type only when it is inline and is one of the
 * unsigned UInt, ULong, UByte or UShort descriptors.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

private val allowedInlineTypes = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor,
)

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.isAllowedInline() =
    isInline && this in allowedInlineTypes
