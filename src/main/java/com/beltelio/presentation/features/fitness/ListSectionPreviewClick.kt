/*
 * Preview tap handler that submits PreviewClicked for its program item to the callback.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.entities.ProgramSection

internal class ListSectionPreviewClick(
    private val callback: Callback<FitnessProgramScreenEvent>,
    private val item: ProgramSection.List.Item
) : () -> Unit {
    override fun invoke() {
        // The cast runs on each click, not at construction, so a non-ProgramItem throws only when
        // tapped.
        callback.submit(
            FitnessProgramScreenEvent.PreviewClicked(item as ProgramSection.ProgramItem)
        )
    }
}
