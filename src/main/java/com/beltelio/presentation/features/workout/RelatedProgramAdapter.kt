/*
 * Binds each ProgramV1Dto to a card in item_related_program. The card is coloured from the
 * program's colour string, its title image is loaded with Glide, and a white lock is shown only
 * for non-premium accounts on programs that are not running. Clicks on a card report the bound
 * position and the view holder to onProgramClickListener.
 */
package com.beltelio.presentation.features.workout

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getTitleTextUrl
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.BaseListAdapter
import com.beltelio.presentation.features.program.relatedprograms.ProgramAdapter
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

class RelatedProgramAdapter(programs: List<ProgramV1Dto>) : BaseListAdapter<ProgramV1Dto>(programs) {
    var onProgramClickListener: ProgramAdapter.ProgramClickListener? = null

    /**
     * Read once when the adapter is created, so a change in account status only shows in a new
     * adapter.
     */
    private val isPremium = App.instance.injection.accountManager.isPremium

    override fun createViewHolder(parent: ViewGroup): InflatedViewHolder.LegacyViewHolder<ProgramV1Dto> {
        return RelatedProgramViewHolder(parent)
    }

    internal inner class RelatedProgramViewHolder(parent: ViewGroup) :
        InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>(parent, R.layout.item_related_program) {
        /**
         * Stored at bind time so that a click reports the position from the most recent bind.
         */
        internal var position: Int = 0

        override fun bindData(data: ProgramV1Dto, position: Int) {
            this.position = position
            bindData(data)
        }

        private fun bindData(program: ProgramV1Dto) {
            itemView.elevation = itemView.dimen(com.beltelio.shared.R.dimen.card_elevation)
            val cardBackgroundColor = itemView.findViewById<CardView>(R.id.cardViewProgram)
            cardBackgroundColor.setCardBackgroundColor(program.color.toColorInteger())

            Glide.with(itemView.findViewById<ImageView>(R.id.imgProgramBackground).context)
                .load(program.getTitleTextUrl())
                .fitCenter()
                .into(itemView.findViewById(R.id.imgProgramBackground))

            // The lock is hidden first because a recycled holder may still show the lock from a
            // previous program.
            itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE

            // Example: a premium account never sees the lock, while a free account sees it on a
            // program whose running flag is false.
            if (!isPremium && !program.running) {
                Draw.loadVector(R.drawable.ic_lock_black)
                        .colorRes(R.color.white)
                        .into(itemView.findViewById(R.id.imgLock))

                itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.VISIBLE
            }

            itemView.findViewById<CardView>(R.id.cardViewProgram).setOnClickListener {
                // With no listener set, the click does nothing.
                onProgramClickListener?.onProgramClicked(position, this)
            }
        }
    }
}
