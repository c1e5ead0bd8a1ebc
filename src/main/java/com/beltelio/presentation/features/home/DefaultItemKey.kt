/*
 * Supplies a key function that returns null for every item.
 */
package com.beltelio.presentation.features.home

private object DefaultItemKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
