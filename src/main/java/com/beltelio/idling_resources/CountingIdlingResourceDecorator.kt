/*
 * Forwards increment and decrement to whichever resource was set last; until then both calls are
 * silently dropped.
 */
package com.beltelio.idling_resources

object CountingIdlingResourceDecorator : CountingIdlingResource {
    private var idlingResource: CountingIdlingResource? = null
    override fun decrement() {
        idlingResource?.decrement()
    }

    override fun increment() {
        idlingResource?.increment()
    }

    /**
     * Replaces any earlier resource for the whole process.
     */
    fun setIdlingResource(idlingResource: CountingIdlingResource) {
        this.idlingResource = idlingResource
    }
}
