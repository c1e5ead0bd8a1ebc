/*
 * Renders the go-premium banner card on the progress screen. It uses the banner info's title and
 * background when present and shared defaults otherwise, and passes clicks straight to the
 * caller's handler.
 */
package com.beltelio.presentation.features.progress.gopremium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.data.entities.toString
import com.beltelio.presentation.entities.gopremium.BannerInfo
import de.beltelio.app.beltelio.R

@Composable
fun ProgressGoPremiumBanner(
    info: BannerInfo?,
    onGoPremiumClick: () -> Unit,
    modifier: Modifier,
) {
    // Each field falls back on its own: a null info or null title yields the generic go-premium
    // string, and a null info or null background yields the wave drawable.
    BannerCard(
        title = info?.title?.toString(LocalContext.current) ?: stringResource(R.string.profile_go_premium),
        imagePainter = painterResource(info?.background ?: R.drawable.background_waves),
        modifier = modifier,
        onClick = onGoPremiumClick,
    )
}
