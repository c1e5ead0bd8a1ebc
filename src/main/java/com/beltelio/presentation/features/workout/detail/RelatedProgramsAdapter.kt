/*
 * Displays program cards with the program color behind a title image and reports taps by program
 * id through Listener. setPrograms skips a list equal to the current one. Otherwise it computes a
 * DiffUtil result from the old and new lists and dispatches it after swapping in the new list.
 */
package com.beltelio.presentation.features.workout.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.entities.program.Program
import de.beltelio.app.beltelio.R

class RelatedProgramsAdapter(private val listener: Listener) : RecyclerView.Adapter<RelatedProgramsAdapter.Holder>() {
    private var programs = emptyList<Program>()

    override fun getItemCount(): Int {
        return programs.size
    }

    fun setPrograms(programs: List<Program>) {
        // This is structural list equality, so an equal list with a different identity causes no
        // diff and no notification.
        if (this.programs == programs) return

        val diff = DiffUtil.calculateDiff(
            DiffCallback(this.programs, programs)
        )
        // Assigned after the diff is calculated but before it is dispatched, because the notify
        // calls make RecyclerView read getItemCount and bind against the new list.
        this.programs = programs
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(programs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_card, parent, false)
        return Holder(view)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder instead of on every bind.
         */
        private val programTitleImage: AppCompatImageView = itemView.findViewById(R.id.imgTitleProgram)

        fun bind(program: Program) {
            // The color shows behind the image while it loads and around it wherever fitCenter
            // leaves space.
            programTitleImage.setBackgroundColor(program.color)
            Glide.with(programTitleImage)
                .load(program.titleImageUrl)
                .fitCenter()
                .dontAnimate()
                .into(programTitleImage)
            itemView.setOnClickListener {
                // Only the id is passed to the listener, not the Program itself.
                listener.onProgramClicked(program.id)
            }
        }
    }

    interface Listener {
        fun onProgramClicked(programId: Long)
    }
}
