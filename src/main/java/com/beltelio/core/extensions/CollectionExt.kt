package com.beltelio.core.extensions

/**
 * Returns `true` if collection contains any elements of the given [collection].
 *
 * The collection elements are compared to the specified collection elements with the [contains] function.
 */
fun <T> Collection<T>.containsAny(collection: Collection<T>): Boolean {
    // An empty argument makes this false; e.g. listOf(1, 2).containsAny(listOf(3, 2)) is true.
    if (collection.isEmpty()) return false

    for (element in collection) if (contains(element)) return true
    return false
}

/**
 * Returns `true` if collection doesn't contain any elements of the given [collection].
 *
 * The collection elements are compared to the specified collection elements with the [contains] function.
 */
fun <T> Collection<T>.containsNone(collection: Collection<T>): Boolean {
    // An empty argument makes this true, so it always returns the opposite of containsAny.
    if (collection.isEmpty()) return true

    for (element in collection) if (contains(element)) return false
    return true
}

/**
 * Returns the index of the first element matching the given [predicate], or throws [NoSuchElementException] if the collection does not contain such element.
 */
fun <T> Collection<T>.firstIndex(predicate: (T) -> Boolean): Int {
    for (element in this) {
        // The index comes from indexOf, so it is the position of the first element equal to the
        // match, which is found by a second scan.
        if (predicate(element)) return indexOf(element)
    }
    throw NoSuchElementException("Collection contains no element matching the predicate.")
}

/**
 * Returns the index of the first element matching the given [predicate], or `null` if the collection does not contain such element.
 */
fun <T> Collection<T>.firstIndexOrNull(predicate: (T) -> Boolean): Int? {
    return find { predicate(it) } ?.let {
        indexOf(it)
    }
}
