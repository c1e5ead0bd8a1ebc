/*
 * Renders a single filter option in one of two Compose styles: a bordered card with a tinted image
 * and a one-line label, or a chip with an optional image and a label. Both read the active flag,
 * imageUrl and label from FilterOptionPresentation. Clicks go straight to the caller's callback,
 * so selection state lives outside these composables. In the pill style, the private isIcon check
 * on the image URL decides image size, clipping and padding.
 */
package com.beltelio.presentation.ui.compose.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.chips.Chip
import com.beltelio.compose.toolkit.chips.ChipDefaults
import com.beltelio.compose.toolkit.chips.ChipVariant
import com.beltelio.presentation.features.filters.FilterOptionPresentation

@Composable
fun CardFilterOption(
    option: FilterOptionPresentation,
    onClicked: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // Only active options get a border. Inactive cards get the plain Modifier, so the chain below
    // stays the same.
    val borderModifier = if (option.active) Modifier
        .border(2.dp, MaterialTheme.colors.secondary, shape)
        else Modifier
    // This one colour drives both the image tint and the label text, so an active option shows
    // both in the secondary colour.
    val background = if (option.active) {
        MaterialTheme.colors.secondary
    } else {
        MaterialTheme.colors.onPrimary
    }
    // Modifier order matters here. Clip comes before background and clickable so the fill and the
    // touch feedback follow the rounded shape. Padding comes last so it insets the content inside
    // the border.
    Column(
        modifier = Modifier
            .sizeIn(minHeight = 74.dp)
            .clip(shape)
            .background(MaterialTheme.colors.onBackground)
            .clickable { onClicked() }
            .then(borderModifier)
            .padding(22.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = option.imageUrl?.toString(),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(background)
        )
        Text(
            option.label,
            color = background,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (option.active) MaterialTheme.typography.body1.bold else MaterialTheme.typography.body1
        )
    }
}

@Composable
fun PillFilterOption(
    option: FilterOptionPresentation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val paddingSmall = 4.dp
    // Horizontal padding is 4.dp for a non-svg image URL and 8.dp otherwise. For example, "a.png"
    // gives 4.dp, while "a.svg" or a null imageUrl gives 8.dp. Vertical padding is always 4.dp.
    val padding = option.imageUrl?.toString()?.takeUnless { it.isIcon() }?.let { paddingSmall } ?: 8.dp
    Chip(
        variant = ChipVariant.Medium,
        modifier = modifier,
        colors = ChipDefaults.variantColors(),
        onClick = onClick,
        selected = option.active,
        contentPadding = PaddingValues(padding, paddingSmall),
        content = {
            val iconUrl = option.imageUrl?.toString()
            if (iconUrl != null) {
                // URLs that pass isIcon get a 24.dp square. Other images are drawn at 32.dp and
                // clipped to a circle.
                var imageModifier = Modifier.size(if (iconUrl.isIcon()) 24.dp else 32.dp)
                if (!iconUrl.isIcon()) imageModifier = imageModifier.clip(CircleShape)
                AsyncImage(model = iconUrl, modifier = imageModifier)
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = option.label,
                textAlign = if (iconUrl == null) TextAlign.Center else TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    )
}

/**
 * The check looks only at the end of the URL string, so "a.svg?v=1" is not treated as an icon.
 */
private fun String.isIcon(): Boolean {
    return endsWith("svg")
}
