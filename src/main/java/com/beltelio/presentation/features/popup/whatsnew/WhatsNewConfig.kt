/*
 * Defines the single what's-new release and its page list: one page with a beige background, a
 * static image, and a DeepLink action to a shop URL with UTM tracking appended.
 */
package com.beltelio.presentation.features.popup.whatsnew

import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.BeigeDark
import de.beltelio.app.beltelio.R

/**
 * Every part starts with &, so the string only fits after a URL that already has a query, as the
 * variant parameter below provides.
 */
private const val UTM_PARAMS =
    "&utm_source=whatsnew_android" +
        "&utm_medium=nutrition_pdf" +
        "&utm_campaign=fitnessapp"

/**
 * The what's new version together with the pages shown for it.
 */
val whatsNewPair: Pair<WhatsNewVersion, List<WhatsNewPage>> = with(WhatsNewVersion.V2024_7) {
    val backgroundColor = Color.BeigeDark
    this to listOf(
        WhatsNewPage(
            titleRes = R.string.whats_new_2024_7_0_title,
            subtitleRes = R.string.whats_new_2024_7_0_subtitle,
            backgroundColor = backgroundColor,
            image = WhatsNewPage.Static(R.drawable.whats_new_2024_7_0),
            action = WhatsNewPage.DeepLink(
                "https://shop.fitnessapp.example/products/nutrition-pdf?variant=48628235206983$UTM_PARAMS",
                com.beltelio.shared.R.string.program_detail_shop_banner_cta
            )
        )
    )
}
