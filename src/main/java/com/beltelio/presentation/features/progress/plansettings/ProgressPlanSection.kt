/*
 * Renders one progress section as a card. ProgressSection supplies the outer frame from the
 * section, modifier and padding. Inside the card, ProgressPlanEmpty appears when section.items is
 * empty; otherwise ProgressPlanPrograms receives the items.
 */
package com.beltelio.presentation.features.progress.plansettings

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressPlanPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.shared.R

@Composable
fun ProgressPlanSection(
  section: ProgressSectionPresentation<ProgressPlanPresentation>,
  onEditPlan: () -> Unit,
  onSeeTimeline: () -> Unit,
  onStartProgram: () -> Unit,
  modifier: Modifier = Modifier,
  values: PaddingValues = PaddingValues()
) {
  ProgressSection(
    section = section,
    modifier = modifier,
    paddingValues = values
  ) {
    // Elevation comes from a shared dimension resource rather than a literal value.
    val elevation = dimensionResource(id = R.dimen.card_elevation)
    // Keeps the theme's medium shape but sets all four corners to a 4dp radius.
    val shape = MaterialTheme.shapes.medium.copy(CornerSize(4.dp))

    // The card is as tall as its content's minimum intrinsic height and spans the full available
    // width.
    Card(
      modifier = Modifier
        .height(IntrinsicSize.Min)
        .fillMaxWidth(),
      elevation = elevation,
      shape = shape
    ) {
      // onStartProgram is only used in the empty branch, while onEditPlan and onSeeTimeline are
      // only passed on when at least one item exists.
      when {
        section.items.isEmpty() -> {
          ProgressPlanEmpty(
            onStartProgram = onStartProgram
          )
        }
        else -> {
          ProgressPlanPrograms(
            data = section.items,
            onEditPlan = onEditPlan,
            onSeeTimeline = onSeeTimeline
          )
        }
      }
    }
  }
}
