/*
 * Maps an index to a key by applying key to the item at that index.
 */
package com.beltelio.presentation.features.fitness

class ContentItemsKeyLookup(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
