/*
 * Lets arrays destructure into up to ten values. componentN reads index N-1 and throws if the
 * array is shorter.
 */
package com.beltelio.core.extensions

operator fun <T> Array<T>.component6(): T = get(5)

operator fun <T> Array<T>.component7(): T = get(6)

operator fun <T> Array<T>.component8(): T = get(7)

operator fun <T> Array<T>.component9(): T = get(8)

operator fun <T> Array<T>.component10(): T = get(9)
