/*
 * Builds a new mutable list with this row first, followed by the given rows.
 */
package com.beltelio.presentation.features.workout

import androidx.leanback.widget.ListRow

internal operator fun ListRow.plus(rows: List<ListRow>): MutableList<ListRow> {
    return mutableListOf(this).apply { addAll(rows) }
}
