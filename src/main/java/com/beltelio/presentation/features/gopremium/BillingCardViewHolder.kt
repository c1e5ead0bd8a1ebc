/*
 * Fills a billing card from a subscription container. bind stops before touching the card when the
 * current SKU has no store details. Otherwise it writes monthly and one-time prices, using the
 * introductory ones when the SKU has them, along with the duration and the saving label. The
 * saving label is suppressed when the app's product manager reports a discount promotion. The
 * promotion line comes from the container's trial or discount promotion, or else from the store's
 * trial offer.
 */
package com.beltelio.presentation.features.gopremium

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.common.models.StoreType
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.replaceNewLinesWithSpaces
import com.beltelio.presentation.common.extensions.string
import com.beltelio.shared.R
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto
import java.time.Period

class BillingCardViewHolder private constructor(
    private val baseCardView: BillingCardView
) : Presenter.ViewHolder(baseCardView) {

    /**
     * The public constructor builds the card view from the parent's context.
     */
    constructor(parent: ViewGroup) : this(BillingCardView(parent.context))

    fun bind(container: SubscriptionContainer, isUserEligibleForTrial: Boolean, storeType: StoreType) {
        val currentSKU = container.currentSKU
        // Without store details, no label on the card is written.
        if (currentSKU.skuDetails == null) {
            return
        }

        val formattedPriceInCurrency: String = if (currentSKU.hasIntroductoryPrice()) {
            currentSKU.formattedMonthlyIntroductoryPrice
        } else {
            currentSKU.formattedMonthlyPrice
        }

        // An empty monthly price hides the period label and leaves the price label unset.
        if (formattedPriceInCurrency.isNotEmpty()) {
            baseCardView.setPriceText(Text(formattedPriceInCurrency))
            val perMonthStringRes = baseCardView.string(R.string.billing_per_month, currentSKU.months)
            // Spaces in the per-month string become line breaks, so each word lands on its own
            // line of the period label.
            baseCardView.setPeriodText(Text(perMonthStringRes.replace(" ", "\n")))
        } else {
            baseCardView.hidePeriodText()
        }

        val oneTimeFormattedPrice: String =
            if (currentSKU.hasIntroductoryPrice()) {
                currentSKU.formattedIntroductoryPrice
            } else {
                currentSKU.formattedPrice
            }
        baseCardView.setDurationText(Text(currentSKU.durationResId))
        baseCardView.setOneTimePaymentText(Text(R.string.billing_description, oneTimeFormattedPrice))

        // The discount check is global to the product manager, not per container.
        val hasDiscountPromotion = App.instance.injection.productManager.hasDiscountPromotion()

        baseCardView.setSavePercentText(text = currentSKU.saved, hasDiscountPromotion = hasDiscountPromotion)

        val getPromotion = container.promotion

        if (getPromotion is TrialPromotionV1Dto) {
            baseCardView.setPromotionText(Text(getPromotion.title.replaceNewLinesWithSpaces()))
        } else if (getPromotion is DiscountPromotionV1Dto) {
            val content = baseCardView.string(
                R.string.promotion_discount_per_month,
                container.subscription.formattedMonthlyPrice
            )
            val spannableStringBuilder = SpannableStringBuilder()
            // The title ends with a newline so the discount text starts on its own line, and the
            // length taken next marks where that text begins.
            spannableStringBuilder.append(getPromotion.title.replaceNewLinesWithSpaces() + "\n")
            val spannableStringLength = spannableStringBuilder.length
            val spannableString = content
            spannableStringBuilder.append(spannableString)
            // The strikethrough covers only the per-month discount text, from the recorded offset
            // to the end of the builder.
            spannableStringBuilder.setSpan(
                StrikethroughSpan(),
                spannableStringLength,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            baseCardView.setPromotionText(SpannedString(spannableStringBuilder))
        } else {
            // Builds the free-trial sentence with a pluralised day count taken from resources.
            val createText: (days: Int) -> Text = { numberOfDays ->
                Text(
                    view
                        .resources
                        .getString(
                            R.string.start_your_x_free_trial,
                            view
                                .resources
                                .getQuantityString(R.plurals.days_numbered, numberOfDays, numberOfDays)
                        )
                )
            }

            val trialText = when (storeType) {
                // Amazon gets a fixed trial deal string instead of a period taken from store
                // details.
                StoreType.AMAZON -> {
                    Text(R.string.promotion_deal_trial)
                }
                else -> {
                    // The trial period is an ISO-8601 string read with Period.parse. Only its days
                    // field is used, so P7D gives 7, P1M gives 0, and a malformed string throws
                    // DateTimeParseException.
                    currentSKU.skuDetails
                        ?.trialPeriod
                        ?.let(Period::parse)
                        ?.days
                        ?.let(createText)
                }
            }

            // When no trial period is available, the promotion label is left as it was.
            if (trialText != null) {
                baseCardView.setPromotionText(trialText)
            }
        }
    }
}
