package com.beltelio.presentation.features.home

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.beltelio.shared.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StartSecondPlanCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // copy sets all four corners to 8dp while keeping the medium shape's type. Elevation comes
    // from a shared dimension resource.
    Card(onClick = onClick, modifier = modifier, shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)), backgroundColor = MaterialTheme.colors.surface, elevation = dimensionResource(R.dimen.card_elevation)) { }
}
