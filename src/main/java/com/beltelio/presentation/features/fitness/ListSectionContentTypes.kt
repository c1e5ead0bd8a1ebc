/*
 * Returns the content type for a list item by passing items[index] to contentType.
 */
package com.beltelio.presentation.features.fitness

class ListSectionContentTypes(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
