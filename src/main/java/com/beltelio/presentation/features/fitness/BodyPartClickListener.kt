/*
 * Callback a body part card invokes on a tap with that body part's id.
 */
package com.beltelio.presentation.features.fitness

interface BodyPartClickListener {
    fun onBodyPartClicked(id: Int)
}
