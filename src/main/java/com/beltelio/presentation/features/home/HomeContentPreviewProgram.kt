/*
 * Requests a preview of a program by sending its video in text form.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.entities.ProgramSection

internal class HomeContentPreviewProgram(
    private val callback: Callback<HomeEvent>,
) : (ProgramSection.ProgramItem) -> Unit {
    override fun invoke(programItem: ProgramSection.ProgramItem) {
        // The handler receives only this string, not the program item itself.
        callback.submit(HomeEvent.PreviewProgram(programItem.video.toString()))
    }
}
