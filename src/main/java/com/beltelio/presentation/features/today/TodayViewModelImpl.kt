package com.beltelio.presentation.features.today

import com.beltelio.common.models.Streak
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation
import com.beltelio.presentation.features.progress.presentation.streakAsPresentation
import com.beltelio.common.models.TodayCompletedChallenge as TodayCompletedChallengeModel

/**
 * Arguments go positionally, current streak first and then workout amount.
 */
fun Streak.asPresentation(): ProgressStreakPresentation =
    streakAsPresentation(
        currentStreak,
        workoutAmount,
    )

/**
 * File-private mapper with positional arguments, so their order must match
 * TodayCompletedChallenge's parameter order.
 */
private fun TodayCompletedChallengeModel.asPresentation() =
    TodayCompletedChallenge(
        challengeId,
        title,
        badgeImageUrl,
        metricName,
        communityProgress,
        individualProgress,
        completionDurationDays,
    )
