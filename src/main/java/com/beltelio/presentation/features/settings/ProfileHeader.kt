/*
 * Draws a profile header row: a circular avatar loaded from an optional URL, with a tappable edit
 * badge on its corner, beside the username and a fitness summary. Every text, the badge tint, the
 * avatar height and the edit callback come from the caller, and no state is kept here.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.shared.R

/**
 * Only the edit badge reacts to taps, by calling onEditClick; the name and summary are plain text.
 */
@Composable
fun ProfileHeader(
    username: String,
    fitnessOverview: String,
    editIconColor: Color,
    onEditClick: () -> Unit,
    imageHeight: Dp,
    modifier: Modifier = Modifier,
    imageUrl: String? = null
) {
    // The caller's modifier applies to the whole row, which keeps 12dp between avatar and texts
    // and centres them vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Later children of this box draw on top, so the badge covers the image's bottom-end
        // corner. The badge is 24dp: a 2dp ring in the background colour around a 20dp surface
        // circle, leaving 16dp for the icon, and its whole circle takes taps.
        Box(modifier = Modifier.height(imageHeight)) {
            // The width follows imageHeight through aspectRatio 1f, so 64dp gives a 64 by 64
            // circle. A null imageUrl and a failed load both show the placeholder drawable.
            AsyncImage(
                model = imageUrl,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.ic_profile_placeholder),
                error = painterResource(id = R.drawable.ic_profile_placeholder)
            )

            // Edit badge drawn as two nested circles in the bottom corner of the picture
            Icon(
                painter = painterResource(id = R.drawable.ic_mode_edit),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable { onEditClick() }
                    .background(MaterialTheme.colors.background)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface)
                    .padding(2.dp)
                    .align(Alignment.BottomEnd),
                tint = editIconColor
            )
        }

        // The username and summary sit 2dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = username,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h3.bold
            )

            Text(
                text = fitnessOverview,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
