/*
 * Maps Sorting values to legacy and search sort strings and parses search strings back; asSorting
 * inverts only asSearchValue and throws IllegalStateException for anything else.
 */
package com.beltelio.common.utils

import com.beltelio.common.models.Order
import com.beltelio.common.models.Sorting

fun Sorting.asLegacyValue() =
    when (this) {
        Sorting.POPULAR -> "popular"
        Sorting.NEW -> "publishedOn"
        Sorting.FREE -> "free"
    }

fun Sorting.asSearchValue() =
    when (this) {
        Sorting.POPULAR -> "popularity"
        Sorting.NEW -> "publishedAt"
        Sorting.FREE -> "free"
    }

fun String.asSorting() =
    when (this) {
        "popularity" -> Sorting.POPULAR
        "publishedAt" -> Sorting.NEW
        "free" -> Sorting.FREE
        else -> error("Can't parse Sorting value $this")
    }

fun String.parseSorting(): Pair<Sorting, Order> {
    // Expects "field:direction", so "publishedAt:asc" gives NEW with Order.valueOf("ASC"); fewer
    // than two parts throws, and extra parts are ignored.
    val (sorting, path) = split(":")
    return sorting.asSorting() to path.uppercase().let(Order::valueOf)
}
