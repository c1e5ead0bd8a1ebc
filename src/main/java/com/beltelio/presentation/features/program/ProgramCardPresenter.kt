/*
 * Leanback presenter that creates ProgramCardView cards and binds ProgramV1Dto items to them, or
 * binds a loading placeholder for any other item. Binding sets the background color from the
 * program's color, a description line, at most one status indicator and, when imageUrl is present,
 * two Glide-loaded images. Unbinding clears both images so recycled cards do not briefly show old
 * pictures.
 */
package com.beltelio.presentation.features.program

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.beltelio.presentation.common.resources.getLevelTitleStr
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.program.ProgramFlagEnum
import com.beltelio.shared.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramCardPresenter @JvmOverloads constructor(private val useSmallLayout: Boolean = false) : Presenter() {

    /**
     * Premium status is read once, when the presenter is built. A later change on the account is
     * seen only by a new presenter.
     */
    private val isPremium = (App.instance.injection.accountManager.isPremium())

    /**
     * Placeholder mode keeps the card background fixed on selection. The logo is scaled to fit
     * inside without cropping.
     */
    private fun bindPlaceholder(cardView: ProgramCardView) {
        cardView.setPlaceholder(true)
        val programDescription: String = cardView.context.getString(R.string.network_loading_programs)
        cardView.setProgramDescriptionText(programDescription)
        cardView.mainImage.setImageResource(de.beltelio.app.beltelio.R.drawable.ic_logo_outline)
        cardView.mainImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private fun bindProgram(program: ProgramV1Dto, cardView: ProgramCardView) {
        cardView.setPlaceholder(false)
        // Resets the CENTER_INSIDE scaling that a reused placeholder card may still have.
        cardView.mainImage.scaleType = ImageView.ScaleType.CENTER_CROP
        cardView.activeBackgroundColorInt = ColorHelper.parseColor(program.color)
        // Without an image URL the pictures are not loaded; description and flags are still set
        // so a reused view shows this program's status.
        run {
            val resources = cardView.resources

            val titleUrl: String? = program.titleTextUrl
            val levelUrl: String? = program.titleImageUrl
            val programDescription: String
            // Example: a 6-week program yields the goal name, level title and "6 " plus the plural
            // from R.plurals.weeks, joined by " / ". Continuous programs show the
            // as_long_as_you_like text instead.
            if (!program.continuous) {
                val levelTitle: String = program.getLevelTitleStr()
                // Formats with App.systemLocale, so the number uses that locale's digits.
                val duration: String = String.format(
                    App.systemLocale,
                    "%d %s",
                    program.durationWeeks,
                    resources.getQuantityString(R.plurals.weeks, program.durationWeeks)
                )
                programDescription = "${program.goal.name} / $levelTitle / $duration"
            } else {
                programDescription = resources.getString(R.string.as_long_as_you_like)
            }

            cardView.setProgramDescriptionText(programDescription)

            handleFlag(program, cardView)

            // The check is on imageUrl, but the main image loads titleImageUrl center-cropped and
            // the title image loads titleTextUrl fitted inside.
            if (program.imageUrl != null) {
                Glide.with(cardView.context).load(levelUrl).centerCrop().into(cardView.mainImage)
                Glide.with(cardView.context).load(titleUrl).fitCenter().into(cardView.titleImage)
            }
        }
    }

    /**
     * Hides the flag, lock and free-week badge, then shows at most one indicator by priority:
     * running gives ACTIVE, then paused gives PAUSED, then a non-premium account gives a beige
     * lock, then a premium account gives NEW if niw is set. The free-week badge stays hidden. For
     * example, a running program on a non-premium account shows ACTIVE and no lock.
     */
    private fun handleFlag(
        program: ProgramV1Dto,
        cardView: ProgramCardView
    ) {
        val flag = cardView.flag

        flag.visibility = View.GONE
        cardView.lock.visibility = View.GONE
        cardView.freeWeekBadge.visibility = View.GONE

        val paused: Boolean = program.paused
        val active: Boolean = program.running

        if (active) {
            ProgramFlagEnum.ACTIVE.showFlag(flag)
        } else if (paused) {
            ProgramFlagEnum.PAUSED.showFlag(flag)
        } else if (!isPremium) {
            Draw.loadVector(com.beltelio.player.R.drawable.ic_lock_black)
                .colorRes(de.beltelio.app.beltelio.R.color.beige)
                .into(cardView.lock)
            cardView.lock.visibility = View.VISIBLE
        } else {
            val isNew: Boolean = program.niw
            if (isNew) {
                ProgramFlagEnum.NEW.showFlag(flag)
            }
        }
    }

    /**
     * A null holder or a view that is not a ProgramCardView is ignored. A null or non-ProgramV1Dto
     * item gets the placeholder.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val cardView = viewHolder?.view as? ProgramCardView
        if (cardView != null) {
            val program = item as? ProgramV1Dto
            program?.let {
                bindProgram(program, cardView)
            } ?: bindPlaceholder(cardView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context: Context = parent.context
        val cardView = ProgramCardView(context, useSmallLayout)
        return Presenter.ViewHolder(cardView)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val cardView = viewHolder.view as ProgramCardView
        cardView.mainImage.setImageDrawable(null)
        cardView.titleImage.setImageDrawable(null)
    }
}
