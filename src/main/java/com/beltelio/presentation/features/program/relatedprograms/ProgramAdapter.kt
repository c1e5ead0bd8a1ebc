/*
 * Shows a fixed list of program DTOs as cards and reports taps on them to an optional listener.
 * The adapter creates one kind of holder. Each bind stores the adapter position in the holder, and
 * the click handler later passes that position to the listener. While binding, the holder colours
 * the accent strip and chooses between a status flag and a lock icon. It loads the title and
 * background images with Glide and sets per-program transition names on three views.
 */
package com.beltelio.presentation.features.program.relatedprograms

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.program.ProgramFlagEnum
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

/**
 * The list is fixed at construction; nothing here replaces it, so changing the shown programs
 * needs a new adapter.
 */
class ProgramAdapter(val data: List<ProgramV1Dto>) : ListAdapter<ProgramV1Dto, InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>>() {


    /**
     * This is read when a click happens, not when a holder is built, so it can be set or cleared
     * after the list is shown.
     */
    var onProgramClickListener: ProgramClickListener? = null


    override fun getItemCount() = data.size


    override fun onBindViewHolder(holder: InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>, position: Int) {
        holder.bindData(data[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder.LegacyViewHolder<ProgramV1Dto> {
        return ProgramViewHolder(parent)
    }


    /**
     * Every row uses the same layout, so the type is always 0, the value of PROGRAM.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    inner class ProgramViewHolder(parent: ViewGroup)
        : InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>(parent, R.layout.item_program) {

        // adapter position of the currently bound item
        internal var position: Int = 0

        init {
            itemView.setOnClickListener {
                if (onProgramClickListener != null && data[position] != null) {
                    onProgramClickListener?.onProgramClicked(position, this)
                }
            }
        }

        /**
         * The branches are checked in order, and the first match wins. For example, a paused
         * program shows PAUSED even for non-premium users, and a new program by a non-premium user
         * gets the lock instead of NEW. Each branch hides whichever view it doesn't use, so a
         * recycled holder never keeps a stale lock or flag.
         */
        private fun handleFlagAndLock(program: ProgramV1Dto, isPaused: Boolean, isActive: Boolean) {
            when {
                isActive || isPaused -> {
                    (if (isActive) ProgramFlagEnum.ACTIVE else ProgramFlagEnum.PAUSED).showFlag(itemView.findViewById<TextView>(R.id.txtFlag))
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
                }

                !App.instance.injection.accountManager.isPremium() -> {
                    Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white).into(itemView.findViewById<ImageView>(R.id.imgLock))
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.txtFlag).visibility = View.GONE
                }

                program.niw == true -> {
                    ProgramFlagEnum.NEW.showFlag(itemView.findViewById<TextView>(R.id.txtFlag))
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
                }

                else -> {
                    itemView.findViewById<TextView>(R.id.txtFlag).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
                }
            }
        }

        override fun bindData(data: ProgramV1Dto, position: Int) {
            this.position = position
            bindData(data)
        }

        private fun bindData(data: ProgramV1Dto) {

            // With a null color the background is cleared, so a recycled holder does not keep the
            // accent colour it last showed.
            data.color?.let {
                itemView.findViewById<View>(R.id.layoutProgramAccentColor).setBackgroundColor(ColorHelper.parseColor(it))
            } ?: run {
                itemView.findViewById<View>(R.id.layoutProgramAccentColor).background = null
            }

            handleFlagAndLock(data, data.paused, data.running)

            // The title image is fitted inside its view and the background is cropped to fill it.
            val titleUrl = data.titleTextUrl
            val backgroundUrl = data.titleImageUrl
            Glide.with(itemView)
                .load(titleUrl)
                .fitCenter()
                .dontAnimate()
                .into(itemView.findViewById<ImageView>(R.id.imgTitle))
            Glide.with(itemView)
                .load(backgroundUrl)
                .centerCrop()
                .dontAnimate()
                .into(itemView.findViewById<ImageView>(R.id.imgProgramBackground))


            // The program id makes each name unique in the list, e.g. id 42 gives
            // "transitionBackground42", so a shared-element transition can pick out this card's
            // views.
            ViewCompat.setTransitionName(itemView.findViewById<ImageView>(R.id.imgProgramBackground), "transitionBackground" + data.id)
            ViewCompat.setTransitionName(itemView.findViewById<ImageView>(R.id.imgTitle), "transitionTitleImage" + data.id)
            ViewCompat.setTransitionName(itemView.findViewById<View>(R.id.layoutProgramAccentColor), "transitionColor" + data.id)
        }


    }


    interface ProgramClickListener {
        /**
         * The holder is passed along with the position so the receiver can reach the card's views,
         * such as those with transition names.
         */
        fun onProgramClicked(position: Int, viewHolder: InflatedViewHolder.LegacyViewHolder<ProgramV1Dto>)
    }


    companion object {
        const val PROGRAM = 0
    }


}
