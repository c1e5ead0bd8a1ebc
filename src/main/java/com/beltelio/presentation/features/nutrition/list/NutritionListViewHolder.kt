/*
 * Binds one nutrition card to an inflated card layout. Each title and caption view shows its
 * string resource, or is removed when the card has none. The action text and root click listener
 * depend on whether the card is the start card. The start card's text follows the account's
 * premium status at bind time, and its click passes the holder's access scope to the listener;
 * other cards report the holder's position.
 */
package com.beltelio.presentation.features.nutrition.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.bumptech.glide.Glide
import com.beltelio.common.models.User
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.nutrition.NutritionListCardData
import com.beltelio.presentation.features.nutrition.getAdjustedLayoutParams

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemNutritionCardBinding

internal class NutritionListViewHolder(
    parent: ViewGroup,
    private val clickListener: NutritionListClickListener,
    private val accessScope: User.AccessScope
) : InflatedViewHolder.BindingViewHolder<NutritionListCardData, ItemNutritionCardBinding>(
    parent,
    ItemNutritionCardBinding::inflate
) {

    /**
     * Read once from the inflated layout, so a recycled holder that showed start-card text can be
     * reset for an ordinary card.
     */
    private val defaultCardActionText: CharSequence = binding.txtCardAction.text

    @StringRes
    private fun getTextForStartButton(): Int {
        // Premium status is read on every bind, so a change shows only after the item is bound
        // again.
        return if (App.instance.injection.accountManager.isPremium()) {
            R.string.nutrition_start_button
        } else {
            com.beltelio.shared.R.string.view_beltelio_premium
        }
    }

    /**
     * Both branches set visibility, because a recycled view may still be GONE from an earlier
     * card.
     */
    private fun setTextViewVisibilityForResource(resourceId: Int?, textView: TextView) {
        if (resourceId != null) {
            textView.setText(resourceId)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun bindData(data: NutritionListCardData) {

        val includedLandscapeView = binding.root
        val cardSize = binding.root
        includedLandscapeView.layoutParams = cardSize.getAdjustedLayoutParams(position)

        setTextViewVisibilityForResource(data.titleBottomResId, binding.txtBottomTitle)
        setTextViewVisibilityForResource(data.titleTopResId, binding.txtTopTitle)
        setTextViewVisibilityForResource(data.captionBottomResId, binding.txtBottomCaption)
        setTextViewVisibilityForResource(data.captionTopResId, binding.txtTopCaption)

        // Each branch sets both the text and the click listener, so neither carries over from the
        // card this holder showed before.
        if (data.isStartButton) {
            val buttonText = getTextForStartButton()
            binding.txtCardAction.setText(buttonText)

            binding.root.setOnlineOnClickListener {
                clickListener.onStartNutritionPlanOrGoPremiumClicked(accessScope)
            }

        } else {
            binding.txtCardAction.text = defaultCardActionText
            binding.root.setOnClickListener {
                clickListener.onLearnMoreClicker(position)
            }
        }

        // Glide's into replaces any earlier request on the same ImageView, so a recycled holder
        // does not keep a stale image.
        Glide.with(binding.root)
            .load(data.imageResId)
            .into(binding.imgCardBackground)
    }


}
