/*
 * Key function that returns null for every item, whatever its value.
 */
package com.beltelio.presentation.features.fitness

object ContentItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
