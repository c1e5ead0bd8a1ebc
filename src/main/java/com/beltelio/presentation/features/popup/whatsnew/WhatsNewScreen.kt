/*
 * Shows a paged "what's new" popup: a full-screen horizontal pager of pages, a close button in an
 * app bar on top, and a footer pinned to the bottom with a page indicator and action buttons. The
 * view-model overload collects the page list and builds the link router, then hands off to the
 * stateless overload. The stateless overload picks tablet or mobile sizes and hosts the pager. It
 * shares one PagerState with the footer, so the indicator and buttons follow the visible page.
 * Each page pads its top by the toolbar height and its bottom by the footer height, so the
 * overlaid bars never cover its content.
 */
package com.beltelio.presentation.features.popup.whatsnew

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.beltelio.compose.modifiers.visibleIf
import com.beltelio.compose.numbers.toolbarHeight
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.Lottie
import com.beltelio.compose.toolkit.PagerIndicator
import com.beltelio.compose.toolkit.PagerIndicatorDefaults
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.core.extensions.toURL
import com.beltelio.shared.R

/**
 * Fixed sizes for phones; tablet sizes are built per screen in getTabletDimensions. The
 * footerHeight serves both as the footer's height and as each page's bottom padding, so the two
 * stay in step.
 */
private val mobileDimensions = ScreenDimensions(
    lottieSize = 166.dp, topPadding = 16.dp, bottomPadding = 30.dp,
    buttonHorizontalPadding = 32.dp,
    cardHeight = 240.dp,
    footerHeight = 160.dp
)

@Composable
private fun WhatsNewFooter(
    pages: List<WhatsNewPage>,
    pagerState: PagerState,
    onCloseClick: () -> Unit,
    onNavigate: (String) -> Unit,
    modifier: Modifier,
) {
    // The pager's zero-based current index picks the page, so pages must hold an entry at that
    // index.
    val currentPage = pages[pagerState.currentPage]
    // The current index is zero-based, so with 3 pages the last is index 2, and 3 == 2 + 1 holds
    // there only.
    val lastPage = pages.size == pagerState.currentPage+1
    // For example, with 3 pages and no actions, the buttons appear only on index 2; a page with an
    // action shows them wherever it sits.
    val showButtons = currentPage.action != null || lastPage
    // The pair is destructured into the primary button's label and its click handler. A DeepLink
    // supplies its own label, while a null or any other action gets the "got it" label and simply
    // closes.
    val (buttonRes, onClick) = when (currentPage.action) {
        is WhatsNewPage.DeepLink -> {
            currentPage.action.buttonRes to {
                // A deep link without a URL still shows its own label, but its button behaves like
                // close.
                if (currentPage.action.link != null) {
                    onNavigate(currentPage.action.link)
                } else {
                    onCloseClick()
                }
            }
        }

        else -> R.string.whats_new_got_it to onCloseClick
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Hidden when there is a single page. The offset fraction lets the indicator move with the
        // finger during a swipe, not only after a page settles.
        PagerIndicator(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .visibleIf(pages.size > 1),
            currentPage = pagerState.currentPage,
            pageCount = pages.size,
            pageOffset = pagerState.currentPageOffsetFraction,
            colors = PagerIndicatorDefaults.colors(
                activeColor = Color.White
            )
        )
        // When hidden, the buttons fade to half opacity rather than to fully transparent.
        AnimatedVisibility(
            visible = showButtons,
            enter = fadeIn(),
            exit = fadeOut(targetAlpha = 0.5f)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                BeltelioPrimaryButton(
                    text = stringResource(buttonRes),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                )
                // The secondary button always closes, whatever the page's action is.
                BeltelioSecondaryButton(
                    text = stringResource(R.string.close_dialog),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onCloseClick
                )
            }
        }
    }
}

@Composable
private fun WhatsNewPageView(screenScope: ScreenScope, page: WhatsNewPage, dimensions: ScreenDimensions) {
    // The background is applied before the cutout and screen padding, so the page colour still
    // fills the area behind a display cutout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(page.backgroundColor)
            .displayCutoutPadding()
            .padding(screenScope.screenPadding)
            .padding(
                top = toolbarHeight + dimensions.topPadding,
                bottom = dimensions.footerHeight
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(page.titleRes),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h5.bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(page.subtitleRes),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle1.bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(44.dp))

        // Static images fill the space left below the texts. Lottie animations sit in a
        // fixed-height card. Any other image type draws nothing.
        when (page.image) {
            is WhatsNewPage.Static -> {
                Image(
                    painter = painterResource(page.image.imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.TopCenter,
                )
            }

            is WhatsNewPage.Lottie -> {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensions.cardHeight),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = page.image.cardColor,
                    elevation = dimensionResource(R.dimen.card_elevation)
                ) {
                    Lottie(
                        LottieCompositionSpec.RawRes(page.image.rawRes),
                        modifier = Modifier.size(dimensions.lottieSize),
                        event = Lifecycle.Event.ON_PAUSE
                    )
                }
            }

            else -> {}
        }
    }
}

@Composable
fun WhatsNewScreen(
    viewModel: WhatsNewViewModel,
    openExternalUrl: (String) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomposes the screen whenever the view model's state emits a new page list.
    val allPages by viewModel.state.collectAsState()
    // In-app links are opened by the view model, all others externally
    val navigate = remember(viewModel, openExternalUrl) {
        { url: String ->
            if (url.toURL().host == "links.app.example") {
                viewModel.open(url)
            } else {
                openExternalUrl(url)
            }
            // Both branches may return other types, so Unit is returned explicitly to make the
            // lambda match the (String) -> Unit type that onNavigate expects.
            Unit
        }
    }
    // Delegates to the stateless overload, which previews and tests can call with a plain list.
    WhatsNewScreen(
        pages = allPages,
        onCloseClick = onCloseClick,
        onNavigate = navigate,
        modifier = modifier
    )
}

@Composable
fun WhatsNewScreen(
    pages: List<WhatsNewPage>,
    onCloseClick: () -> Unit,
    onNavigate: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Screen(modifier = modifier) {
        // The count is read through a lambda, so the pager follows later changes to the list's
        // size.
        val pagerState = rememberPagerState(pageCount = { pages.size })
        val dimensions = if (isTablet()) getTabletDimensions() else mobileDimensions
        // Children stack in order: the pager first, then the app bar and the footer drawn over it.
        Box(modifier = Modifier) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { index ->
                WhatsNewPageView(
                    this@Screen, pages[index], dimensions
                )
            }

            BeltelioAppBar(navigationIcon = {
                CloseIconButton(onClick = { onCloseClick() })
            })

            // The height is set before the paddings, so the paddings eat into it. On mobile, 160dp
            // minus a 30dp bottom padding leaves 130dp for the indicator and buttons.
            WhatsNewFooter(
                pages = pages,
                pagerState = pagerState,
                onCloseClick = onCloseClick,
                onNavigate = onNavigate,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(dimensions.footerHeight)
                    .padding(horizontal = dimensions.buttonHorizontalPadding)
                    .padding(bottom = dimensions.bottomPadding)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Tablet sizes use larger animation and card heights, no extra top gap and a 240dp footer. The
 * button inset is taken from the screen's own padding, not a constant.
 */
private fun ScreenScope.getTabletDimensions(): ScreenDimensions {
    // Passing Ltr always reads the left inset, whatever the actual layout direction is.
    val buttonHorizontalPadding = screenPadding.calculateLeftPadding(LayoutDirection.Ltr)
    val lottieSize = 184.dp
    val topPadding = 0.dp
    val bottomPadding = 40.dp
    val cardHeight = 320.dp

    return ScreenDimensions(
        lottieSize = lottieSize,
        topPadding = topPadding,
        bottomPadding = bottomPadding,
        buttonHorizontalPadding = buttonHorizontalPadding,
        cardHeight = cardHeight,
        footerHeight = 240.dp
    )
}
