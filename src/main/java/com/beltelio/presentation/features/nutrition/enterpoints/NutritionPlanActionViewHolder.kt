/*
 * Binds one NutritionEnterPointsToggle into an action row. The card colour follows the action
 * type, the icon loads through Glide, and a check badge shows only when the action has a plan
 * entry. A tap goes to onDeleteClick when that entry exists and to onCreateClick otherwise, so the
 * row adds or removes the action through callbacks supplied by its owner.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.nutrition.getIconDrawableRes
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemNutritionActionBinding

internal class NutritionPlanActionViewHolder(
    parent: ViewGroup,
    private val onDeleteClick: ((planAction: Nutrition.Plan.Action) -> Unit)?,
    private val onCreateClick: ((action: Nutrition.Action) -> Unit)?
) :
    InflatedViewHolder.BindingViewHolder<NutritionEnterPointsToggle, ItemNutritionActionBinding>(
        parent,
        ItemNutritionActionBinding::inflate
    ) {

    /**
     * DDD gets pink, and every other type gets orange.
     */
    private fun getCardColor(type: Nutrition.Action.Type) = when (type) {
        Nutrition.Action.Type.DDD -> ContextCompat.getColor(itemView.context, R.color.nutrition_pink)
        else -> ContextCompat.getColor(itemView.context, R.color.nutrition_orange)
    }

    override fun bindData(data: NutritionEnterPointsToggle) {

        val binding = binding
        val action = data.action
        val planAction = data.planAction

        binding.layoutNutritionAction.setBackgroundColor(getCardColor(action.type))

        // A resource id of zero means there is no icon, and the image is cleared.
        action.getIconDrawableRes().takeIf { it != 0 }?.let {
            Glide.with(binding.imgIcon)
                .load(it)
                .into(binding.imgIcon)
        } ?: run {
            // Clearing through Glide cancels any pending load for this reused view, so an earlier
            // request cannot fill the image after it has been emptied.
            Glide.with(binding.imgIcon).clear(binding.imgIcon)
            binding.imgIcon.setImageDrawable(null)
        }

        // A null subtitle shows as empty text.
        binding.txtType.text = action.subtitle ?: ""

        binding.txtTitle.text = action.title

        // INVISIBLE hides the badge but keeps its space in the layout.
        binding.layoutCheck.visibility = when (planAction) {
            null -> View.INVISIBLE
            else -> View.VISIBLE
        }

        // The badge background is tinted on every bind, including when the badge is hidden.
        Draw.load(R.drawable.circular_background)
            .color(ContextCompat.getColor(itemView.context, R.color.white_30))
            .asBackground(binding.layoutCheck)

        // A tap deletes the action if it is already in the plan and creates it otherwise. If the
        // matching callback is null, the row is left without a listener.
        itemView.setOnClickListener(null)
        if (planAction != null) {
            onDeleteClick?.let { listener -> itemView.setOnClickListener { listener(planAction) } }
        } else {
            onCreateClick?.let { listener -> itemView.setOnClickListener { listener(action) } }
        }
    }
}
