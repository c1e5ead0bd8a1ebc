/*
 * Draws a rounded lavender card with a decorative image at its right edge and, on top of it, a
 * centered column of title, subtitle and button. The button's onClick is the only way input
 * reaches the caller.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.LavenderTonic
import com.beltelio.compose.theme.bold

import de.beltelio.app.beltelio.R

/**
 * The caller's modifier comes before clip and background, so any padding passed in sits outside
 * the rounded shape.
 */
@Composable
fun WizardBanner(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    buttonTitle: String,
    modifier: Modifier = Modifier
) {
    // One radius sets the corner rounding and, doubled to 16.dp, both the column padding and the
    // gap between its children.
    val cornerRadius = 8.dp
    // BoxWithConstraints exposes maxWidth, which sizes the image and the column from the width the
    // parent allows.
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.LavenderTonic)
    ) {

        // Drawn first, so the column paints over it. It is a quarter of the banner width, e.g.
        // 80.dp in a 320.dp banner. A null contentDescription marks it as decorative.
        Image(
            painterResource(R.drawable.wizard),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(maxWidth / 4)
        )
        // The column spans the full width, so centered text can overlap the image instead of
        // wrapping beside it.
        Column(
            modifier = Modifier
                .width(maxWidth)
                .padding(cornerRadius * 2)
            ,
            verticalArrangement = Arrangement.spacedBy(cornerRadius * 2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed dark color applies only to the two texts; the button sets its own content
            // color.
            CompositionLocalProvider(
                LocalContentColor provides Color(0xFF212121),
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h4.bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            }

            Button(
                onClick = onClick,
                elevation = ButtonDefaults.elevation(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary,
                    contentColor = MaterialTheme.colors.onSecondary
                )
            ) {
                Text(text = buttonTitle)
            }
        }

    }
}
