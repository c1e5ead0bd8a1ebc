/*
 * Leanback presenter that leaves creating, binding and unbinding to ProgramCardViewHolder, passing
 * it each Program together with the one shared click listener.
 */
package com.beltelio.presentation.features.program

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.presentation.entities.program.Program

class ProgramCardPresenter2(
    private val onProgramClickedListener: OnProgramClickedListener,
    private val useSmallLayout: Boolean = false
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder = ProgramCardViewHolder(parent, useSmallLayout)

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as ProgramCardViewHolder).unbind()
    }

    /**
     * If the holder or item has the wrong type, binding returns without touching the holder, so it
     * keeps showing whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val holder = viewHolder as? ProgramCardViewHolder ?: return
        val program = item as? Program ?: return
        holder.bind(program, onProgramClickedListener)
    }
}
