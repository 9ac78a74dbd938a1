/*
 * Runs every flow in its own child coroutine and funnels index-tagged values into one channel. It
 * keeps the latest value per source and calls transform once every source has emitted at least
 * once. After that, transform runs on each batch of updates.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal suspend fun <T, R> combine(
    collector: FlowCollector<R>,
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit
) {
    coroutineScope {
        if (flows.isEmpty()) return@coroutineScope

        val size = flows.size
        val initialValue = UNINITIALIZED
        val values = arrayOfNulls<Any?>(size)
        values.fill(initialValue)
        // Buffer capacity equals the number of flows.
        val channel = Channel<IndexedValue<Any?>>(size)
        val counter = AtomicInteger(size)
        for (i in 0 until size) {
            launch {
                try {
                    flows[i].collect(ChannelSender(channel, i))
                } finally {
                    // The last collector to finish closes the channel, which ends the receive loop
                    // below.
                    if (counter.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }

        var remainingAbsentValues = size
        // Stores, per source, the round in which it last updated.
        val lastReceivedRound = ByteArray(size)
        // Round marker: a lastReceivedRound entry equal to it means that source already updated this
        // round.
        var iteration: Byte = 1

        while (true) {
            var element = channel.receiveCatching().getOrNull() ?: break

            // Take queued updates without suspending until one source repeats within this round
            while (true) {
                val (index, value) = element
                val oldValue = values[index]
                values[index] = value
                if (oldValue === initialValue) {
                    remainingAbsentValues--
                }

                // A second update from the same source in one round ends the batch. That value is
                // already stored. For example, with queued A1, B1, A2, the round stores A1 and B1,
                // then stores A2 and stops.
                if (lastReceivedRound[index] == iteration) {
                    break
                }

                lastReceivedRound[index] = iteration

                element = channel.tryReceive().getOrNull() ?: break
            }

            if (remainingAbsentValues == 0) {
                val array = arrayFactory()
                // A null factory hands over the shared values array itself, which the next rounds
                // overwrite.
                if (array == null) {
                    transform(collector, values as Array<T>)
                } else {
                    (values as Array<T>).copyInto(array)
                    transform(collector, array)
                }
            }

            iteration++
        }
    }
}

private val UNINITIALIZED = Any()
