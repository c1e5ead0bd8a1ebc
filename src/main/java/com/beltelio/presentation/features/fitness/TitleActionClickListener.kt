/*
 * Receives the integer id of a title whose action was clicked.
 */
package com.beltelio.presentation.features.fitness

interface TitleActionClickListener {
    fun onTitleActionClicked(id: Int)
}
