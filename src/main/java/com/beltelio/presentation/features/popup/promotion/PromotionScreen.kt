/*
 * Renders the promotion popup. The public overload collects the view model's state flow and hands
 * the current value to a private overload. That overload picks a set of layout dimensions by
 * device class and orientation, then stacks the background images under a column holding the close
 * bar and the state-dependent content. A loaded state shows the title, description and a button
 * that reports the loaded access scope. An error state calls onError, and a loading state shows a
 * centred spinner.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.User
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isLandscape
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.Perano
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.LoadingIndicator

@Composable
internal fun PromotionScreen(
    viewModel: PromotionPopupViewModel,
    modifier: Modifier,
    onCloseClick: () -> Unit,
    onGoPremiumClick: (User.AccessScope) -> Unit,
    onError: () -> Unit
) {
    // collectAsState recomposes this function on each new emission, so the private overload always
    // receives the latest state.
    val state = viewModel.stateFlow.collectAsState().value
    PromotionScreen(
        state = state,
        modifier = modifier,
        onCloseClick = onCloseClick,
        onGoPremiumClick = onGoPremiumClick,
        onError = onError
    )
}

@Composable
private fun PromotionScreen(
    state: PromotionState,
    modifier: Modifier,
    onCloseClick: () -> Unit,
    onGoPremiumClick: (User.AccessScope) -> Unit,
    onError: () -> Unit
) {
    // Tablet is checked before orientation, so a phone uses mobileDimensions in both portrait and
    // landscape.
    val dimensions = if (isTablet()) {
        if (isLandscape()) tabletLandscapeDimensions else tabletDimensions
    } else {
        mobileDimensions
    }
    // Box children are drawn in declaration order: waves first, then the illustration, then the
    // column. The text and buttons therefore sit on top of both images.
    Box(
        modifier = modifier.background(Color.Perano)
    ) {
        // Waves are drawn only on tablets, which is why mobileDimensions gives an unmodified
        // wavesModifier.
        if (isTablet()) {
            Image(
                painter = painterResource(de.beltelio.app.beltelio.R.drawable.promotion_background_waves),
                contentDescription = null,
                modifier = dimensions.wavesModifier(this),
                contentScale = ContentScale.Crop
            )
        }
        Image(
            painter = painterResource(de.beltelio.app.beltelio.R.drawable.promotion_foreground_illustration),
            contentDescription = null,
            modifier = dimensions.imageModifier(this),
            contentScale = ContentScale.Fit
        )
        Column {
            BeltelioAppBar(navigationIcon = {
                CloseIconButton(onClick = onCloseClick, tint = MaterialTheme.colors.onSurface)
            })
            when (state) {
                is PromotionState.Loaded -> PromotionContent(
                    dimensions = dimensions,
                    title = state.title,
                    description = state.description,
                    goPremiumCTA = state.goPremiumCTA,
                    onGoPremiumClick = { onGoPremiumClick(state.accessScope) }
                )
                is PromotionState.Error -> LaunchedEffect(Unit) { onError() }
                is PromotionState.Loading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(color = MaterialTheme.colors.onSurface)
                }
            }
        }
    }
}

/**
 * The ColumnScope receiver is used only to centre the inner column horizontally within the outer
 * column.
 */
@Composable
private fun ColumnScope.PromotionContent(
    dimensions: ScreenDimensions,
    title: String,
    description: String,
    goPremiumCTA: String,
    onGoPremiumClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                top = dimensions.columnTopPadding,
                bottom = dimensions.columnBottomPadding
            )
            .align(Alignment.CenterHorizontally),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.width(dimensions.textWidth),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.bold
        )
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = description,
            modifier = Modifier.width(dimensions.textWidth),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        // The weighted spacer absorbs the column's leftover height, which keeps the button at the
        // bottom while the texts stay at the top.
        Spacer(modifier = Modifier.weight(1f))
        BeltelioSecondaryButton(
            text = goPremiumCTA,
            onClick = onGoPremiumClick,
            modifier = Modifier.width(dimensions.buttonWidth)
        )
    }
}

/**
 * Because mobile never draws waves, only imageModifier matters here: a bottom-centred illustration
 * at 95% width.
 */
private val mobileDimensions = ScreenDimensions(
    288.dp,
    0.dp,
    30.dp,
    288.dp,
    imageModifier = { Modifier.fillMaxWidth(MOBILE_IMAGE_SCALE).align(Alignment.BottomCenter) },
    wavesModifier = { Modifier }
)
private val tabletDimensions = ScreenDimensions(
    450.dp,
    20.dp,
    40.dp,
    486.dp,
    imageModifier = { Modifier.fillMaxWidth(TABLET_IMAGE_SCALE).align(Alignment.BottomCenter) },
    wavesModifier = { Modifier.fillMaxWidth().align(Alignment.CenterStart) }
)
/**
 * Sizes match tabletDimensions. Only the placement differs: the illustration is anchored
 * bottom-start at a narrower width, and the waves are anchored to the end edge.
 */
private val tabletLandscapeDimensions = ScreenDimensions(
    450.dp,
    20.dp,
    40.dp,
    486.dp,
    imageModifier = { Modifier.fillMaxWidth(TABLET_LANDSCAPE_IMAGE_SCALE).align(Alignment.BottomStart) },
    // Waves are mirrored horizontally in landscape
    wavesModifier = { Modifier.scale(scaleX = -1f, scaleY = 1f).fillMaxWidth().align(Alignment.CenterEnd) }
)

private const val MOBILE_IMAGE_SCALE = 0.95f
private const val TABLET_IMAGE_SCALE = 0.95f
/**
 * At 35% of the width, the landscape illustration stays in the lower-left corner instead of
 * spanning beneath the centred text. Portrait and phone layouts use 95%.
 */
private const val TABLET_LANDSCAPE_IMAGE_SCALE = 0.35f
