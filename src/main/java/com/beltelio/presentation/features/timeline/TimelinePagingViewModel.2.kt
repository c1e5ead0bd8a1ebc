package com.beltelio.presentation.features.timeline

import androidx.paging.PagingData
import androidx.paging.insertSeparators

// Inserts a date header before the first workout of each day.
fun PagingData<TimelineItem.Workout>.addDateSeparators(): PagingData<TimelineItem> {
    // A header goes before a workout only, never after the last one.
    return insertSeparators { before: TimelineItem.Workout?, after: TimelineItem.Workout? ->
        when {
            after == null -> null
            // The first workout always gets its own date header.
            before == null -> TimelineItem.Date(after.localDate)
            before.localDate != after.localDate -> TimelineItem.Date(after.localDate)
            else -> null
        }
    }
}
