/*
 * Predicate shortcuts over a map's keys or values. keyOfFirstValue returns the key of the first
 * matching entry in iteration order and throws IllegalStateException when none matches.
 */
package com.beltelio.data.common.extensions

inline fun <K, V> Map<K, V>.allValues(predicate: (V) -> Boolean): Boolean =
    values.all(predicate)

inline fun <K, V> Map<K, V>.anyValue(predicate: (V) -> Boolean): Boolean =
    values.any(predicate)

inline fun <K, V> Map<K, V>.anyKey(predicate: (K) -> Boolean): Boolean =
    keys.any(predicate)

inline fun <K, V> Map<K, V>.keyOfFirstValue(predicate: (V) -> Boolean): K =
    (entries.firstOrNull { predicate(it.value) } ?: error("No key for value found")).key
