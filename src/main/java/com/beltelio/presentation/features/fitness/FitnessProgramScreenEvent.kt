/*
 * Defines the events the fitness program screen can emit, each a FitnessProgramScreenEvent and so
 * an Event. Click events carry the plan, program, sorting or row involved, while the singleton
 * objects carry no data.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Event
import com.beltelio.presentation.entities.ProgramSection

interface FitnessProgramScreenEvent : Event {
    data class PlanClicked(val plan: ProgramSection.PlanItem) : FitnessProgramScreenEvent
    data class RowClicked(val sorting: Sorting, val row: String) : FitnessProgramScreenEvent
    data class PreviewClicked(val program: ProgramSection.ProgramItem) : FitnessProgramScreenEvent
    data class ProgramClicked(val program: ProgramSection.ProgramItem) : FitnessProgramScreenEvent
    /**
     * Unlike RowClicked, the sorting may be left out and then defaults to null.
     */
    data class ExploreBannerClicked(val sorting: Sorting? = null, val row: String) : FitnessProgramScreenEvent
    object ManagePlanBannerClicked : FitnessProgramScreenEvent
    object HideNoPlanBannerClicked : FitnessProgramScreenEvent
    object OpenSearch : FitnessProgramScreenEvent
    object Retry : FitnessProgramScreenEvent
}
