/*
 * Callbacks for a clear-list action: the click, then the cleared items.
 */
package com.beltelio.presentation.features.shoppinglist

interface ClearListListener<in T> {
    fun onClearListClicked()
    fun onListCleared(items: List<T>)
}
