/*
 * The constant ordinals index the three-slot arrays used by PlanStats.
 */
package de.beltelio.app.beltelio.components.plan

enum class PlanStatsType {
    WEEKS,
    WORKOUTS,
    CALORIES
}
