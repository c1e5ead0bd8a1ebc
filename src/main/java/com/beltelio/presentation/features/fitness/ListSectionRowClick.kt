/*
 * Row tap handler that submits RowClicked with the list's sorting and id.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.entities.ProgramSection

internal class ListSectionRowClick(
    private val callback: Callback<FitnessProgramScreenEvent>,
    private val list: ProgramSection.List
) : () -> Unit {
    override fun invoke() {
        // A list whose sorting is null throws NullPointerException on click, before anything is
        // submitted.
        val sorting = list.sorting!!
        val id = list.id
        callback.submit(FitnessProgramScreenEvent.RowClicked(sorting, id))
    }
}
