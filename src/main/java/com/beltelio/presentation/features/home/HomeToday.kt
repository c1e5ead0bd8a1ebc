/*
 * Draws the Today section of the home screen as a titled Section whose body walks section.items in
 * order and renders each group according to its kind. A Banners group becomes one HomeBanner per
 * banner, styled from the banner type, and a UserWorkouts group is passed whole to
 * HomeUserWorkouts. Each click is passed back up through the callbacks, and the composable keeps
 * no state of its own.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.beltelio.compose.toolkit.ScreenScope

@Composable
internal fun ScreenScope.Today(
    section: HomeViewData.Section.Today,
    onTitle: () -> Unit,
    onBannerCta: (HomeViewData.Section.Banner) -> Unit,
    onReplace: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onFavorite: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onDownload: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onPlay: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onDetails: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    titleActionContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    // The title tap and any extra title content go to the section header, not to the individual
    // items.
    Section(
        title = section.title,
        titleAction = onTitle,
        titleActionContent = titleActionContent
    ) {
        // Groups are drawn in list order, so the order of section.items sets the vertical order of
        // the banners and workout lists.
        section.items.forEach { group ->
            when (group) {
                is HomeViewData.Section.Today.Banners -> {
                    group.banners.forEach { banner ->
                        val bgColor = banner.type.backgroundColorRes
                        val imageDrawableRes = banner.type.imageDrawableRes
                        // The caller's modifier is applied to each banner rather than to the
                        // Section, with the shared horizontal padding added on top.
                        HomeBanner(
                            title = banner.title,
                            bannerImage = imageDrawableRes,
                            textColor = getTextColor(banner.type),
                            backgroundColor = bgColor,
                            subtitle = banner.subtitle,
                            ctaText = banner.ctaText,
                            onCtaClick = { onBannerCta(banner) },
                            modifier = modifier
                                .padding(horizontal = horizontalPadding)
                        )
                    }
                }

                is HomeViewData.Section.Today.UserWorkouts -> {
                    // Workout lists ignore the caller's modifier and fill the width instead,
                    // receiving horizontalPadding as a parameter.
                    HomeUserWorkouts(
                        userWorkouts = group.userWorkouts,
                        onReplace = onReplace,
                        onFavorite = onFavorite,
                        onDownload = onDownload,
                        onPlay = onPlay,
                        onDetails = onDetails,
                        horizontalPadding = horizontalPadding,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
