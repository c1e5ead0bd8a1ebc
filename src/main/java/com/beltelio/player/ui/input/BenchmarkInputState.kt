package com.beltelio.player.ui.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A mutable input state holding a number that is entered digit by digit, capped at [MAX_VALUE].
 * [attach] appends a digit to the [count], [backspace] removes its last digit.
 */
class BenchmarkInputState(initialCount: Int = 0) {
    private val countState: MutableState<Int> = mutableStateOf(initialCount.coerceAtMost(MAX_VALUE))

    val count get() = countState.value

    private fun setCount(count: Int) {
        this.countState.value = count
    }

    fun attach(value: Int) {
        // At 99, digit 9 gives 999 and is kept; at 999 any further digit passes the cap and is
        // ignored.
        val newAttempt = count * 10 + value
        if (newAttempt <= MAX_VALUE) {
            setCount(newAttempt)
        }
    }

    fun backspace() {
        // Integer division drops the last digit, so 0 stays 0.
        setCount(count / 10)
    }

    private companion object {
        const val MAX_VALUE = 999
    }
}
