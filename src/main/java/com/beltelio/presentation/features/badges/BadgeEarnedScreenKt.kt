/*
 * Compose screen announcing an earned badge: a title rendered from HTML, a Lottie animation
 * fetched from a URL, and two buttons stacked in a column. BadgeEarnedScreen wraps the content in
 * a Scaffold whose app bar holds a close icon; on tablets the Scaffold becomes a centered card of
 * fixed width. BadgeEarnedContent picks a spacing set by device type and lets the animation area
 * absorb whatever height the fixed parts leave. BadgeAnimation keeps a tap counter whose only role
 * is to restart the playback effect.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.HtmlText
import com.beltelio.shared.R

/**
 * Phone spacing; the 24dp horizontal margin keeps the title, animation and buttons off the screen
 * edges.
 */
private val mobileDimensions = ScreenDimensions(
  topMargin = 12.dp,
  animationTopMargin = 30.dp,
  animationBottomMargin = 24.dp,
  bottomMargin = 32.dp,
  horizontalMargin = 24.dp
)

/**
 * Tablet spacing has no horizontal margin because the whole screen is already drawn inside a 550dp
 * card.
 */
private val tabletDimensions = ScreenDimensions(
  topMargin = 42.dp,
  animationTopMargin = 42.dp,
  animationBottomMargin = 42.dp,
  bottomMargin = 42.dp,
  horizontalMargin = 0.dp
)

@Composable
private fun BadgeAnimation(
  animationUrl: String,
  modifier: Modifier = Modifier
) {
  // The value is never read; it serves only as a LaunchedEffect key, so each tap changes the key
  // and restarts playback.
  var nonce by remember { mutableStateOf(1) }
  // The composition stays null while the animation is still being fetched and parsed from the URL.
  val composition by rememberLottieComposition(
    LottieCompositionSpec.Url(animationUrl)
  )
  val animatable = rememberLottieAnimatable()

  // Plays the animation once loaded and replays it whenever the badge is tapped
  LaunchedEffect(composition, nonce) {
    // Leaves the effect while loading; the effect launches again once the composition key changes
    // to a loaded value.
    composition ?: return@LaunchedEffect
    // Passing false makes a replay start from the beginning instead of resuming from the current
    // progress.
    animatable.animate(composition, continueFromPreviousAnimate = false)
  }

  // A remembered source paired with indication = null makes the badge clickable without a ripple.
  val interactionSource = remember { MutableInteractionSource() }
  LottieAnimation(
    composition,
    animatable.progress,
    modifier.clickable(interactionSource, indication = null) { nonce++ }
  )
}

@Composable
private fun BadgeEarnedContent(
  title: String,
  animationUrl: String?,
  onOpenBadgeListClick: () -> Unit,
  onCloseClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  val dimens = if (isTablet()) tabletDimensions else mobileDimensions
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(modifier = Modifier.height(dimens.topMargin))
    // widthIn and fillMaxWidth take the full width up to 326dp, and padding is applied inside
    // that, so on a wide phone the text gets 326 - 2×24 = 278dp.
    HtmlText(
      title,
      Modifier
        .widthIn(max = 326.dp)
        .fillMaxWidth()
        .padding(horizontal = dimens.horizontalMargin),
      color = MaterialTheme.colors.onBackground,
      maxLines = 4,
      textStyle = MaterialTheme.typography.h3
    )
    Spacer(modifier = Modifier.height(dimens.animationTopMargin))
    // weight(1f) gives this box all height left after spacers, title and buttons, so the animation
    // shrinks on short screens; with a null URL the box stays empty but still pushes the buttons
    // down.
    Box(
      modifier = Modifier
        .widthIn(max = 550.dp)
        .fillMaxWidth()
        .padding(horizontal = dimens.horizontalMargin)
        .weight(1f)
    ) {
      if (animationUrl != null) {
        BadgeAnimation(
          animationUrl = animationUrl,
          modifier = Modifier.fillMaxSize()
        )
      }
    }
    Spacer(modifier = Modifier.height(dimens.animationBottomMargin))
    // This button and the close icon in the app bar both call onCloseClick.
    BeltelioPrimaryButton(
      text = stringResource(R.string.badges_got_it),
      onClick = onCloseClick,
      modifier = Modifier
        .widthIn(max = 486.dp)
        .fillMaxWidth()
        .padding(horizontal = dimens.horizontalMargin)
    )
    Spacer(modifier = Modifier.height(12.dp))
    BeltelioTextButton(
      text = stringResource(R.string.badges_see_all),
      onClick = onOpenBadgeListClick,
      modifier = Modifier
        .widthIn(max = 486.dp)
        .fillMaxWidth()
        .padding(horizontal = dimens.horizontalMargin)
    )
    Spacer(modifier = Modifier.height(dimens.bottomMargin))
  }
}

@Composable
fun BadgeEarnedScreen(
  title: String,
  animationUrl: String?,
  onOpenBadgeListClick: () -> Unit,
  onCloseClick: () -> Unit
) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // On tablets the outer Box centers a 550dp-wide card capped at 800dp tall with rounded
    // corners; on phones the Scaffold fills the screen.
    Scaffold(
      modifier = if (isTablet()) Modifier
        .width(550.dp)
        .padding(vertical = 32.dp)
        .heightIn(max = 800.dp)
        .clip(RoundedCornerShape(6.dp)) else Modifier,
      topBar = {
        BeltelioAppBar(
          navigationIcon = {
            CloseIconButton(onCloseClick)
          }
        )
      },
      backgroundColor = MaterialTheme.colors.background
    ) {
      BadgeEarnedContent(
        title, animationUrl,
        onOpenBadgeListClick = onOpenBadgeListClick,
        onCloseClick = onCloseClick,
        modifier = Modifier.fillMaxWidth()
      )
    }
  }
}
