/*
 * Exception carrying its error text as message plus an optional code.
 */
package com.beltelio.common.state

@Deprecated(message = "To be removed")
data class LoadStatusException(
    val error: String,
    val code: Int? = null
) : Exception(error)
