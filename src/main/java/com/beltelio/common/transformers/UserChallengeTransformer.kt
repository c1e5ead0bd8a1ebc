/*
 * Maps a legacy user challenge onto a UserMilestone and reads its date as epoch milliseconds, so a
 * date of 1000 becomes one second past the epoch.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.UserMilestone
import com.beltelio.network.dtos.legacy.LegacyUserChallenge

import kotlinx.datetime.Instant

fun LegacyUserChallenge.toUserMilestone() = UserMilestone(
    milestoneId = this.challengeId,
    milestoneTitle = this.challengeTitle,
    dateInstant = Instant.fromEpochMilliseconds(date),
    total = total
)
