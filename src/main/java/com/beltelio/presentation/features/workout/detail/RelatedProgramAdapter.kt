/*
 * Shows Program cards, each tinted with its goal color, filled with the logo image and marked with
 * a lock for locked programs. Passing a new list to setNewPrograms diffs it against the previous
 * one. Items match by id and compare by equality, and each click goes to the ProgramClickListener.
 */
package com.beltelio.presentation.features.workout.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.beltelio.common.models.Program
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import de.beltelio.app.beltelio.databinding.ItemRelatedProgramBinding
import kotlin.properties.Delegates

class RelatedProgramAdapter(
    private val listener: ProgramClickListener
) : ListAdapter<Program, RelatedProgramAdapter.RelatedProgramViewHolder>() {

    /**
     * The observable delegate runs its callback after the new list is stored, so getItemCount and
     * onBindViewHolder already read the new list when dispatchUpdatesTo notifies the adapter. The
     * diff runs synchronously on the calling thread on every assignment, even for an unchanged
     * list.
     */
    private var programs: List<Program> by Delegates.observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(ProgramDiffCallback(old, new)).dispatchUpdatesTo(this)
    }
    /**
     * Read once when the adapter is built. A later change of premium status does not update the
     * locks until a new adapter is created.
     */
    private val isPremium = App.instance.injection.accountManager.isPremium()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RelatedProgramViewHolder(parent)

    override fun getItemCount() = programs.size

    fun setNewPrograms(programs: List<Program>) {
        this.programs = programs
    }

    override fun onBindViewHolder(holder: RelatedProgramViewHolder, position: Int) {
        // Calls the one-argument bindData, and the position overload below only forwards to it.
        holder.bindData(programs[position])
    }

    inner class RelatedProgramViewHolder(parent: ViewGroup) :
        InflatedViewHolder.BindingViewHolder<Program, ItemRelatedProgramBinding>(
            parent,
            ItemRelatedProgramBinding::inflate
        ) {

        override fun bindData(data: Program, position: Int) {
            bindData(data)
        }

        override fun bindData(data: Program) {
            binding.cardViewProgram.setCardBackgroundColor(data.goal.color)
            Glide.with(binding.imgProgramBackground.context)
                .load(data.image.logo.rawUrl.toString())
                .fitCenter()
                .into(binding.imgProgramBackground)
            // The lock shows only when the user lacks premium and the program is not active, so
            // premium users never see it. GONE also removes its space from the layout.
            binding.imgLock.visibility =
                if (!isPremium && !data.isActive) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled card reports the program it
            // currently shows.
            binding.cardViewProgram.setOnClickListener {
                listener.onProgramClicked(data)
            }
        }
    }

    class ProgramDiffCallback(
        private val old: List<Program>,
        private val new: List<Program>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        /**
         * Matching by id lets DiffUtil report moves and changes instead of a remove plus an
         * insert. areContentsTheSame then relies on Program equality to decide whether to rebind.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition].id == new[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition] == new[newItemPosition]
    }

    fun interface ProgramClickListener {
        fun onProgramClicked(program: Program)
    }
}
