package com.beltelio.presentation.features.planmigration

/**
 * One program of a migrated plan, as the migration screen shows it.
 */
data class PlanMigrationModel(
    val title: String,
    val type: ProgramType,
)
