/*
 * A focusable leanback card that shows one subscription's price, period, duration, one-time
 * payment, saving and promotion labels. Each setter writes one label of the inflated billing
 * layout. The setters for optional labels also set their visibility from the text, so a label
 * given blank text is hidden but still receives the text.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.leanback.widget.BaseCardView
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import de.beltelio.app.beltelio.databinding.TvCardBillingBinding

class BillingCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseCardView(context, attrs, defStyle) {

    private val binding by ViewBindingDelegate(TvCardBillingBinding::class.java, attachToRoot = true)

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun hidePeriodText() {
        binding.txtBillingPricePeriod.isVisible = false
    }

    fun setDurationText(text: Text) {
        binding.txtBillingDuration.text = text.toString(context)
    }

    fun setOneTimePaymentText(text: Text) {
        binding.txtBillingOneTimePayment.text = text.toString(context)
    }

    fun setPeriodText(text: Text) {
        val billingPricePerMonth = text.toString(context)
        // Blank text, including whitespace only, hides the period label.
        binding.txtBillingPricePeriod.isVisible = !billingPricePerMonth.isBlank()
        binding.txtBillingPricePeriod.text = billingPricePerMonth
    }

    fun setPriceText(text: Text) {
        binding.txtBillingPrice.text = text.toString(context)
    }

    fun setPromotionText(text: Text?) {
        val s = text?.toString(context)
        binding.txtPromotion.isVisible = s.isNeitherNullNorBlank
        binding.txtPromotion.text = s
    }

    fun setSavePercentText(text: String?, hasDiscountPromotion: Boolean) {
        // The saving label appears only when there is text and no discount promotion; for example,
        // a saving text with a discount promotion active stays hidden.
        binding.txtSavePercent.isVisible = !text.isNullOrBlank() && !hasDiscountPromotion
        binding.txtSavePercent.text = text
    }

    /**
     * This overload for styled text keeps spans such as the strikethrough built by the view
     * holder. It hides the label only on empty text, whereas the Text overload also hides
     * whitespace-only text.
     */
    fun setPromotionText(text: SpannedString) {
        binding.txtPromotion.isVisible = text.isNotEmpty()
        binding.txtPromotion.text = text
    }
}
