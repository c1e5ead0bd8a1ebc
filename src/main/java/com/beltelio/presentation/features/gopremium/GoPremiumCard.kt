/*
 * Shows one subscription option as a FrameLayout card. It starts with a shimmer placeholder and
 * switches to its real content when setData supplies the texts. Selection goes through the
 * standard View.setSelected, which swaps between a bordered, highlighted look and a plain one and
 * recolours the promotion badge. The host can also call fadeText and setCardHeight to animate the
 * card, for example while it expands. subscriptionContainer is a field the host writes and reads
 * back; the card itself never uses it.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.CardGoPremiumBinding

class GoPremiumCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Because attachToRoot is true, the card layout is inflated directly into this FrameLayout
     * rather than a separate parent.
     */
    private val binding: CardGoPremiumBinding by ViewBindingDelegate(
        CardGoPremiumBinding::class.java,
        attachToRoot = true
    )

    init {
        // Turning off clipping lets child views draw beyond the card's own bounds.
        clipChildren = false

        // The OR keeps the existing paint flags and adds strike-through, which marks the price
        // before the discount.
        binding.txtDiscountPrice.paintFlags = binding.txtDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Each new card starts unselected and shows the shimmer until setData is called.
        deselect()

        showShimmer(binding)
    }

    /**
     * In the unselected look there is no main background, and the badge is white with primary03
     * text. select() uses the reverse colours and adds a rounded border.
     */
    private fun deselect() {
        setBackgroundAndColors(
            binding,
            backgroundDrawable = null,
            borderColor = R.color.white,
            textColor = R.color.primary03
        )
    }

    private fun select() {
        setBackgroundAndColors(
            binding,
            backgroundDrawable = Draw.load(com.beltelio.shared.R.drawable.rounded_border_go_premium).render(),
            borderColor = R.color.primary03,
            textColor = R.color.white
        )
    }

    /**
     * Sets the card background and the promotional badge's background and text colors
     * programmatically.
     */
    private fun setBackgroundAndColors(
        binding: CardGoPremiumBinding,
        backgroundDrawable: Drawable?,
        @ColorRes borderColor: Int,
        @ColorRes textColor: Int
    ) {
        // The badge background is tinted with borderColor, so it matches the card's border in both
        // states.
        Draw.load(R.drawable.rounded_background)
            .colorRes(borderColor)
            .asBackground(binding.txtPromotion)

        binding.layoutMain.background = backgroundDrawable
        binding.txtPromotion.setTextColor(binding.color(textColor))
    }

    private fun showContent(binding: CardGoPremiumBinding) {
        binding.layoutMain.visibility = View.VISIBLE
        binding.layoutShimmer.visibility = View.GONE
        // The shimmer animation is stopped as well as hidden, so it does not keep running while
        // out of sight.
        binding.layoutShimmer.stopShimmer()
    }

    private fun showShimmer(binding: CardGoPremiumBinding) {
        binding.layoutMain.visibility = View.GONE
        binding.layoutShimmer.visibility = View.VISIBLE
        binding.layoutShimmer.startShimmer()
    }

    fun fadeText(percent: Float) {
        // texts stay hidden below 25% and fade in linearly up to full expansion
        val correctedScroll = Math.max((percent - 0.25f) / (1 - 0.25f), 0f)
        binding.txtDiscountPrice.alpha = correctedScroll
        binding.txtPerMonth.alpha = correctedScroll
        binding.viewShimmerTop.alpha = correctedScroll
        binding.viewShimmerBottom.alpha = correctedScroll
    }

    fun setCardHeight(newCardHeight: Int) {
        // The height is changed only when the card view is not in a layout pass. A call made
        // during one is dropped, not deferred.
        if (!binding.cardView.isInLayout) {
            val params = binding.cardView.layoutParams
            params.height = newCardHeight
            binding.cardView.layoutParams = params
        }
    }

    @Deprecated(
        """
        Use setData to set all texts and getting data from a view is not a recommended way of the
        data flow. When a [Flow] will be collected from the ViewModel in GoPremiumActivity and the
        selection of the subscription is handled inside, this subscriptionContainer can be removed.
        """
    )
    /**
     * setData does not set or read this field. It is only written and read from outside the card.
     */
    var subscriptionContainer: SubscriptionContainer? = null

    fun setData(
        durationText: Text,
        priceText: Text,
        pricePerMonthText: Text,
        priceBeforeDiscountText: Text?,
        promotionBadgeText: Text?,
    ) {
        binding.txtDuration.text = durationText.toString(context)
        binding.txtPrice.text = priceText.toString(context)
        binding.txtDiscountPrice.apply {
            // A null value clears the text and hides the view with GONE, so the price row closes
            // up.
            text = priceBeforeDiscountText?.toString(context)
            isVisible = priceBeforeDiscountText != null
        }
        binding.txtPerMonth.text = pricePerMonthText.toString(context)
        binding.txtPromotion.apply {
            text = promotionBadgeText?.toString(context)
            // This uses INVISIBLE rather than GONE, so the badge keeps its space and the layout
            // does not shift when there is no promotion.
            isInvisible = promotionBadgeText == null
        }
        // The first call to setData ends the shimmer placeholder that init started.
        showContent(binding)
    }

    override fun setSelected(selected: Boolean) {
        // super runs first, so the view's selected state is updated before the card is restyled to
        // match it.
        super.setSelected(selected)
        if (selected) select() else deselect()
    }
}
