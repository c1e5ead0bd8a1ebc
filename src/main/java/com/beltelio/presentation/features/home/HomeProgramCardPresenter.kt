/*
 * Leanback presenter that draws a ProgramItem as a HomeProgramCardView, and anything else,
 * including null, as a loading placeholder. For a program it sets the description text and the
 * lock, free and new flags, and then loads the main and title images with Glide. isPremium is
 * fixed at construction and decides whether lock and free markings appear and whether free
 * programs show their duration. Unbinding clears both image views so a recycled card does not keep
 * the previous program's pictures.
 */
package com.beltelio.presentation.features.home

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.titleImageUrl
import com.beltelio.presentation.common.titleTextUrl
import com.beltelio.presentation.common.resources.getLevelTitleStr
import com.beltelio.presentation.entities.ProgramItem
import com.beltelio.presentation.entities.program.ProgramFlagEnum
import com.beltelio.shared.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

class HomeProgramCardPresenter(private val isPremium: Boolean) : Presenter() {

    private fun bindPlaceholder(cardView: HomeProgramCardView) {
        cardView.placeHolder = true
        cardView.setProgramDescriptionText(
            cardView.context.getString(R.string.network_loading_programs)
        )
        cardView.mainImage.run {
            setImageResource(de.beltelio.app.beltelio.R.drawable.ic_logo_outline)
            // CENTER_INSIDE keeps the logo from being cropped; bindProgram switches the scale type
            // back to CENTER_CROP.
            scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
        }
    }

    private fun bindProgram(program: ProgramV1Dto, cardView: HomeProgramCardView) {
        cardView.placeHolder = false

        cardView.mainImage.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        cardView.activeBackgroundColorInt = ColorHelper.parseColor(program.color)

        // Without an imageUrl the pictures are not loaded; description and flags are still set
        // so a reused view shows this program's status.
        run {
            val titleText = program.titleTextUrl
            val titleImage = program.titleImageUrl
            if (!program.continuous) {
                val levelDescription = program.getLevelTitleStr()
                // For a non-premium user and a free program the text is "goal / level". Otherwise
                // the plural weeks string is appended, for example for durationWeeks 4, quantity
                // 4.
                val fullDescription = when {
                    !isPremium && program.isFree -> {
                        "${program.goal.name} / $levelDescription"
                    }
                    else -> {
                        val weeksPlural = cardView.resources.getQuantityString(
                            R.plurals.weeks,
                            program.durationWeeks.toInt(),
                            program.durationWeeks
                        )
                        "${program.goal.name} / $levelDescription / $weeksPlural"
                    }
                }

                cardView.setProgramDescriptionText(fullDescription)
            } else {
                // Continuous programs replace goal, level and duration with a single fixed string.
                val oneActiveWeek = cardView.resources.getString(R.string.as_long_as_you_like)
                cardView.setProgramDescriptionText(oneActiveWeek)
            }

            handleFlag(program, cardView)

            if (program.imageUrl == null) return

            Glide.with(cardView.context)
                .load(titleImage)
                .centerCrop()
                .into(cardView.mainImage)

            Glide.with(cardView.context)
                .load(titleText)
                .fitCenter()
                .into(cardView.titleImage)
        }
    }

    private fun handleFlag(program: ProgramV1Dto, cardView: HomeProgramCardView) {
        val binding = cardView.binding

        // All three flag views are reset or recomputed on every bind, because card views are
        // reused between programs.
        binding.txtFlag.visibility = View.GONE
        // Premium users see neither the lock nor the free flag. Non-premium users see the lock on
        // paid programs and the free flag on free ones.
        binding.imgLock.visibility = if (!isPremium && !program.isFree) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.txtFreeFlag.visibility = if (!isPremium && program.isFree) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // NEW is shown only for non-free programs. A new free program shows FREE_WEEK for a
        // non-premium user, and no flag at all for a premium user.
        if (program.niw && !program.isFree) {
            ProgramFlagEnum.NEW.showFlag(binding.txtFlag)
        } else if (binding.txtFreeFlag.visibility == View.VISIBLE) {
            ProgramFlagEnum.FREE_WEEK.run {
                showFlag(binding.txtFreeFlag)
                setStrokeAndBackground(
                    binding.txtFreeFlag,
                    Goal.getGoalById(program.goal.id.toLong()).colorId
                )
            }
        }
    }

    /**
     * A view that is not a HomeProgramCardView is left untouched; any item that is not a
     * ProgramItem falls back to the placeholder.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (viewHolder?.view as? HomeProgramCardView)?.also { homeProgramCardView ->
            (item as? ProgramItem)?.also { program ->
                bindProgram(program.program, homeProgramCardView)
            } ?: bindPlaceholder(homeProgramCardView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            HomeProgramCardView(
                parent.context
            )
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as HomeProgramCardView).also {
            // Clearing the image views stops a recycled card from briefly showing the previous
            // program's images.
            it.mainImage.setImageDrawable(null)
            it.titleImage.setImageDrawable(null)
        }
    }
}
