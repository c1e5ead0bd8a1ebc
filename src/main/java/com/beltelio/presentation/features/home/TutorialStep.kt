/*
 * The ordered tutorial steps. isFirstStep, isLastStep and the next and previous moves depend on
 * the position values.
 */
package com.beltelio.presentation.features.home

enum class TutorialStep(val position: Int) {
    TODAY(position = 1),
    SEE_TIMELINE(position = 2),
    DURATION_FILTER(position = 3),
    CAROUSEL(position = 4),
    PROGRAM_PROGRESS(position = 5),
    FAVORITE_DOWNLOAD(position = 6),
}
