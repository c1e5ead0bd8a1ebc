/*
 * Shows recipe recommendations as a titled section with a tab row above a horizontal pager, one
 * page per tab and one recipe per page. The pager state is the single source for the selected tab:
 * the tab row reads currentPage, and tapping a tab reports that tab's foodType and then animates
 * the pager to it. Favorite and recipe taps are forwarded with the page's recipe or its id.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.LegacyRecipe
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Home
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.RecipeItem
import com.beltelio.compose.toolkit.topbar.TabRow
import com.beltelio.shared.R
import kotlinx.coroutines.launch

/**
 * Row-scoped slot that draws nothing.
 */
private val emptyRowContent: @Composable RowScope.() -> Unit = {}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScreenScope.HomeRecipeRecommendations(
    data: HomeViewData.Section.Recipes,
    onRecipeClick: (LegacyRecipe.Id) -> Unit,
    onFavoriteClick: (HomeViewData.Section.Recipes.Recipe) -> Unit,
    onPageSelected: (String) -> Unit,
    onTitleAction: () -> Unit,
    modifier: Modifier = Modifier,
    titleActionContent: @Composable RowScope.() -> Unit = {},
) {
    // The page count is read through a lambda, so it follows data.tabs.size when the tabs change.
    val pagerState = rememberPagerState(pageCount = { data.tabs.size })
    val coroutineScope = rememberCoroutineScope()

    Section(
        modifier = modifier,
        title = data.title,
        titleAction = onTitleAction,
        titleActionContent = titleActionContent
    ) {
        // Titles keep the order of data.tabs, so a tab index is also a page index.
        val titles = data.tabs.map { it.title }
        // onPageSelected fires only on tab taps. Swiping the pager moves the highlighted tab
        // through currentPage but reports nothing.
        TabRow(
            tabs = titles,
            tabIndex = pagerState.currentPage,
            onTabClick = {
                onPageSelected(data.tabs[it].foodType)
                coroutineScope.launch { pagerState.animateScrollToPage(it) }
            },
            modifier = Modifier.padding(horizontal = horizontalPadding),
            unselectedContentColor = MaterialTheme.colors.onBackgroundSecondary,
        )

        Spacer(Modifier.height(8.dp))

        // Pages are inset and separated by horizontalPadding, the same padding the tab row uses.
        // Each page reads its recipe from data.tabs[page] both when drawing and when a click
        // happens.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            pageSpacing = horizontalPadding,
        ) { page ->
            RecipeItem(
                title = data.tabs[page].recipe.title,
                description = data.tabs[page].recipe.metaData,
                backgroundImageUrl = data.tabs[page].recipe.url,
                painter = painterResource(R.drawable.background_waves_blue),
                relativeIconsSize = AspectRatios.Widescreen.ratio,
                modifier = Modifier.fillMaxWidth(),
                icons = {
                    FavoriteButton(
                        checked = data.tabs[page].recipe.isFavorite,
                        onFavoriteClick = { onFavoriteClick(data.tabs[page].recipe) }
                    )
                },
                onClick = {
                    onRecipeClick(data.tabs[page].recipe.id)
                }
            )
        }
    }
}
