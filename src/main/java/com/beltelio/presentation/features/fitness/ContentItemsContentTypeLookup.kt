/*
 * Maps a lazy list index to a content type by applying contentType to that item.
 */
package com.beltelio.presentation.features.fitness

class ContentItemsContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
