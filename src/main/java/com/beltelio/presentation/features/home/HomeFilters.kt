/*
 * Renders two horizontal filter strips for the home screen: duration filters shown as chips with a
 * remotely loaded icon, and category filters shown as cards. Each public composable stacks a bold,
 * primary-coloured title above a LazyRow, spaced 16dp apart. The same horizontalPadding is used
 * for the title's padding and the row's content padding, so the first item lines up with the
 * title. Taps go to the caller's callback, and category taps also report the item's position. The
 * private CategoryCard converts a home filter into the featured screen's category model so that
 * screen's card can be reused.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.chips.SquaredChip
import com.beltelio.presentation.features.featured.CategoryCard as FeaturedCategoryCard
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation

/**
 * Chips appear in list order, 8dp apart; an empty list still shows the title above an empty row.
 */
@Composable
fun DurationFilters(
    title: String,
    filters: List<HomeViewData.Section.DurationFilters.Filter>,
    horizontalPadding: Dp,
    onClick: (HomeViewData.Section.DurationFilters.Filter) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = title,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.primary
        )
        // Padding is applied as contentPadding rather than as a modifier, so items can scroll
        // through the padded edges instead of being clipped at them.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(filters) { filter ->
                SquaredChip(
                    icon = {
                        AsyncImage(
                            filter.image,
                            modifier = Modifier.height(36.dp).width(32.dp)
                        )
                    },
                    onClick = { onClick(filter) }
                ) {
                    Text(text = filter.label)
                }
            }
        }
    }
}

@Composable
fun CategoryFilters(
    title: String,
    filters: List<HomeViewData.Section.CategoryFilters.Filter>,
    horizontalPadding: Dp,
    onClick: (HomeViewData.Section.CategoryFilters.Filter, Int) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = title,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.primary
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // itemsIndexed supplies the zero-based position passed to onClick, so tapping the
            // third card reports index 2.
            itemsIndexed(filters) { index, filter ->
                CategoryCard(
                    filter = filter,
                    onClick = {
                        onClick(filter, index)
                    },
                )
            }
        }
    }
}

/**
 * Takes a modifier, but CategoryFilters never passes one, so every card gets the default Modifier.
 */
@Composable
private fun CategoryCard(
    filter: HomeViewData.Section.CategoryFilters.Filter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The label, filterString, drawable and colour are passed by position, so their order must
    // match the Category constructor's parameters.
    FeaturedCategoryCard(
        FitnessWorkoutsRowPresentation.CategoriesRow.Category(
            filter.label,
            filter.filterString,
            filter.drawable,
            filter.color,
        ),
        onClick,
        modifier
    )
}
