/*
 * A plain enum of four pause states with no behaviour of its own.
 */
package de.beltelio.app.beltelio.components.plan

enum class PlansPauseStatus {
    ONE_AND_PAUSED,
    MORE_THAN_ONE_AND_PAUSED,
    ONE_PAUSED_AND_MORE,
    ALL_ACTIVE
}
