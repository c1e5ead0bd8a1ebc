/*
 * A process-wide counter that reports idle when it is zero and notifies the single registered
 * Espresso callback when a decrement brings it back to zero.
 */
package com.beltelio.presentation.idling

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

object GlobalCountingIdlingResource : CountingIdlingResource {

    override val name: String
        get() = "GLOBAL"

    val counter = AtomicInteger()

    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    override fun increment() {
        counter.getAndIncrement()
    }

    override fun decrement() {
        // A decrement while the counter is already zero is ignored, so unmatched calls cannot
        // drive the counter negative.
        if (isIdleNow()) return

        val counterVal = counter.decrementAndGet()
        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now!
            // Tell espresso.
            resourceCallback?.onTransitionToIdle()
        }
    }

    override fun isIdleNow(): Boolean =
        counter.get() == 0

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        // This replaces any earlier callback, because only one is kept.
        GlobalCountingIdlingResource.resourceCallback = resourceCallback
    }
}
