/*
 * Wraps one float ratio in an inline class so aspect ratios get their own type.
 */
package com.beltelio.compose.numbers

@JvmInline
value class AspectRatio(val ratio: Float)
