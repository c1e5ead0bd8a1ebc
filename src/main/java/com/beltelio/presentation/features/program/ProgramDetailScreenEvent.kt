/*
 * Lists every one-shot signal the program detail screen can act on: closing, navigation targets
 * and error messages, each carrying only the data its destination needs.
 */
package com.beltelio.presentation.features.program

import com.beltelio.common.models.Program
import com.beltelio.common.models.User
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import java.time.DayOfWeek

sealed interface ProgramDetailScreenEvent {
    data object Close : ProgramDetailScreenEvent
    /**
     * Workout days are passed as given; nothing here checks for an empty or duplicated list.
     */
    data class NavigateToStartProgramOrOpenTraining(val program: Program, val userSelection: UserProgramSelectionEnum, val workoutDays: List<DayOfWeek>) : ProgramDetailScreenEvent
    data class NavigateToMultipleProgramWarning(val program: Program) : ProgramDetailScreenEvent
    data object ShowNetworkError : ProgramDetailScreenEvent
    data object ShowMaxProgramsError : ProgramDetailScreenEvent
    data class NavigateToGoPremium(val accessScope: User.AccessScope) : ProgramDetailScreenEvent
}
