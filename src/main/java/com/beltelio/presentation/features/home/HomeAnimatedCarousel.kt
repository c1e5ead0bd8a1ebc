/*
 * Shows a horizontally paging carousel of image cards that moves to the next page on its own every
 * few seconds and loops from the last page back to the first. AnimatedCarousel owns the pager
 * state and two effects, Carousel lays out the pager with its page indicator, and CarouselCard
 * draws a single page. Both effects share one boolean key: the auto-play effect flips it after
 * each scroll, and the drag listener flips it when a drag ends. Each flip relaunches the
 * countdown. A tap on a card reports its page index and item to the caller's onClick.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.CarouselItem
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.PagerIndicator
import com.beltelio.compose.toolkit.PagerIndicatorDefaults
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.seconds

/**
 * Stateful entry point that creates the pager state and drives auto-play, then delegates all
 * drawing to Carousel.
 */
@Composable
fun AnimatedCarousel(
    pages: List<CarouselItem>,
    contentPadding: PaddingValues,
    modifier: Modifier,
    onClick: (index: Int, carouselItem: CarouselItem) -> Unit,
) {
    // The page-count lambda reads pages.size, so the pager's count follows the list passed in.
    val pagerState = rememberPagerState { pages.size }
    // Flipping this key restarts the auto-play effect below
    val triggerKey = remember { mutableStateOf(true) }
    // Drag interactions of the pager arrive on this flow.
    val interactionFlow = pagerState.interactionSource.interactions

    // The end of a drag flips the key, which cancels any pending delay above and starts
    // the countdown again from zero.
    LaunchedEffect(interactionFlow) {
        // Only DragInteraction.Stop flips the key; other interactions are ignored.
        interactionFlow.collectLatest {
            if (it is DragInteraction.Stop) {
                triggerKey.value = !triggerKey.value
            }
        }
    }

    // Each launch waits the full delay, then scrolls one page forward. Because the effect is keyed
    // on the boolean, any flip cancels a pending wait and starts a new one.
    LaunchedEffect(triggerKey.value) {
        delay(autoPlayDelay)
        // With 3 pages on page 2, (2 + 1) % 3 = 0, so auto-play wraps back to the first page.
        val nextPage = (pagerState.currentPage + 1) % pages.size
        pagerState.animateScrollToPage(nextPage)
        // Flipping the key after the scroll finishes relaunches this effect, which keeps auto-play
        // looping; without it the carousel would advance only once after each drag.
        triggerKey.value = !triggerKey.value
    }

    Carousel(
        modifier = modifier,
        pages = pages,
        pagerState = pagerState,
        contentPadding = contentPadding,
        onClick = onClick,
    )
}

/**
 * Stateless layout that stacks the pager above a centred page indicator, both driven by the same
 * PagerState.
 */
@Composable
private fun Carousel(
    modifier: Modifier,
    pages: List<CarouselItem>,
    pagerState: PagerState,
    contentPadding: PaddingValues,
    onClick: (index: Int, carouselItem: CarouselItem) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // contentPadding insets the pages inside the pager, and pageSpacing keeps a 16dp gap
        // between them.
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSpacing = 16.dp,
        ) { index: Int ->
            val item = pages[index]
            // Pages are built on demand by index, so the click reports the pager index together
            // with that item.
            CarouselCard(
                imageUrl = item.imageUrl,
                buttonText = item.ctaText,
                onClick = {
                    onClick(index, item)
                },
                modifier = Modifier.fillMaxWidth(),
                chipText = item.typeDescription,
            )
        }
        // The indicator gets the fractional offset as well as the current page, so it can reflect
        // a partly scrolled page during a swipe.
        PagerIndicator(
            currentPage = pagerState.currentPage,
            pageCount = pages.size,
            pageOffset = pagerState.currentPageOffsetFraction,
            modifier = Modifier.padding(top = 24.dp),
            colors = PagerIndicatorDefaults.colors(activeColor = Color.Black.copy(alpha = .15f)),
        )
    }
}

/**
 * Draws one card as a clickable widescreen image with an optional chip pinned top-left and a
 * call-to-action pill at bottom centre.
 */
@Composable
fun CarouselCard(
    imageUrl: String?,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    chipText: String? = null,
) {
    // The chip and the button share this height, so tablets get taller pills.
    val buttonHeight = if (isTablet()) 36.dp else 24.dp
    val elevation = dimensionResource(com.beltelio.shared.R.dimen.card_elevation)
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
        elevation = elevation,
    ) {
        // The click handler sits on the whole image box, so a tap anywhere on the card fires
        // onClick, not only a tap on the button text. The aspect ratio fixes the card height from
        // its width.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable { onClick() }
                    .aspectRatio(AspectRatios.Widescreen),
        ) {
            // The placeholder painter is given for a null imageUrl and for an image that is still
            // loading.
            AsyncImage(
                model = imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.background_waves),
            )
            // The chip is drawn only for non-null, non-empty text. The outer padding spaces it
            // from the card edge before clipping. The inner horizontal padding sits inside the
            // tinted background, and wrapContentHeight centres the text within the fixed height.
            chipText?.takeIf { it.isNotEmpty() }?.let { chip ->
                Text(
                    text = chip,
                    color = MaterialTheme.colors.surface,
                    style = MaterialTheme.typography.body2,
                    modifier =
                        Modifier
                            .padding(start = 16.dp, top = 16.dp)
                            .height(buttonHeight)
                            .clip(CircleShape)
                            .background(Color.Black.alpha10)
                            .padding(horizontal = 10.dp)
                            .align(Alignment.TopStart)
                            .wrapContentHeight(),
                )
            }
            // Unlike the chip, the button pill is always drawn, even when buttonText is empty.
            Text(
                text = buttonText,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2,
                modifier =
                    Modifier
                        .padding(bottom = 24.dp)
                        .height(buttonHeight)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.primary)
                        .padding(horizontal = 10.dp)
                        .align(Alignment.BottomCenter)
                        .wrapContentHeight(),
            )
        }
    }
}

/**
 * Time between automatic page changes. It is also the wait after a drag interaction.
 */
private val autoPlayDelay = 5.seconds
