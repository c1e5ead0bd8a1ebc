/*
 * Leanback presenter that draws onboarding program recommendation cards. onCreateViewHolder builds
 * a focusable card, and onBindViewHolder fills it from the freeProgram of a ProgramRecommendation.
 * Unbinding does nothing.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.titleImageUrl
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.getLevelDrawableId
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardProgramSelectionBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto

class OnboardingRecommendationCardPresenter : Presenter() {

    inner class ProgramCardView(context: Context) : BaseCardView(context) {
        /**
         * Passing true attaches the inflated layout directly as the card's child.
         */
        val binding = TvCardProgramSelectionBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            // Without focus, leanback rows cannot select the card with the remote.
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ProgramCardView(parent.context)
        )
    }

    private fun bindData(binding: TvCardProgramSelectionBinding, program: ProgramV1Dto) {
        binding.txtDuration.text = getDurationString(binding.root.resources, program)

        binding.txtProgramDescription.text = program.punchline

        Draw.loadVector(program.getLevelDrawableId())
            .colorRes(R.color.beige)
            .into(binding.imgLevel)

        // The images load only when imageUrl is non-null. Otherwise both image views keep the
        // visibility and content they already had.
        program.imageUrl?.let {
            binding.imgMain.visibility = View.VISIBLE
            binding.imgTitle.visibility = View.VISIBLE
            val titleText = program.titleTextUrl
            val titleImage = program.titleImageUrl

            // The main view loads titleImageUrl, not imageUrl, cropped to fill. The title view
            // loads titleTextUrl, fitted whole.
            Glide.with(binding.root.context)
                .load(titleImage)
                .centerCrop()
                .into(binding.imgMain)

            Glide.with(binding.root.context)
                .load(titleText)
                .fitCenter()
                .into(binding.imgTitle)
        }
    }

    private fun getDurationString(resources: Resources, program: ProgramV1Dto): String {
        // The Int count picks the plural form, and durationWeeks is also the format argument. For
        // example, 1 selects the singular form and 6 the plural.
        return resources.getQuantityString(
            com.beltelio.shared.R.plurals.weeks,
            program.durationWeeks.toInt(),
            program.durationWeeks
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any item other than a ProgramRecommendation throws a ClassCastException here.
        val program = (item as RecommendationItem.ProgramRecommendation).freeProgram

        bindData((viewHolder.view as ProgramCardView).binding, program)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // no-op
    }
}
