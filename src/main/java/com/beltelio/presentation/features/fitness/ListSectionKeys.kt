/*
 * Maps an index to an item key through key(items[index]).
 */
package com.beltelio.presentation.features.fitness

class ListSectionKeys(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
