/*
 * Swaps one element in place, by index or by first matching value, returning the same list.
 */
package com.beltelio.data.common.extensions

fun <E> MutableList<E>.replace(index: Int, value: E): MutableList<E> {
    removeAt(index)
    add(index, value)
    return this
}

fun <E> MutableList<E>.replace(oldValue: E, newValue: E): MutableList<E> {
    val index = indexOf(oldValue)
    replace(index, newValue)
    return this
}
