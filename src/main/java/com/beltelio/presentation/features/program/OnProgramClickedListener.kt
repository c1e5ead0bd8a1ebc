/*
 * Callback that ProgramCardPresenter2 hands to each card holder it binds.
 */
package com.beltelio.presentation.features.program

import com.beltelio.presentation.entities.program.Program

interface OnProgramClickedListener {
    fun onProgramClicked(program: Program)
}
