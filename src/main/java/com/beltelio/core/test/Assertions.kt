package com.beltelio.core.test

/**
 * Asserts that [actual] is exactly of type [EXPECTED].
 */
inline fun <reified EXPECTED : Any> assertType(actual: Any, message: String? = null) {
    // Runtime classes are compared exactly, so an instance of a subclass of EXPECTED fails.
    kotlin.test.assertEquals(EXPECTED::class, actual::class, message ?: "Objects are not of the same type.")
}
