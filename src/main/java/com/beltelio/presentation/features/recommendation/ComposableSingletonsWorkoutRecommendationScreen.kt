/*
 * Keeps two composable content lambdas for the workout recommendation screen as fields of a single
 * object, so each lambda is created once and reused. The first draws a bold heading with 25 dp of
 * space below it, for use as a lazy list item. The second draws a shuffle icon, an 8 dp gap and a
 * label inside a row, such as a button's content.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import de.beltelio.app.beltelio.R

internal object ComposableSingletonsWorkoutRecommendationScreen {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.workouts_you_will_love),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h3.bold
        )
        Spacer(modifier = Modifier.height(25.dp))
    }

    /**
     * A null content description makes the icon decorative, so accessibility services announce
     * only the shuffle text next to it.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Shuffle,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.shuffle))
    }
}
