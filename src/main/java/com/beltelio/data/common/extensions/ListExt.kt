package com.beltelio.data.common.extensions

inline fun <T> List<T>.firstIndex(predicate: (T) -> Boolean): Int {
    for (item in this) if (predicate(item)) return indexOf(item)
    throw NoSuchElementException("Collection contains no element matching the predicate.")
}

inline fun <T> List<T>.firstIndexOrNull(predicate: (T) -> Boolean): Int? {
    return firstOrNull(predicate)?.let { indexOf(it) }
}

inline fun <reified R> List<*>.firstInstanceOrNull(): R? {
    return filterIsInstance<R>().firstOrNull()
}

/**
 * Get element at [index] and returns last element of the list if any it something wrong occurred.
 * However, it still needs that the collection is not empty.
 * */
fun <T> List<T>.getOrLast(index: Int): T {
    if (size == 0) {
        throw IndexOutOfBoundsException("List is empty and can not return any value")
    }
    // For [a, b, c], an index of 5 or -1 returns c.
    return if (index in 0 until size) {
        get(index)
    } else {
        last()
    }
}

/**
 * Prepends the receiver: 1 + listOf(2, 3) gives [1, 2, 3].
 */
operator fun <T> T.plus(it: List<T>): List<T> = buildList {
    add(this@plus)
    addAll(it)
}
