/*
 * Binds the card for the active nutrition plan. It sets the card's layout params from its
 * position, then, only when the plan manager holds a plan, fills the zone title, the rounded
 * average text and a Glide-loaded background. The stats and edit icons are tinted and the three
 * click listeners are set on every bind. Each listener forwards to NutritionListClickListener with
 * no arguments, so the receiver must look up any state itself. When there is no plan, the
 * plan-dependent views are left as they were.
 */
package com.beltelio.presentation.features.nutrition.list

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.lists.InflatedViewHolder.BindingViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.nutrition.NutritionListCardData
import com.beltelio.presentation.features.nutrition.getAdjustedLayoutParamsForActiveCard
import com.beltelio.presentation.features.nutrition.getCardBackgroundDrawableRes
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemNutritionCardActiveBinding
import kotlin.math.roundToInt

/**
 * The view holder to display the data to manage the active Nutrition Plan data
 */
class NutritionListActiveViewHolder(
    parent: ViewGroup,
    private val clickListener: NutritionListClickListener
) : BindingViewHolder<NutritionListCardData, ItemNutritionCardActiveBinding>(
    parent,
    ItemNutritionCardActiveBinding::inflate
) {
    override fun bindData(data: NutritionListCardData) {
        binding.run {
            root.run {
                // The adjusted params come from a shared helper that takes the holder's position,
                // so the card's size and margins depend on where it sits in the list.
                layoutParams = getAdjustedLayoutParamsForActiveCard(position)
            }
            App.instance.injection.nutritionPlanManager.nutritionPlan?.let { nutritionPlan ->
                txtActiveTitle.setText(
                    nutritionPlan.average.value.getZoneStringRes()
                )
                // The rounded average serves both as the plural selector and as the format
                // argument, for example 7.6 rounds to 8 for both.
                txtActiveAverage.text = root.resources.getQuantityString(
                    R.plurals.nutrition_average_long,
                    nutritionPlan.average.value.roundToInt(),
                    nutritionPlan.average.value.roundToInt()
                )
                // Passing itemView ties the image request to that view's lifecycle.
                Glide.with(itemView)
                    .load(
                        nutritionPlan.getCardBackgroundDrawableRes(binding.root.context)
                    )
                    .into(imgActiveBackground)
            }
            Draw.loadVector(R.drawable.ic_timeline)
                .colorRes(de.beltelio.app.beltelio.R.color.gray_dark)
                .into(imgActiveStats)
            Draw.loadVector(R.drawable.ic_mode_edit)
                .colorRes(de.beltelio.app.beltelio.R.color.gray_dark)
                .into(imgEditPlan)
            // The listeners are replaced on every bind, so a recycled holder never keeps callbacks
            // from an earlier item.
            txtActiveAction.setOnClickListener {
                clickListener.onEnterPointsClicked()
            }
            imgActiveStats.setOnClickListener {
                clickListener.onActiveStatsClicked()
            }
            imgEditPlan.setOnClickListener {
                clickListener.onEditPlanClicked()
            }
        }
    }
}
