/*
 * Navigation events that the screen sends on to its host.
 */
package com.beltelio.presentation.features.opentraining

enum class OpenTrainingNavEvent {
    STEP_1_NEXT_CLICKED,
    STEP_2_NEXT_CLICKED,
    PROGRAM_STARTED,
    PLAN_UPDATED
}
