/*
 * Draws the plan-progress part of the home screen as a bold title followed by one block per item:
 * a stack of full-width banners, or a row of equal-width plan cards. Clicks go back to the caller
 * through callbacks. Edit and details receive the tapped plan, a banner CTA receives its banner,
 * and the start-second-program card reports a flag taken from the row's first plan.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold

/**
 * The row uses IntrinsicSize.Max height, so every card stretches to the tallest one. Each card has
 * weight 1f, so the cards share the width left after the 16dp gaps equally; for example, two cards
 * in a 360dp row get (360 - 16) / 2 = 172dp each.
 */
@Composable
private fun HomePlanCardsRow(
    plans: HomeViewData.Section.PlanProgress.Item.Plans,
    onEdit: (HomeViewData.Section.PlanProgress.Item.Plans.Plan) -> Unit,
    onDetails: (HomeViewData.Section.PlanProgress.Item.Plans.Plan) -> Unit,
    onStartSecondProgram: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        plans.items.forEach { item ->
            when (item) {
                is HomeViewData.Section.PlanProgress.Item.Plans.Plan -> {
                    // The edit and details lambdas capture this item, so the callbacks receive the
                    // exact plan that was tapped.
                    HomePlanCard(
                        modifier = Modifier.weight(weight = 1f),
                        title = item.title,
                        total = item.totalWorkouts,
                        completed = item.currentWorkouts,
                        tint = Color(item.color),
                        isPaused = item.isPaused,
                        onEditClick = { onEdit(item) },
                        onClick = { onDetails(item) }
                    )
                }
                // This branch matches without is, so the start card is compared by equality
                // instead of by type.
                HomeViewData.Section.PlanProgress.Item.Plans.StartSecondPlanCard -> {
                    StartSecondPlanCard(
                        modifier = Modifier.weight(weight = 1f),
                        onClick = onStartSecondProgram
                    )
                }
            }
        }
    }
}

/**
 * The title comes first, then the items in list order, with 16dp spacing throughout.
 */
@Composable
fun PlanProgress(
    title: String,
    items: List<HomeViewData.Section.PlanProgress.Item>,
    onEdit: (HomeViewData.Section.PlanProgress.Item.Plans.Plan) -> Unit,
    onDetails: (HomeViewData.Section.PlanProgress.Item.Plans.Plan) -> Unit,
    onStartSecondProgram: (addedFirstProgram: Boolean) -> Unit,
    onHomeBannerClick: (banner: HomeViewData.Section.Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onSurface
        )
        items.forEach { item ->
            when (item) {
                is HomeViewData.Section.PlanProgress.Item.Banners -> {
                    // Each banner gets its own full-width HomeBanner. The image and background
                    // come from banner.type, and the text color comes from getTextColor.
                    item.banners.forEach { banner ->
                        HomeBanner(
                            title = banner.title,
                            bannerImage = banner.type.imageDrawableRes,
                            textColor = getTextColor(banner.type),
                            backgroundColor = banner.type.backgroundColorRes,
                            subtitle = banner.subtitle,
                            ctaText = banner.ctaText,
                            onCtaClick = { onHomeBannerClick(banner) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                is HomeViewData.Section.PlanProgress.Item.Plans -> {
                    HomePlanCardsRow(
                        plans = item,
                        onEdit = onEdit,
                        onDetails = onDetails,
                        onStartSecondProgram = {
                            val addedFirstProgram = item.items
                                .filterIsInstance<HomeViewData.Section.PlanProgress.Item.Plans.Plan>()
                                .firstOrNull()?.isPaused ?: false
                            onStartSecondProgram(addedFirstProgram)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
