/*
 * Wraps a program item tap into an OpenProgramDetail event and hands over the whole item rather
 * than an id extracted from it.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.entities.ProgramSection

internal class HomeContentOpenProgramDetail(
    private val callback: Callback<HomeEvent>,
) : (ProgramSection.ProgramItem) -> Unit {
    override fun invoke(programItem: ProgramSection.ProgramItem) {
        callback.submit(HomeEvent.OpenProgramDetail(programItem))
    }
}
