/*
 * Callback that receives the new servings count when it changes.
 */
package de.beltelio.app.beltelio.ui.recipes.details

interface ServingsListener {
    fun onServingsChanged(servings: Int)
}
