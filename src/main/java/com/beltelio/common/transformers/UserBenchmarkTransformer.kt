/*
 * Converts a legacy challenge record into a user benchmark, reading its date as epoch
 * milliseconds.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.UserBenchmark
import com.beltelio.network.dtos.legacy.LegacyUserChallenge
import kotlinx.datetime.Instant

fun LegacyUserChallenge.toModel() = UserBenchmark(
    benchmarkId = challengeId,
    benchmarkTitle = challengeTitle,
    dateInstant = Instant.fromEpochMilliseconds(date),
    total = total,
)
