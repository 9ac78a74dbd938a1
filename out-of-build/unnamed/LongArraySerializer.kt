/*
 * Serializes LongArray values one element at a time: writeElement encodes the first size longs at
 * indices 0 until size, and readElement appends each decoded long to a LongBuffer builder.
 */
package unnamed

internal object LongArraySerializer: KSerializer<LongArray>, PrimitiveArraySerializer<LongArray, LongBuffer>(Long.serializer()) {
    override fun LongArray.collectionSize(): Int = size
    override fun empty(): LongArray = LongArray(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongBuffer, checkIndex: Boolean) { builder.append(decoder.decodeLongElement(descriptor, index)) }
    override fun LongArray.newBuilder(): LongBuffer = LongBuffer(this)
    override fun writeElement(encoder: CompositeEncoder, content: LongArray, size: Int) { for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i]) }
}
