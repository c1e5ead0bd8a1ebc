package com.beltelio.common.state

/**
 * A [SingleUseEvent] hands out its content only once through [getContentIfNotHandled];
 * [peekContent] will return the value independent if it was handled
 **/
data class SingleUseEvent<out T>(private val content: T) {

    private var hasBeenHandled = false
    /**
     * The first call returns content and later calls return null. With a nullable T, the two cases
     * look the same.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
