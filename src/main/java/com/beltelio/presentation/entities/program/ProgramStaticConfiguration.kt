package com.beltelio.presentation.entities.program

/** Object holding the flags for various program information */
data class ProgramStaticConfiguration(
    val showStackedBar: Boolean = true,
    val showDuration: Boolean = true,
    val showLevel: Boolean = true,
    val showGoal: Boolean = true,
    val hasDueDate: Boolean = true,
    val hasDay: Boolean = true,
    val hasCoach: Boolean = true,
)
