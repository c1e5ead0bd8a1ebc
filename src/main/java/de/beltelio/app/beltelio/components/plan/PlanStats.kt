/*
 * Builds per-week progress counters for a plan, where each schedule week gets three PlanWeekData
 * slots indexed by PlanStatsType ordinal. For continuous plans the counters are counted from the
 * fitness-video resources in each week's days. For other plans every week receives the same
 * plan-wide totals. getWeekData and totalStats read this list, and instances are created through
 * of(). A null plan yields an empty list.
 */
package de.beltelio.app.beltelio.components.plan

import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.plan.WeekV1Dto
import beltelio.rest.dto.v1.plan.resource.FitnessVideoPlanResourceV1Dto

class PlanStats private constructor(plan: PlanV1Dto?) {
    /**
     * Holds one three-slot array per schedule week, in schedule order.
     */
    private val planStats: ArrayList<Array<PlanWeekData>>

    var isContinuous: Boolean = false
        private set

    init {
        planStats = ArrayList()

        if (plan != null) {
            isContinuous = plan.continuous
            for (weekStats in plan.schedule.weeks) {
                // Slot positions follow PlanStatsType ordinals. For continuous plans the WEEKS
                // slot is never filled and stays 0/0.
                val weekData = arrayOf(PlanWeekData(), PlanWeekData(), PlanWeekData())

                if (isContinuous) {
                    calculateWeekStatsForContinuous(weekStats, weekData)
                } else {
                    // Identical plan-wide values are written into every week, so all entries of a
                    // non-continuous plan are equal.
                    weekData[PlanStatsType.WEEKS.ordinal].setTotalAndCompleted(plan.totalDurationWeeks, plan.completedDurationWeeks)
                    weekData[PlanStatsType.WORKOUTS.ordinal].setTotalAndCompleted(plan.totalWorkouts, plan.completedWorkouts)
                    weekData[PlanStatsType.CALORIES.ordinal].setTotalAndCompleted(plan.totalCalories, plan.completedCalories)
                }

                planStats.add(weekData)
            }
        }
    }

    private fun calculateWeekStatsForContinuous(week: WeekV1Dto, weekStats: Array<PlanWeekData>) {
        for (day in week.days) {
            for (resourceDto in day.resources) {
                // Only fitness-video resources are counted. Other resource types add neither
                // workouts nor calories.
                if (resourceDto is FitnessVideoPlanResourceV1Dto) {
                    weekStats[PlanStatsType.WORKOUTS.ordinal].total++
                    val calories = resourceDto.calories
                    // A missing calorie value adds 0.
                    weekStats[PlanStatsType.CALORIES.ordinal].total += calories?.toInt() ?: 0

                    // A null done flag counts as not completed.
                    if (resourceDto.done == true) {
                        weekStats[PlanStatsType.WORKOUTS.ordinal].completed++
                        weekStats[PlanStatsType.CALORIES.ordinal].completed += calories?.toInt() ?: 0
                    }
                }
            }
        }
    }

    fun getWeekData(planStatsType: PlanStatsType, weekIndex: Int): PlanWeekData? {
        if (isEmpty()) return null

        // Indices past the end fall back to the last week
        val index = if (weekIndex < planStats.size) weekIndex else Math.max(planStats.size - 1, 0)
        return planStats[index][planStatsType.ordinal]
    }

    val totalStats: Array<PlanWeekData>
        get() {
            // Sums the weekly counters, so weeks with 3 total/1 done and 2 total/2 done give 5
            // total and 3 completed. A fresh array is returned on each call.
            if (isContinuous) {
                val weekData = arrayOf(PlanWeekData(), PlanWeekData(), PlanWeekData())

                for (weekStats in planStats) {
                    weekData[PlanStatsType.WORKOUTS.ordinal].total += weekStats[PlanStatsType.WORKOUTS.ordinal].total
                    weekData[PlanStatsType.CALORIES.ordinal].total += weekStats[PlanStatsType.CALORIES.ordinal].total

                    weekData[PlanStatsType.WORKOUTS.ordinal].completed += weekStats[PlanStatsType.WORKOUTS.ordinal].completed
                    weekData[PlanStatsType.CALORIES.ordinal].completed += weekStats[PlanStatsType.CALORIES.ordinal].completed
                }

                return weekData
            }

            // Every week holds the same plan-wide values, so the first entry is enough. It is the
            // stored array itself, and with no weeks this access throws.
            return planStats[0]
        }

    fun isEmpty(): Boolean {
        return planStats.size == 0
    }

    companion object {

        fun of(plan: PlanV1Dto?): PlanStats {
            return PlanStats(plan)
        }
    }
}
