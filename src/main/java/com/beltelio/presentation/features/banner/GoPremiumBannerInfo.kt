/*
 * Builds BannerInfo values for premium and promotion banners. createPromotionBannerInfo dispatches
 * on the promotion subtype. Each builder picks a background, a title Text and an action lambda
 * that returns the TrackingPosition to report. Only the discount action also records a
 * promotion-card click with the tracking service before returning.
 */
package com.beltelio.presentation.features.banner

import com.beltelio.common.models.PromotionType
import com.beltelio.data.entities.Text
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.replaceNewLinesWithSpaces
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

fun createPromotionBannerInfo(promotion: PromotionType): BannerInfo =
	when (promotion) {
		is PromotionType.Trial -> createTrialPromotionBannerInfo(promotion)
		is PromotionType.Discount -> createDiscountPromotionBannerInfo(promotion)
		is PromotionType.GoPremium -> createGoPremiumBannerInfo()
	}

private fun createGoPremiumBannerInfo() =
	BannerInfo(
			background = R.drawable.background_waves,
			title = Text(R.string.profile_go_premium),
			action = {
				TrackingPosition.TODAY_FAB
			})

/**
 * Uses a plain color background instead of the waves drawable the other banners use, and turns
 * line breaks in the promotion text into spaces for the title.
 */
private fun createDiscountPromotionBannerInfo(promotion: PromotionType.Discount) =
	BannerInfo(
			background = R.color.promotion_blue,
			title = Text(promotion.text.replaceNewLinesWithSpaces()),
			action = {
				App.instance.injection.tracking().promotionCardClick(promotion.text, promotion.id)
				TrackingPosition.TODAY_PROMO_CARD
			})

/**
 * Public builder that takes an already built Text, for a trial call-to-action that has no
 * PromotionType.
 */
fun createTrialBannerInfo(ctaText: Text) =
	BannerInfo(
			background = R.drawable.background_waves,
			title = ctaText,
			action = { TrackingPosition.TODAY_FAB }
	)

private fun createTrialPromotionBannerInfo(promotion: PromotionType.Trial) =
	BannerInfo(
			background = R.drawable.background_waves,
			title = Text(promotion.text.replaceNewLinesWithSpaces()),
			action = { TrackingPosition.TODAY_FAB }
	)
