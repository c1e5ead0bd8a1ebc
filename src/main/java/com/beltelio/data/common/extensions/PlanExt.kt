package com.beltelio.data.common.extensions

import android.content.Context
import androidx.annotation.ColorInt
import com.beltelio.common.models.Plan
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.PlansPauseStatus
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.network.hasAnyConnection
import java.util.UUID

/**
 * containsMaxAllowed is true only at exactly 2 plans.
 */
private const val MAX_PLANS_ALLOWED = 2

/**
 * Returns true if this [List] contains exactly the maximum allowed number of plans
 */
fun List<Plan>.containsMaxAllowed() = size == MAX_PLANS_ALLOWED

/**
 * Filters paused [List] element of type [Plan]
 */
fun List<Plan>.filterPaused() = filter { it.isPaused() }

/**
 * Filters running [List] element of type [Plan]
 */
fun List<Plan>.filterRunning() = filter { it.status == Plan.Status.RUNNING }

/**
 * Retrieves the [Goal] of given [Plan] in the first position of Plans [List]. Null if list is empty
 */
fun List<Plan>.firstGoalOrNull(): Goal? {
    // Null when the list is empty or the first plan's goal chain yields null.
    val goalId = firstOrNull()?.program?.goal?.id ?: return null

    return Goal.getGoalById(goalId.value)
}

/**
 * Retrieves the element of type [Plan] given a specific [planId]. Null if not found
 */
fun List<Plan>.getByIdOrNull(planId: UUID) = firstOrNull { it.id == planId }

/**
 * Retrieves the element of type [Plan] given a specific [programId]. Null if not found
 */
fun List<Plan>.getByProgramIdOrNull(programId: Long) = firstOrNull { it.program.id.value == programId }

/**
 * Retrieves the specific color of [List] of type [Plan]
 * @return [Int]
 */
@ColorInt
fun List<Plan>.getColor(context: Context): Int {
    // An empty list falls back to the lose-weight color. Otherwise only the first plan's goal
    // color is used.
    return if (isEmpty()) {
        context.color(Goal.LOSE_WEIGHT.colorId)
    } else {
        first().program.goal.color
    }
}

/**
 * Retrieves the first (oldest) element of type [Plan] in the list, null if the list is empty
 */
fun List<Plan>.getOldestOrNull(): Plan? = firstOrNull()

/**
 * Pause status of this [List] of [Plan] elements
 * @return [PlansPauseStatus] indicating all, none, or some active plans
 */
fun List<Plan>.getPlansPauseStatus(): PlansPauseStatus {
    // Empty list has no paused plans, so it reports ALL_ACTIVE. With 2 plans and 1 paused, the
    // result is ONE_PAUSED_AND_MORE_ACTIVE.
    val paused = filterPaused()
    return if (paused.isNotEmpty()) {
        if (size == paused.size) {
            PlansPauseStatus.ALL_PAUSED
        } else {
            PlansPauseStatus.ONE_PAUSED_AND_MORE_ACTIVE
        }
    } else {
        PlansPauseStatus.ALL_ACTIVE
    }
}

/**
 * True if the [Plan] has [Plan.Status.PAUSED] status, false otherwise
 */
fun Plan.isPaused() = status == Plan.Status.PAUSED

/**
 * True if online and the finite, not paused [Plan] has completed all its workouts, false otherwise
 */
fun Plan.isSupposedToFinish(): Boolean {
    // Offline is checked first, so no plan counts as finished without a connection, whatever its
    // workout counts.
    val isOnline = hasAnyConnection()
    return when {
        !isOnline -> false
        program.isInfinite -> false
        isPaused() -> false
        else -> completedWorkouts == totalWorkouts
    }
}

/**
 * Removes the elements of type [Plan] from [MutableList] given a specific [planId]
 */
fun MutableList<Plan>.removeById(planId: UUID) {
    // Removes every plan with this id; does nothing when none matches.
    removeAll { it.id == planId }
}
