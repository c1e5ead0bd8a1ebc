/*
 * Wraps an Int bit field in a value class, usually without boxing.
 */
package com.beltelio.presentation.features.reminder

import kotlin.jvm.JvmInline

@JvmInline
value class Days(val bits: Int)
