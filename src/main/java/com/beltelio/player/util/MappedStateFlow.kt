/*
 * Presents a StateFlow through a mapping function. The value, the replay cache and each collected
 * emission apply the mapper at the moment they are read, so no mapped result is ever stored.
 */
package com.beltelio.player.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedStateFlow<T, out R>(private val source: StateFlow<T>, private val mapper: (T) -> R) : StateFlow<R> {
    override val replayCache: List<R>
        get() = source.replayCache.map(mapper)
    override val value: R
        get() = mapper(source.value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        return source.collect { value -> collector.emit(mapper(value)) }
    }
}
