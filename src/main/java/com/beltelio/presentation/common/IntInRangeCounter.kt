/*
 * Counts integers within fixed bounds, stopping at either end instead of wrapping, and returns
 * itself so that steps can be chained.
 */
package com.beltelio.presentation.common

class IntInRangeCounter(minimum: Int, maximum: Int, initialValue: Int = minimum) :
        InRangeCounter<Int>(minimum, maximum, initialValue) {

    init {
        // check throws IllegalStateException, and equal bounds fail, so a range of 2 to 2 is
        // rejected.
        check(IntRange(minimum, maximum).contains(current)) { "Initial value needs to be in range of $minimum and $maximum" }
        check(minimum < maximum) { "Minimum value must be less than maximum, but minimum was $minimum and maximum was $maximum" }
    }

    override fun increase(): InRangeCounter<Int> {
        if (current < maximum) {
            current++
        }
        return this
    }

    override fun decrease(): InRangeCounter<Int> {
        if (current > minimum) {
            current--
        }
        return this
    }
}
