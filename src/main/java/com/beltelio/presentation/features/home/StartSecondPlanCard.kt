/*
 * Draws a tappable card inviting the user to start a second plan, styled like the plan card. It
 * shows an empty progress ring with an add icon inside, above a bold label of up to two lines, and
 * the whole card calls onClick.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.res.dimensionResource
import com.beltelio.shared.R

/**
 * Add icon scaled to fill the ring's width, with 2 dp padding; it is decorative, so it has no
 * content description.
 */
private val addCircleIcon: @Composable BoxScope.() -> Unit = {
    Image(
        painter = painterResource(id = com.beltelio.shared.R.drawable.ic_add_circle_outline_rounded),
        alignment = Alignment.Center,
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
        modifier = Modifier.padding(2.dp)
    )
}

/**
 * The weighted spacer takes any extra height inside the column, so that space opens between the
 * ring and the label.
 */
private val startSecondPlanContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // Both colors are the same 15% onSurface tint and percentage is 0, so the ring draws as a
        // faint, uniform track.
        CircularDiagram(
            primaryColor = MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
            secondaryColor = MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
            percentage = 0f,
            modifier = Modifier.size(46.dp),
            innerContent = addCircleIcon
        )
        Spacer(modifier = Modifier.size(4.dp).weight(1f))
        Text(
            text = stringResource(id = com.beltelio.shared.R.string.home_program_start_second),
            style = MaterialTheme.typography.h5.bold,
            color = MaterialTheme.colors.onSurface,
            maxLines = 2
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StartSecondPlanCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Uses the experimental clickable Card overload, so the whole card handles taps; its shape and
    // elevation match HomePlanCard.
    Card(onClick = onClick, modifier = modifier, shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)), backgroundColor = MaterialTheme.colors.surface, elevation = dimensionResource(R.dimen.card_elevation)) { startSecondPlanContent() }
}
