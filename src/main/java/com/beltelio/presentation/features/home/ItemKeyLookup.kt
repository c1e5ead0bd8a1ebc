/*
 * Maps an index to the key of items[index]; an index outside the list throws.
 */
package com.beltelio.presentation.features.home

private class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
