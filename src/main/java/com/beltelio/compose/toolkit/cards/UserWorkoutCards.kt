package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary

@Composable
fun UserWorkoutItem(
    userWorkoutProgram: String,
    color: Color,
    workoutTitle: String,
    metaText: String,
    cardTitle: String?,
    weight: Float,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    image: @Composable BoxScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    workoutId: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card spans the column width and its height follows from weight as width over height:
        // a 300dp column with weight 1.5 gives a 200dp card. aspectRatio throws on zero or
        // negative ratios, so weight must be positive.
        WorkoutCard(
            title = cardTitle,
            modifier = Modifier.fillMaxWidth().aspectRatio(weight),
            painter = painter,
            image = image,
            actions = actions,
            id = workoutId
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Only this line uses the caller's color.
        Text(
            text = userWorkoutProgram,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = workoutTitle,
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1.bold
        )

        Spacer(modifier = Modifier.height(2.dp))
        // minLines keeps one line of space even when metaText is empty. Longer text is cut with an
        // ellipsis after two lines.
        Text(
            text = metaText,
            color = MaterialTheme.colors.onBackgroundSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}
