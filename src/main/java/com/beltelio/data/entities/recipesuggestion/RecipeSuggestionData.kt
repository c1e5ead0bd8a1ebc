package com.beltelio.data.entities.recipesuggestion

import java.io.Serializable
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

data class RecipeSuggestionData(
    val timestamp: Long,
    val timezoneOffset: Long,
    val days: List<RecipeSuggestions>,
    val excludeIds: List<Long>
) : Serializable {
    // True when the offset-adjusted timestamp lies less than a full day away from now
    fun isTodayWithOffset(clock: Clock = Clock.System): Boolean {
        // Offset is in milliseconds: timestamp 0 with offset 3_600_000 gives 01:00 UTC.
        val instant = Instant.fromEpochMilliseconds(timestamp + timezoneOffset)
        val now = clock.now()
        // An instant less than a day ahead of now also yields 0.
        return instant.daysUntil(other = now, timeZone = TimeZone.currentSystemDefault()) == 0
    }
}
