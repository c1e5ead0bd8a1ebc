/*
 * Turns a key function of index and item into a key lookup by index.
 */
package com.beltelio.presentation.features.workout.feedback

class IndexedItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
