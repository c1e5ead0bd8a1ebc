/*
 * Immutable summary record: the header badge and fun fact may be null, while each list is non-null
 * but may be empty.
 */
package com.beltelio.common.models

data class WorkoutSummary(
    val title: String,
    val subTitle: String,
    val headerBadge: Badge?,
    val badges: List<Badge>,
    val challenges: List<Challenge>,
    val completedChallenges: List<Challenge>,
    val plans: List<Plan>,
    val completedPlans: List<Plan>,
    val funFact: String?
)
