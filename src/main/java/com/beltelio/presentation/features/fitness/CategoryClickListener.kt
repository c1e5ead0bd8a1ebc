/*
 * Callback a category card invokes on a tap with its category id.
 */
package com.beltelio.presentation.features.fitness

interface CategoryClickListener {
    fun onCategoryClicked(id: Long)
}
