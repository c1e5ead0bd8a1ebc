/*
 * Renders the today-screen challenge banner: a bold header above a clickable lavender card whose
 * row holds a title and description beside an illustration. The only difference between device
 * classes is one BannerProperties value chosen by isTablet(). It supplies the text column's base
 * modifier, the image size and the drawable. A click on the card goes straight to the caller's
 * onClick, and the composable keeps no state of its own.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.LavenderTonic
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.shared.R

/**
 * Phone layout: the empty column modifier lets the text column wrap its content, while the 84 dp
 * square image fixes its own size beside it.
 */
private val mobileBannerProperties = BannerProperties(
    columnModifier = Modifier,
    imageModifier = Modifier.size(84.dp),
    imageResource = de.beltelio.app.beltelio.R.drawable.today_challenge_banner
)

/**
 * Tablet layout: the 154 dp column height equals the image height, so text and image share one row
 * height and the centered text sits at mid-card.
 */
private val tabletBannerProperties = BannerProperties(
    columnModifier = Modifier.height(154.dp),
    imageModifier = Modifier.size(261.dp, 154.dp),
    imageResource = de.beltelio.app.beltelio.R.drawable.today_challenge_banner_woman
)

/**
 * The opt-in is needed for the Material Card overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TodayChallengeBanner(onClick: () -> Unit, modifier: Modifier) {
    // Both candidates are top-level values, so picking one on each recomposition builds no new
    // modifiers.
    val bannerProperties = if (isTablet()) {
        tabletBannerProperties
    } else {
        mobileBannerProperties
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(id = R.string.today_challenge_banner_header),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6.bold
        )
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
            backgroundColor = Color.LavenderTonic,
            elevation = dimensionResource(R.dimen.card_elevation)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = bannerProperties.columnModifier.run {
                        then(Modifier.padding(16.dp).weight(1f))
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.today_challenge_banner_title),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.h6.bold
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.today_challenge_banner_description),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2
                    )
                }
                // A null contentDescription makes accessibility services treat the illustration as
                // decorative.
                Image(
                    painterResource(id = bannerProperties.imageResource),
                    contentDescription = null,
                    modifier = bannerProperties.imageModifier
                )
            }
        }
    }
}
