package com.beltelio.core.test

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Retrieves the first value set on a LiveData object, waiting at most [timeout] [unit]s for it.
 */
fun <T> LiveData<T>.getOrAwaitValue(
    timeout: Long = 2,
    unit: TimeUnit = TimeUnit.SECONDS
): T {
    var data: T? = null
    // A count of one waits only for the first value, though later emissions still overwrite data
    // until the observer is removed.
    val latch = CountDownLatch(1)
    val observer = Observer<T> { value ->
        data = value
        latch.countDown()
    }
    observeForever(observer)

    // Don't complete the test until latch is finished
    if (!latch.await(timeout, unit)) {
        // The observer is removed on timeout too, so observeForever leaves nothing registered.
        removeObserver(observer)
        throw TimeoutException("LiveData value was never set.")
    }
    removeObserver(observer)

    // If not time out, data will return
    @Suppress("UNCHECKED_CAST")
    return data as T
}
