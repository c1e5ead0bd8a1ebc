/*
 * Renders a card summarising progress on a workout plan: a circular diagram holding either a
 * percentage or an infinity icon, then the plan title and a count line. PlanCard computes the
 * completed fraction once and derives from it whether the plan is unbounded. It then hands both
 * values to PlanCardIcon and PlanCardMetaData, so the diagram and the text always agree. The card
 * responds to taps only when an onClick is supplied.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.shared.R

@Composable
fun PlanCard(
    title: String,
    total: Int,
    completed: Int,
    tint: Color,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Float division gives a fraction, not a percentage: 3 of 4 gives 0.75. A total of 0 gives NaN
    // when completed is also 0, and Infinity otherwise, which the next check catches instead of
    // throwing as integer division would.
    val percent = completed.toFloat() / total
    // Without a usable total the plan has no end, so it is shown as infinite
    val isInfinite = percent.isNaN() || percent.isInfinite()
    // With no handler, the plain Modifier adds nothing. The clickable comes before padding in the
    // Column chain, so the padded area also responds to taps.
    val clickable = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(id = R.dimen.card_elevation)
    ) {
        Column(
            modifier = clickable.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlanCardIcon(tint, isInfinite, percent)
            Spacer(modifier = Modifier.size(4.dp))
            PlanCardMetaData(title, isInfinite, completed, total)
        }
    }
}

@Composable
fun PlanCardIcon(
    tint: Color,
    isInfinite: Boolean,
    percent: Float
) {
    CircularDiagram(
        primaryColor = tint,
        secondaryColor = MaterialTheme.colors.onBackground.copy(alpha = 0.15f),
        percentage = if (isInfinite) Hundred else percent,
        modifier = Modifier.size(46.dp)
    ) {
        if (isInfinite) {
            Image(
                painter = painterResource(id = de.beltelio.app.beltelio.R.drawable.ic_infinity),
                contentDescription = null,
                modifier = Modifier.padding(2.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
        } else {
        Text(
            text = "${(percent * Hundred).toInt()}%",
            color = tint,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.body1.bold
        )
        }
    }
}

@Composable
fun PlanCardMetaData(
    title: String,
    isInfinite: Boolean,
    completed: Int,
    total: Int
) {
    Text(
        text = title,
        color = MaterialTheme.colors.onBackground,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.body2.bold
    )
    Text(
        text = if (isInfinite) {
            quantityString(
                id = de.beltelio.app.beltelio.R.plurals.workouts_completed,
                quantity = completed,
                completed
            )
        } else {
            stringResource(R.string.workouts_amount, completed, total)
        },
        color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
        style = MaterialTheme.typography.caption
    )
}

/**
 * Shared by the percent label and the infinite case.
 */
private const val Hundred = 100f
