/*
 * Holds a current value between a minimum and a maximum. Subclasses move the value, and the ends
 * are tested with equality.
 */
package com.beltelio.presentation.common

import java.io.Serializable

abstract class InRangeCounter<T : Any>(val minimum: T, val maximum: T, initialValue: T) : Serializable {
    var current: T = initialValue

    abstract fun increase(): InRangeCounter<T>

    open fun isMaximum() = current == maximum

    abstract fun decrease(): InRangeCounter<T>

    open fun isMinimum() = current == minimum

    fun get() = current
}
