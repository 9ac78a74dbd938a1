/*
 * Forwards each value a source flow emits into a shared channel, tagged with that source's index,
 * then yields to other coroutines.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal class ChannelSender<T>(
    private val channel: SendChannel<IndexedValue<T>>,
    private val index: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
