/*
 * Shows a fixed list of fitness check program steps in a RecyclerView, one row per step, with rows
 * bound by an inner view holder. Each row's title gets a white vector icon, placed above the text
 * on tablets and at the start otherwise. Every compound drawable on that text view is then tinted
 * with the step's own color string. If the color fails to parse or apply, the failure is logged
 * and the icon stays white.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.logger.Logger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.shared.R as sharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemStepFitnessCheckBinding

class StepsAdapter(private val steps: List<LegacyFitnessCheckProgram.Step>) : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    inner class StepViewHolder(parent: ViewGroup) :
        InflatedViewHolder.BindingViewHolder<LegacyFitnessCheckProgram.Step, ItemStepFitnessCheckBinding>(
            parent,
            ItemStepFitnessCheckBinding::inflate
        ) {
        override fun bindData(data: LegacyFitnessCheckProgram.Step) {
            binding.txtTitleItem.setText(data.title)

            // White is only the default here; the tint applied below replaces it when the step's
            // color is valid.
            val startDrawable = Draw.loadVector(data.getDrawableId())
                .direction(if (binding.txtTitleItem.deviceIsTablet) DrawableDirection.TOP else DrawableDirection.START)
                .colorRes(R.color.white)
                .maxSizeRes(sharedR.dimen.fitness_check_start_icon_size)
            startDrawable.into(binding.txtTitleItem)

            runCatching {
                val color = data.color.toColorInteger()
                // The relative and absolute drawable arrays are merged so the icon is tinted in
                // whichever slot it ended up. Null slots are skipped, and mutate keeps the filter
                // from reaching other users of the same drawable.
                binding.txtTitleItem.compoundDrawablesRelative.plus(binding.txtTitleItem.compoundDrawables)
                    .forEach {
                        it?.mutate()?.colorFilter =
                            PorterDuffColorFilter(
                                color,
                                PorterDuff.Mode.SRC_ATOP
                            )
                    }
            }.onFailure { Logger.e(it, "Failed to apply color for drawable") }
        }
    }

    override fun getItemCount() = steps.size

    /**
     * Each position reads the step at the same index in the list.
     */
    override fun onBindViewHolder(holder: StepViewHolder, position: Int) = holder.bindData(steps[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StepViewHolder(parent)
}
