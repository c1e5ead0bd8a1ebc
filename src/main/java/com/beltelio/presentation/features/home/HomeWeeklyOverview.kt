/*
 * Renders the home screen's weekly overview card, with a horizontal row of day circles that may
 * each hold a check icon, followed by an optional subtitle. WeeklyOverview owns a single infinite
 * pulse animation and passes its graphics-layer modifier only to the check icons of days marked
 * showAnimation, so all pulsing days move in step. CircledIconWithLabel draws each circle and
 * label, using colors from the Day extension functions, which choose theme colors from isPast and
 * isToday. The whole card is one click target that calls onClick.
 */
package com.beltelio.presentation.features.home

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.alpha60
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.ScreenScope
import androidx.compose.material.Card as M2Card
import androidx.compose.material.Icon as M2Icon
import androidx.compose.material.Text as M2Text

/**
 * Length of one direction of the pulse. With Reverse mode, a full grow-and-shrink cycle takes 1600
 * ms.
 */
private const val ANIMATION_IN_MILLIS = 800

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ScreenScope.WeeklyOverview(
    data: HomeViewData.Section.WeeklyOverview,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Section(modifier = modifier) {
        // A single transition is remembered here, so one clock drives every animated icon in the
        // row.
        val transition = rememberInfiniteTransition(label = "weeklyOverview")
        // Scale runs from 1 to 1.5 over 800 ms, then back to 1 by 1600 ms, and repeats for as long
        // as the section stays composed.
        val scale by transition.animateFloat(
            initialValue = 1f,
            targetValue = 1.5f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = ANIMATION_IN_MILLIS),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "weeklyOverview",
        )
        // Scale is read inside the layer block, so each animation frame changes only the drawn
        // size. The icon's layout size stays the same, so neighbouring circles and labels do not
        // shift.
        val scaleModifier = Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
        }

        // The corner radius is forced to 8.dp whatever corners the theme's medium shape has.
        M2Card(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
            elevation = dimensionResource(id = com.beltelio.shared.R.dimen.card_elevation),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // SpaceBetween spreads the days across the full width when they fit; otherwise the
                // lazy row scrolls horizontally.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // There is one item per entry in data.days. No keys are given, so items are
                    // identified by their position.
                    items(
                        items = data.days,
                    ) { day ->
                        CircledIconWithLabel(
                            backgroundColor = day.backgroundColor(),
                            borderAndTextColor = day.borderColor(),
                            label = day.label,
                            icon = {
                                if (day.isCompleted) {
                                    // Only completed days get a check, and uncompleted circles
                                    // stay empty. The check is tinted full onPrimary for today and
                                    // onPrimary at 60% alpha for other days.
                                    M2Icon(
                                        modifier = if (day.showAnimation) scaleModifier else Modifier,
                                        painter = painterResource(id = com.beltelio.shared.R.drawable.ic_check_rounded),
                                        tint = if (day.isToday) {
                                            MaterialTheme.colors.onPrimary
                                        } else {
                                            MaterialTheme.colors.onPrimary.alpha60
                                        },
                                        contentDescription = null,
                                    )
                                }
                            },
                        )
                    }
                }
                // When subTitle is null, no text is added, and neither is the 8.dp gap above it.
                data.subTitle?.let { description ->
                    M2Text(
                        text = description,
                        color = MaterialTheme.colors.onBackgroundSecondary,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}

@Composable
private fun CircledIconWithLabel(
    backgroundColor: Color,
    borderAndTextColor: Color,
    label: String,
    icon: @Composable BoxScope.() -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping comes before background, so the fill is circular. The border takes its own
        // CircleShape so its ring matches the clip.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
                .background(
                    color = backgroundColor,
                )
                .border(
                    width = 1.dp,
                    color = borderAndTextColor,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
            content = icon,
        )
        // The label shares the border color, so the ring and the text always change together.
        M2Text(
            text = label,
            color = borderAndTextColor,
            style = MaterialTheme.typography.caption.bold,
        )
    }
}

/**
 * Past days get a faint primary tint, and today and future days use the plain screen background.
 */
@Composable
private fun HomeViewData.Section.WeeklyOverview.Day.backgroundColor(): Color =
    if (isPast) {
        MaterialTheme.colors.primary.alpha10
    } else {
        MaterialTheme.colors.background
    }

/**
 * isPast is checked before isToday. A past day gets the secondary color. Otherwise, for example
 * with isPast false and isToday true, the day gets onPrimary, and a future day gets primary.
 */
@Composable
private fun HomeViewData.Section.WeeklyOverview.Day.borderColor(): Color =
    if (isPast) {
        MaterialTheme.colors.onBackgroundSecondary
    } else {
        if (isToday) {
            MaterialTheme.colors.onPrimary
        } else {
            MaterialTheme.colors.primary
        }
    }
