/*
 * Binds one program into a list card. On each bind it sets the accent color strip, picks a flag or
 * lock icon from the program's running and paused state and the user's premium status, loads the
 * title and background images with Glide, and gives three views transition names keyed by program
 * id. Views are looked up by id on every bind, and every flag/lock branch sets the lock's
 * visibility, because recycled holders would otherwise keep the previous program's state. A click
 * records a tracking event and then hands the program and this holder to the ProgramClickListener.
 */
package com.beltelio.presentation.features.lists.program

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.entities.program.ProgramFlagEnum
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

/**
 * Shows program card in a list
 */
class ProgramListViewHolder(
    parent: ViewGroup,
    val clickListener: ProgramClickListener
) : InflatedViewHolder.LegacyViewHolder<ListType.Program>(parent, R.layout.item_program) {

    /**
     * Captured once at construction, before any bind can replace it, so the layout's original
     * background can be restored for programs with no color. It is null if the layout defines no
     * background.
     */
    private val defaultAccentBackground =
        itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor).background?.constantState

    /**
     * Running takes precedence over paused, and either one hides the lock whatever the premium
     * status. Otherwise, non-premium users see a white lock and no flag. Premium users see the NEW
     * flag only when niw is exactly true, so null counts as false; if not, they see neither.
     */
    private fun handleFlagAndLock(program: ProgramV1Dto, isPaused: Boolean, isActive: Boolean) {
        if (isActive || isPaused) {
            if (isActive) {
                ProgramFlagEnum.ACTIVE.showFlag(itemView.findViewById(R.id.txtFlag))
            } else {
                ProgramFlagEnum.PAUSED.showFlag(itemView.findViewById(R.id.txtFlag))
            }
            itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
        } else {
            // Premium status is read on every bind, not cached in the holder.
            if (!App.instance.injection.accountManager.isPremium()) {
                Draw.loadVector(R.drawable.ic_lock_black)
                    .colorRes(R.color.white)
                    .into(itemView.findViewById<ImageView>(R.id.imgLock))
                itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtFlag).visibility = View.GONE
            } else {
                if (program.niw == true) {
                    ProgramFlagEnum.NEW.showFlag(itemView.findViewById(R.id.txtFlag))
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.txtFlag).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.imgLock).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Called for each position by ProgramPagedListAdapter, so every view the card shows must be
     * set here, in both the colored and the uncolored case.
     */
    override fun bindData(data: ListType.Program, position: Int) {
        val program = data.program

        // Get the program colors
        if (program.color != null) {
            // A solid color replaces the layout's drawable, which is why the else branch must put
            // a drawable back.
            val colorAccent = ColorHelper.parseColor(program.color!!)
            itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor)
                .setBackgroundColor(colorAccent)
        } else {
            // newDrawable() builds a fresh drawable from the saved state, so a recycled card that
            // showed a colored program gets its original look back. If no state was captured, the
            // background becomes null.
            itemView.findViewById<FrameLayout>(R.id.layoutProgramAccentColor).background =
                defaultAccentBackground?.newDrawable()
        }

        val isPaused = program.paused
        val isRunning = program.running

        // The program's running flag is passed as isActive.
        handleFlagAndLock(program, isPaused, isRunning)

        // The titleTextUrl value is loaded into imgTitle, and the titleImageUrl value into
        // imgProgramBackground.
        val titleImage = program.titleTextUrl
        val background = program.titleImageUrl

        // fitCenter keeps the whole title visible, and dontAnimate loads it without Glide's
        // transition animation.
        Glide.with(itemView)
            .load(titleImage)
            .fitCenter()
            .dontAnimate()
            .into(itemView.findViewById<ImageView>(R.id.imgTitle))

        Glide.with(itemView)
            .load(background)
            .centerCrop()
            .dontAnimate()
            .into(itemView.findViewById<ImageView>(R.id.imgProgramBackground))

        // deep transition support
        ViewCompat.setTransitionName(
            itemView.findViewById(R.id.imgProgramBackground),
            "transitionBackground${program.id}"
        )
        // The id suffix keeps names unique across cards: program 42 gets "transitionBackground42",
        // "transitionTitleImage42" and "transitionColor42".
        ViewCompat.setTransitionName(
            itemView.findViewById(R.id.imgTitle),
            "transitionTitleImage${program.id}"
        )
        ViewCompat.setTransitionName(
            itemView.findViewById(R.id.layoutProgramAccentColor),
            "transitionColor${program.id}"
        )

        // The listener is replaced on each bind, and it captures this bind's program and isRunning
        // value.
        itemView.setOnClickListener {
            val trackingPosition =
                if (isRunning) TrackingPosition.ACTIVE else TrackingPosition.PROGRAM_LIST

            // The card is locked behind the paywall for users without premium.
            val injection = App.instance.injection
            // A running program is tracked as ACTIVE, and any other as PROGRAM_LIST. The id is
            // widened to Long, and premium status is read at click time.
            injection.tracking()
                .programCardOpen(trackingPosition, program.title, program.id.toLong(), injection.accountManager.isPremium())

            // Tracking happens before navigation, and the holder itself is passed along so the
            // listener can reach the views that carry transition names.
            clickListener.onProgramClicked(program, this)
        }
    }
}
