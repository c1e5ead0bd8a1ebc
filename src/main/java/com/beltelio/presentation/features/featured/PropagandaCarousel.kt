/*
 * Shows carousel items as a horizontally swipeable pager with a page indicator centered 24.dp
 * below it. One pager state drives both: the pager reads the page count and current page from it,
 * and the indicator gets the current page, the total count and the fractional offset of the
 * current page. A click on a card returns both the page index and its item to the caller.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.CarouselItem
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.toolkit.PagerIndicator
import com.beltelio.presentation.features.home.CarouselCard

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PropagandaCarousel(
    pages: List<CarouselItem>,
    modifier: Modifier,
    onClick: (Int, CarouselItem) -> Unit
) {
    // The count is a lambda, so the pager reads the size of the list it is given; an empty list
    // gives zero pages and no cards.
    val pagerState = rememberPagerState { pages.size }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager's height comes from its width through the widescreen ratio, and each card
        // fills that full width.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.aspectRatio(AspectRatios.Widescreen)
        ) { page: Int ->
            val data = pages[page]
            CarouselCard(
                data.imageUrl,
                data.ctaText,
                onClick = { onClick(page, data) },
                modifier = Modifier.fillMaxWidth(),
                data.typeDescription
            )
        }

        PagerIndicator(
            pagerState.currentPage,
            pages.size,
            pagerState.currentPageOffsetFraction
        )
    }
}
