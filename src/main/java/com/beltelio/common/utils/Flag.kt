/*
 * Renders a boolean RSQL equality term such as "free==true".
 */
package com.beltelio.common.utils

internal data class Flag(val name: String, val value: Boolean) {
    override fun toString() = "$name==$value"
}
