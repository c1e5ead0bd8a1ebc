/*
 * Builds and fills a leanback card for one program in the catalogue row. The secondary constructor
 * creates the ProgramCardView. bind writes the colour, the description line and both images, and
 * wires the click. unbind clears the images so a reused card does not keep the previous program's
 * pictures.
 */
package com.beltelio.presentation.features.program

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.beltelio.data.common.extensions.getOrLast
import com.beltelio.presentation.entities.program.Program
import com.beltelio.shared.R

class ProgramCardViewHolder private constructor(view: View) :
    Presenter.ViewHolder(view) {

    constructor(parent: ViewGroup, useSmallLayout: Boolean) : this(
        ProgramCardView(
            parent.context,
            useSmallLayout,
        )
    )

    /**
     * The description line depends on the program type: continuous programs get a fixed string,
     * and all others get goal, level and duration joined by " / ".
     */
    fun bind(program: Program, onProgramClickedListener: OnProgramClickedListener?) {
        val view: ProgramCardView = view as ProgramCardView
        with(view) {
            setPlaceholder(false)
            mainImage.scaleType = ImageView.ScaleType.CENTER_CROP
            activeBackgroundColorInt = program.color
            if (program.isContinuous) {
                setProgramDescriptionText(R.string.as_long_as_you_like)
            } else {
                // Level is treated as one-based, so level 2 reads index 1 of the array; the index
                // is passed to getOrLast rather than get.
                val levels = resources.getStringArray(de.beltelio.app.beltelio.R.array.level).toList()
                // durationInWeeks is passed both as the plural count and as the format argument,
                // so a value of 4 selects the plural form for 4 and also prints 4.
                val durationWeeks = resources.getQuantityString(
                    R.plurals.weeks,
                    program.durationInWeeks,
                    program.durationInWeeks
                )
                setProgramDescriptionText(
                    program.goal.name + " / " +
                            levels.getOrLast(program.level - 1) + " / " +
                            durationWeeks
                )
            }
            Glide.with(context).load(program.backgroundImageUrl)
                .centerCrop()
                .into(mainImage)
            Glide.with(context).load(program.titleImageUrl)
                .fitCenter()
                .into(titleImage)
            // The listener captures this bound program; if onProgramClickedListener is null, a
            // click does nothing.
            setOnClickListener {
                onProgramClickedListener?.onProgramClicked(program)
            }
        }
    }

    fun unbind() {
        val view: ProgramCardView = view as ProgramCardView
        view.mainImage.setImageDrawable(null)
        view.titleImage.setImageDrawable(null)
    }

}
