package com.beltelio.common.transformers

import com.beltelio.common.models.UserMilestone
import com.beltelio.network.dtos.legacy.LegacyUserChallenge

import kotlinx.datetime.Instant

/**
 * Instant.parse expects an ISO-8601 string and throws if date does not parse.
 */
fun LegacyUserChallenge.toModel() = UserMilestone(
    milestoneId = this.challengeId,
    milestoneTitle = this.challengeTitle,
    dateInstant = Instant.parse(date),
    total = total
)
