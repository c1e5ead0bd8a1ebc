/*
 * Two sealed row kinds share a string id: plan rows list plans, and program rows list titled
 * programs with optional filter and sort.
 */
package com.beltelio.common.models

sealed interface FitnessProgramsRow {
    val id: String

    data class PlanRow(
        override val id: String,
        val items: List<Plan>,
    ) : FitnessProgramsRow

    data class ProgramRow(
        override val id: String,
        val title: String,
        val filter: String? = null,
        val sort: Sorting? = null,
        val items: List<Program>,
    ) : FitnessProgramsRow
}
