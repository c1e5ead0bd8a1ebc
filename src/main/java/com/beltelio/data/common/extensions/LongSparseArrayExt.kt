/*
 * Copies a LongSparseArray into a map by index, in ascending key order, which the
 * insertion-ordered map keeps.
 */
package com.beltelio.data.common.extensions

import androidx.collection.LongSparseArray

fun <T> LongSparseArray<T>.toMap(): Map<Long, T> =
    mutableMapOf<Long, T>()
        .apply {
            for (i in 0 until size()) {
                val key = keyAt(i)
                val value = valueAt(i)
                put(key, value)
            }
        }
