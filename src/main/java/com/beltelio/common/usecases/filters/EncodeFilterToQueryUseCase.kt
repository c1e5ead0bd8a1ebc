/*
 * Defines a call that combines a key and a value into one String.
 */
package com.beltelio.common.usecases.filters

fun interface EncodeFilterToQueryUseCase {
    operator fun invoke(key: String, value: String): String
}
