/*
 * Shows Program items as cards with a colour background and a Glide-loaded title image, and
 * reports clicks to the listener by program id. Assigning a new programs list computes a DiffUtil
 * diff against the old list and dispatches only the changes.
 */
package com.beltelio.presentation.features.workout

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

// todo test me
class RelatedProgramsAdapter(private val listener: Listener) : RecyclerView.Adapter<RelatedProgramsAdapter.Holder>() {
    var programs: List<Program> = emptyList() // todo maybe make this ordered
        set(value) {
            // An equal list skips the diff, which DiffUtil.calculateDiff computes synchronously on
            // the calling thread.
            if (field == value) {
                return
            }
            val result = DiffUtil.calculateDiff(DiffCallback(field, value))
            // The field is updated before dispatching because the notifications make RecyclerView
            // read getItemCount and rebind from programs.
            field = value
            result.dispatchUpdatesTo(this)
        }

    override fun getItemCount() = programs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(programs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.recycler_item_card, parent, false)
        return Holder(view)
    }


    interface Listener {
        fun onProgramClicked(programId: Long)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val programTitleImage: AppCompatImageView = itemView.findViewById(R.id.imgTitleProgram)

        fun bind(program: Program) {
            // The colour shows behind the image while it loads and wherever fitCenter leaves
            // margins.
            programTitleImage.setBackgroundColor(program.color)

            Glide.with(programTitleImage)
                    .load(program.titleImageUrl)
                    .fitCenter()
                    .dontAnimate()
                    .into(programTitleImage)

            // Each bind replaces the click listener, so a recycled view reports its current
            // program's id.
            itemView.setOnClickListener {
                listener.onProgramClicked(program.id)
            }
        }
    }

}
