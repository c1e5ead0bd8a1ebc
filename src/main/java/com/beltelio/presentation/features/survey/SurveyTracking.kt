/*
 * Declares callbacks for screen view, close, a submit count and workout open, play, favorite and
 * explore events.
 */
package com.beltelio.presentation.features.survey

interface SurveyTracking {

    fun trackScreenView()

    fun trackClose()

    fun trackSubmit(count: Int)

    fun openWorkout(id: Long, recommendationId: String?)

    fun playWorkout(id: Long, recommendationId: String?)

    fun favoriteWorkout(id: Long, isFavorite: Boolean)

    fun exploreMore()
}
