/*
 * Models the progress target card as no target, a locked target, or a set target with workout and
 * streak counts.
 */
package com.beltelio.presentation.features.progress.presentation

import java.util.UUID

sealed interface ProgressTargetPresentation {
    object NoTarget : ProgressTargetPresentation

    object LockedTarget : ProgressTargetPresentation

    data class Target(
        val id: UUID,
        val targetWorkouts: Int,
        val currentWorkouts: Int,
        val currentStreak: Int,
        val maxStreak: Int
    ) : ProgressTargetPresentation
}
