/*
 * Holds the signed-in user's plans in memory and answers questions about them: which plans are
 * running or paused, whether the plan limit is reached, and whether a plan is due to finish. A
 * null `plans` means nothing is stored, while an empty list means no plans; `cleanup` returns
 * everything to that null state. `updateStoredPlans` and `mergePlans` fold server updates into the
 * stored plans. The companion helpers mostly work through `ServiceLocator.planManager` rather than
 * a passed-in instance. The start-up flag is one-shot: `setStartUp` raises it, and the next
 * `isStartUp` call reads it and clears it.
 */
package de.beltelio.app.beltelio.components.plan

import android.util.LongSparseArray
import de.beltelio.app.beltelio.components.Goal
import de.beltelio.app.beltelio.components.video.ResourceData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.helper.DateHelper
import beltelio.rest.dto.v1.plan.PlanStatusV1
import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.plan.ScheduleV1Dto
import beltelio.rest.dto.v1.plan.resource.FitnessVideoPlanResourceV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmStatic

class PlanManager {
    var plans: MutableList<PlanV1Dto>? = null
    var freeWorkouts: MutableList<Long> = ArrayList()
    var freePlan: PlanV1Dto? = null
    private var startUp = false

    fun hasActivePlan(): Boolean {
        return (plans?.size ?: 0) > 0
    }

    fun hasAnyPlan(): Boolean {
        return ServiceLocator.accountManager.isLoggedIn && hasActivePlan()
    }

    fun cleanup() {
        plans = null
        freeWorkouts.clear()
        startUp = false
        freePlan = null
    }

    fun setPlanStatus(plan: PlanV1Dto?, newStatus: PlanStatusV1) {
        if (plan == null) return
        // Only the stored copy with the same id is changed, so a plan that is not in `plans` is
        // silently ignored.
        getPlanById(plan.id)?.status = newStatus
    }

    fun getPlansGoals(): List<Goal> {
        // Only the first stored plan contributes a goal, so the result has at most one element.
        val plan = plans?.getOrNull(0) ?: return emptyList()
        return plan.goal?.let { listOf(Goal.getGoalById(it.id)) } ?: emptyList()
    }

    fun getPlansLevels(): List<Int> {
        return plans
            ?.getOrNull(0)
            ?.level
            ?.let { listOf(it) }
            ?: emptyList()
    }

    fun getRunningPlans(): List<PlanV1Dto> {
        return plans?.filterNot { isPaused(it) } ?: emptyList()
    }

    fun getPausedPlans(): List<PlanV1Dto> {
        return plans?.filter { isPaused(it) } ?: emptyList()
    }

    fun removePlan(plan: PlanV1Dto?) {
        if (plan == null) return
        plans?.remove(plan)
    }

    /**
     * Only plans whose id is already stored are merged. A plan with a new id is not added, and
     * nothing happens at all before `plans` has been set.
     */
    fun updateStoredPlans(newPlans: List<PlanV1Dto>) {
        if (plans == null) return
        newPlans.forEach { dto ->
            plans?.find {
                it.id == dto.id
            }?.let { existingPlan ->
                mergePlans(
                    existingPlan,
                    dto,
                )
            }
        }
    }

    /**
     * Appends the new plan's weeks to the stored schedule. For example, stored weeks [w1, w2] plus
     * incoming [w3] give [w1, w2, w3]. Weeks are appended without any duplicate check. If the
     * incoming plan has no schedule, the stored plan is left unchanged.
     */
    private fun mergePlans(plan: PlanV1Dto, newPlan: PlanV1Dto) {
        val schedule = plan.schedule
        val weeksToAdd = newPlan.schedule?.weeks ?: return
        if (schedule?.weeks == null || schedule.weeks.isEmpty()) {
            // Nothing to merge into: replace the stored plan with the new one
            if (plans?.remove(plan) == true) {
                plans?.add(newPlan)
            }
            return
        }
        weeksToAdd.forEach {
            schedule.weeks.add(it)
        }
    }

    fun getPlanById(planId: Long): PlanV1Dto? {
        return plans?.find { it.id == planId }
    }

    fun getPlanByProgramId(programId: Long): PlanV1Dto? {
        return plans?.find {
            it.programId == programId
        }
    }

    val planCount: Int
        get() = plans?.size ?: 0

    val pausedPlanCount: Int
        get() = getPausedPlans().size

    val plan: PlanV1Dto?
        get() = plans?.getOrNull(0)

    fun planLimitReached(): Boolean {
        // This is an equality test, so the limit counts as reached only at exactly
        // MAX_PLANS_ALLOWED plans.
        return plans != null && plans?.size == MAX_PLANS_ALLOWED
    }

    fun showMultiplePlanWarning(): Boolean {
        return plans != null && plans?.size == 1
    }

    fun getActivePlansProgramsIdsAndStatus(): LongSparseArray<PlanStatusV1> {
        // The array is keyed by program id, so if two plans share a program id, the later one in
        // the list wins.
        val arrayOfProgramIds = LongSparseArray<PlanStatusV1>()
        plans?.forEach {
            arrayOfProgramIds.put(it.programId, it.status)
        }
        return arrayOfProgramIds
    }

    // Returns the start-up flag and resets it
    fun isStartUp(): Boolean {
        val response = startUp
        startUp = false
        return response
    }

    fun setStartUp() {
        startUp = true
    }

    companion object {
        private const val MAX_PLANS_ALLOWED = 2

        @JvmStatic
        fun freeWorkoutsNeeded(): Boolean {
            // Reads the shared instance from ServiceLocator, not the receiver. This is true only
            // when exactly one plan is stored and the account is freemium or guest without a past
            // subscription.
            return ServiceLocator.accountManager.isFreemiumOrGuest &&
                ServiceLocator.planManager.hasAnyPlan() &&
                !ServiceLocator.accountManager.isFreemiumButHadSubscription &&
                ServiceLocator.planManager.planCount == 1
        }

        // Collects the ids of the first two fitness videos in the schedule
        @JvmStatic
        fun getFreeWorkouts(schedule: ScheduleV1Dto?): List<Long> {
            val workouts = mutableListOf<Long>()
            // Days marked empty and resources that are not fitness videos are skipped. The result
            // has fewer than two ids when the schedule holds fewer than two videos.
            schedule?.weeks?.forEach {
                for (existWorkouts in it.days) {
                    if (existWorkouts.empty) continue
                    for (resource in existWorkouts.resources) {
                        if (resource !is FitnessVideoPlanResourceV1Dto) continue
                        workouts.add(resource.id)
                        if (workouts.size == 2) {
                            return workouts
                        }
                    }
                }
            }
            return workouts
        }

        @JvmStatic
        fun getPlansPauseStatus(): PlansPauseStatus {
            val planManager = ServiceLocator.planManager
            // With 1 plan that is paused, the result is ONE_AND_PAUSED. With 2 plans that are both
            // paused, it is MORE_THAN_ONE_AND_PAUSED. With 2 plans and 1 paused, it is
            // ONE_PAUSED_AND_MORE. With no paused plans, it is ALL_ACTIVE.
            return when {
                planManager.pausedPlanCount > 0 -> {
                    when {
                        planManager.planCount == 1 -> PlansPauseStatus.ONE_AND_PAUSED
                        planManager.planCount == planManager.pausedPlanCount -> PlansPauseStatus.MORE_THAN_ONE_AND_PAUSED
                        else -> PlansPauseStatus.ONE_PAUSED_AND_MORE
                    }
                }
                else -> PlansPauseStatus.ALL_ACTIVE
            }
        }

        @JvmStatic
        fun isPaused(planId: Long): Boolean {
            return isPaused(ServiceLocator.planManager.getPlanById(planId))
        }

        @JvmStatic
        fun isPaused(plan: PlanV1Dto?): Boolean {
            return plan?.status == PlanStatusV1.PAUSED
        }

        @JvmStatic
        fun isPlanFinished(plan: PlanV1Dto?): Boolean {
            return plan?.status == PlanStatusV1.FINISHED
        }

        @JvmStatic
        fun isPlanSupposedToFinish(plan: PlanV1Dto): Boolean {
            if (plan.continuous || plan.scheduledFinishDate == null) return false

            // The threshold is local midnight at the start of the day after the scheduled finish
            // date. A finish timestamp at 15:00 on a given day becomes 00:00 on the next day, so
            // the whole finish day still counts as running.
            val finishDate = Calendar.getInstance().apply {
                timeInMillis = plan.scheduledFinishDate!!
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            return !isPaused(plan) && DateHelper.getNow() >= finishDate
        }

        @JvmStatic
        fun isPlanSupposedToFinish(
            plan: PlanV1Dto,
            resourceData: ResourceData,
        ): Boolean {
            // Continuous plans, plans without a finish date and paused plans are never due here.
            if (plan.continuous || plan.scheduledFinishDate == null) return false
            if (isPaused(plan)) return false
            plan.schedule ?: return false
            val weeks = plan.schedule.weeks
            if (weeks.isNullOrEmpty()) return false
            val lastWeek = weeks[weeks.size - 1]
            val lastDay = lastWeek.days[lastWeek.days.size - 1]
            if (lastDay.resources.isNullOrEmpty()) return false

            val plannedFinishDate = plan.scheduledFinishDate!!

            // The plan counts as finishing only if its last scheduled day falls on the scheduled
            // finish date, as judged by DateHelper.compare.
            if (DateHelper.compare(plannedFinishDate, lastDay.date!!) != 0) return false
            // This loop also marks the resource matching `resourceData.planResourceId` as done. It
            // then requires every resource on that day to be done, stopping at the first one that
            // is not.
            for (resource in lastDay.resources) {
                if (resource.id != null && resource.id == resourceData.planResourceId) {
                    resource.done = true
                }
                if (!resource.done) return false
            }
            return true
        }

        @JvmStatic
        fun updateWorkoutFavoriteAndDoneState(
            plan: PlanV1Dto?,
            userResourceId: Long,
            favorite: Boolean,
        ) {
            // These stay 0 unless an unfinished matching workout is found, which keeps a repeated
            // call from counting the same workout twice.
            var workoutDuration = 0
            var workoutCalories = 0
            plan?.schedule?.weeks?.forEach { week ->
                for (day in week.days) {
                    val dayResources = day.resources
                    // A match must be a fitness-video plan resource whose id is non-null, whose id
                    // equals `userResourceId`, and whose content is a fitness-video resource. That
                    // last check makes the casts below succeed.
                    val resources =
                        dayResources
                            .filterIsInstance<FitnessVideoPlanResourceV1Dto>()
                            .filter { it.id != null && it.id == userResourceId && it.content is FitnessVideoResourceV1Dto }
                    if (resources.isNotEmpty()) {
                        val planResource = resources.first()
                        planResource.apply {
                            if (!planResource.done) {
                                workoutDuration =
                                    (planResource.content as FitnessVideoResourceV1Dto).durationSeconds
                                workoutCalories = (planResource.content as FitnessVideoResourceV1Dto).calories
                            }
                            done = true
                            content!!.favorite = favorite
                        }
                        // This only leaves the loop over the current week's days, so `forEach`
                        // still goes on to scan the following weeks.
                        break
                    }
                }
            }
            // The duration, calories and workout count are added together only when a non-zero
            // duration was picked up. A newly completed workout with 0 duration therefore adds
            // nothing to the plan's totals.
            if (workoutDuration != 0) {
                plan?.addCompletedDurationSeconds(workoutDuration)
                plan?.updateCompleteCalories(workoutCalories)
                plan?.updateCompleteWorkouts(1)
            }
        }
    }
}
