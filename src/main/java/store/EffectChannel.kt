package store

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events of a store. Each effect is delivered once; effects sent while nobody collects
 * wait in the channel for the next collector.
 */
class EffectChannel<E> {
    private val channel = Channel<E>(Channel.UNLIMITED)

    internal val effects: Flow<E> = channel.receiveAsFlow()

    suspend fun send(effect: E) {
        channel.send(effect)
    }

    suspend operator fun invoke(effect: E) = send(effect)
}
