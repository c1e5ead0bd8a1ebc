/*
 * Draws a clickable card that shows a category's tinted icon beside its bold name. The caller
 * supplies the click action and an optional modifier, and the card always fills the available
 * width.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation
import com.beltelio.shared.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryCard(
    category: FitnessWorkoutsRowPresentation.CategoriesRow.Category,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An 8dp corner radius replaces the theme's medium shape corners, and the elevation comes from
    // a dimension resource.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        onClick = onClick,
        elevation = dimensionResource(R.dimen.card_elevation),
    ) {
        // Padding is applied twice, so the row gets 8dp on three sides and 16dp at the end, and
        // its children sit 8dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(8.dp)
                .padding(end = 8.dp)
        ) {
            // The clip comes before the background, so the tint fills only the rounded 34dp
            // square. The 0.2 alpha turns the category color into a faint backdrop for the
            // full-color icon.
            Box(modifier = Modifier
                .size(34.dp)
                .clip(MaterialTheme.shapes.medium.copy(CornerSize(8.dp)))
                .background(colorResource(category.colorRes).copy(alpha = 0.2f))
                .padding(3.dp),
                contentAlignment = Alignment.Center
            ) {
                // The box's 3dp inner padding leaves at most 28dp (34 - 2×3) for the icon.
                Icon(
                    painter = painterResource(category.iconRes),
                    contentDescription = null,
                    tint = colorResource(category.colorRes),
                )
            }
            Text(text = category.name, style = MaterialTheme.typography.body1.bold, color = MaterialTheme.colors.onSurface)
        }
    }
}
