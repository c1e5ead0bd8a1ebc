/*
 * Bundles a Plan with a ProgramWithGoalAndTools so both are passed together as one value.
 */
package com.beltelio.database.entities

data class PlanWithConstraints(
    val plan: Plan,
    val programWithGoalAndTools: ProgramWithGoalAndTools
)
