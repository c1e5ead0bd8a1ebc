/*
 * Marks flows as busy on an idling resource so UI tests wait for them. Collection start increments
 * the counter, and the first emitted value or completion, whichever comes first, decrements it
 * once.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.presentation.idling.CountingIdlingResource
import com.beltelio.presentation.idling.EspressoIdlingResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Shared by every flow in the process and keyed by each flow's toString(); an entry means that
 * flow still owes one decrement.
 */
private val activeFlowsCache = mutableListOf<String>()

private fun <T> Flow<T>.decrementIfNeeded(
    flowName: String,
    countingIdlingResource: CountingIdlingResource
) = onEach {
    // The contains check makes only the first emission decrement; later values pass through
    // untouched.
    if (activeFlowsCache.contains(flowName)) {
        countingIdlingResource.decrement()
        activeFlowsCache.remove(flowName)
    }
}

private fun <T> Flow<T>.incrementOnStart(
    flowName: String,
    countingIdlingResource: CountingIdlingResource
) = onStart {
    countingIdlingResource.increment()
    activeFlowsCache.add(flowName)
}.onCompletion {
    // Covers flows that complete or fail without emitting anything.
    if (activeFlowsCache.contains(flowName)) {
        countingIdlingResource.decrement()
        activeFlowsCache.remove(flowName)
    }
}

/**
 * Hacky way to sync Espresso testing with Flows
 */
fun <T> Flow<T>.withIdlingResources(
    countingIdlingResource: CountingIdlingResource = EspressoIdlingResource.idlingResource
): Flow<T> {
    val flowName = this.toString()

    return incrementOnStart(
        flowName = flowName,
        countingIdlingResource = countingIdlingResource
    ).decrementIfNeeded(
        flowName = flowName,
        countingIdlingResource = countingIdlingResource
    )
}
