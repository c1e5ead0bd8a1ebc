/*
 * Renders the screen shown once a workout is finished. The stateful entry point asks the view
 * model to load the workout, collects its state flow and maps each state to one of three views: a
 * plain tinted backdrop, the summary layout, or an offline layout. The small helpers turn a Result
 * into localized title, subtitle and call-to-action strings. Both layouts share one shape: a top
 * bar with a close icon, a bold title and subtitle, and a card holding an image, a description and
 * a button. Only the summary adds a favorite toggle. Callbacks are passed downward, and no state
 * is held in this file.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.bold

import java.util.Locale

import de.beltelio.app.beltelio.R

import com.beltelio.shared.R as SharedR

@Composable
fun WorkoutCompletedSummaryScreen(
    workoutId: Long,
    viewModel: WorkoutCompletedSummaryViewModel,
    onGoPremiumClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The load call sits directly in the composable body, so it runs again on every recomposition
    // of this function, not only on first display.
    viewModel.load(Workout.Id(workoutId))

    val state by viewModel.stateFlow.collectAsState()

    // Binding the delegated state to a local value is what allows the smart casts in the branches,
    // because Kotlin cannot smart-cast a delegated property.
    when (val stateValue = state) {
        // Until a result or offline state arrives, only a full-size backdrop is drawn. It uses the
        // same half-alpha secondary colour as the other branches, so the later switch to content
        // does not flash a different background.
        WorkoutCompletedSummaryScreenState.Idle -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.colors.secondary.copy(alpha = 0.5f)
                    )
            )
        }
        is WorkoutCompletedSummaryScreenState.Result -> {
            // The button's action depends on the user's tier: premium users get onCloseClick and
            // simply leave, while free users get onGoPremiumClick. isFavorite is read from each
            // emitted state, so the heart icon updates when the view model's favorite handler
            // emits a new Result.
            WorkoutCompletedSummaryScreen(
                title = getTitle(result = stateValue),
                subtitle = getSubtitle(result = stateValue),
                description = getCtaDescription(result = stateValue),
                ctaText = getCtaText(result = stateValue),
                isFavorite = stateValue.isFavorite,
                onCtaClick = if (stateValue.userIsPremium) onCloseClick else onGoPremiumClick,
                onCloseClick = onCloseClick,
                onFavoriteClick = viewModel::favorite,
                modifier = modifier,
                backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
            )
        }
        is WorkoutCompletedSummaryScreenState.Offline -> {
            // The offline branch needs no Result data and does not wire the favorite handler, so
            // no favorite toggle can be shown offline.
            OfflineScreen(
                backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                onCloseClick = onCloseClick,
            )
        }
        else -> Unit
    }
}

@Composable
private fun getTitle(result: WorkoutCompletedSummaryScreenState.Result): String {
    // An empty username selects the title variant without a name placeholder. Any other value is
    // formatted into the title.
    return if (result.username.isEmpty()) {
        stringResource(SharedR.string.workout_complete_title_no_username)
    } else {
        stringResource(SharedR.string.workout_complete_title, result.username)
    }
}

@Composable
private fun getSubtitle(result: WorkoutCompletedSummaryScreenState.Result): String {
    // The caloriesBurnt value is passed as the format argument of the subtitle resource.
    return stringResource(SharedR.string.workout_complete_burnt_calories, result.caloriesBurnt)
}

@Composable
private fun getCtaDescription(result: WorkoutCompletedSummaryScreenState.Result): String {
    return if (result.userIsPremium) {
        stringResource(id = SharedR.string.workout_complete_premium_description)
    } else {
        stringResource(id = SharedR.string.workout_complete_freemium_description)
    }
}

@Composable
private fun getCtaText(result: WorkoutCompletedSummaryScreenState.Result): String {
    // Only the premium label is uppercased, and Locale.ROOT keeps that casing the same whatever
    // the device language. The freemium label is shown exactly as stored.
    return if (result.userIsPremium) {
        stringResource(id = SharedR.string.workout_complete_premium_cta).uppercase(Locale.ROOT)
    } else {
        stringResource(id = SharedR.string.workout_complete_freemium_cta)
    }
}

@Composable
private fun OfflineScreen(
    backgroundColor: Color,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                background = backgroundColor,
                onCloseClick = onCloseClick
            )
        }
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(horizontal = 22.dp)
                .padding(bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offline title always uses the variant without a username, because no user data
            // is available in this branch.
            TitleText(
                text = stringResource(id = SharedR.string.workout_complete_title_no_username),
            )
            Spacer(modifier = Modifier.height(7.dp))
            // The subtitle is blank here, but a Text is still emitted so the card keeps the same
            // slot it has in the summary layout.
            SubtitleText(
                text = "",
            )
            Spacer(modifier = Modifier.height(25.dp))
            // The card is capped at 455dp wide so it does not stretch across wide screens. Its
            // button, like the close icon, only closes the screen, and it reuses the premium
            // strings.
            CompletedCard(
                modifier = Modifier
                    .widthIn(max = 455.dp),
                onCtaClick = onCloseClick,
                ctaText = stringResource(id = SharedR.string.workout_complete_premium_cta),
                description = stringResource(id = SharedR.string.workout_complete_premium_description)
            )
        }
    }
}

/**
 * This stateless overload takes ready-made strings and callbacks, so it renders without any view
 * model. The stateful entry point delegates to it once a Result exists.
 */
@Composable
fun WorkoutCompletedSummaryScreen(
    title: String,
    subtitle: String,
    description: String,
    ctaText: String,
    isFavorite: Boolean,
    onCtaClick: () -> Unit,
    onCloseClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                background = backgroundColor,
                onCloseClick = onCloseClick
            )
        }
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(horizontal = 22.dp)
                .padding(bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(
                text = title,
            )
            Spacer(modifier = Modifier.height(7.dp))
            SubtitleText(
                text = subtitle,
            )
            Spacer(modifier = Modifier.height(25.dp))
            CompletedCard(
                modifier = Modifier
                    .widthIn(max = 455.dp),
                onCtaClick = onCtaClick,
                ctaText = ctaText,
                description = description
            )
            // The weighted spacer takes all leftover vertical space, pushing the favorite row to
            // the bottom of the column. This works only because the column fills the maximum size.
            Spacer(modifier = Modifier.weight(1f))
            FavoriteButtonRow(
                isFavorite = isFavorite,
                onClick = onFavoriteClick,
            )
        }
    }
}

@Composable
private fun TopBar(
    onCloseClick: () -> Unit,
    background: Color,
    modifier: Modifier = Modifier,
) {
    // The title and actions are left empty, and the elevation is zero. Since the bar's colour is
    // the content background, the bar blends into the area below it.
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = { CloseIcon(onCloseClick) },
        actions = {},
        backgroundColor = background,
        elevation = 0.dp,
    )
}

@Composable
private fun CloseIcon(onCloseClick: () -> Unit) {
    IconButton(
        onClick = onCloseClick,
    ) {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }
}

@Composable
private fun FavoriteButtonRow(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the label below are chosen from the same flag so they cannot disagree: a
        // filled heart pairs with the favorited text, an outlined heart with the favorite text.
        val imageVector = when {
            isFavorite -> Icons.Filled.Favorite
            else -> Icons.Filled.FavoriteBorder
        }
        val id = when {
            isFavorite -> SharedR.string.workout_favorited
            else -> SharedR.string.workout_favorite
        }

        IconButton(onClick = onClick) {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                tint = color
            )
        }
        // The label is plain text beside the icon button, so only the icon itself responds to
        // taps.
        Text(
            text = stringResource(id = id),
            color = color,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
private fun CompletedCard(
    onCtaClick: () -> Unit,
    description: String,
    ctaText: String,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
) {
    // Copying the medium theme shape with a single CornerSize sets all four corners to 10dp, while
    // keeping the theme's corner style.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(10.dp)),
        elevation = elevation
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image spans the card width at a 3:2 ratio, so its height follows the width. For
            // example, at the 455dp cap it is about 303dp tall.
            CardImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3f / 2f)
            )
            Column(
                modifier = Modifier.padding(
                    vertical = 22.dp,
                    horizontal = 53.dp
                )
            ) {
                CompletedCardDescriptionText(
                    text = description,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))
                // A minimum rather than a fixed height lets the button grow when a long or
                // large-font label wraps.
                Button(
                    onClick = onCtaClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 40.dp)
                ) {
                    Text(
                        text = ctaText,
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        }
    }
}

/**
 * The default image comes from the app module's resources, while all strings on this screen come
 * from the shared module's resources. Crop scaling fills the 3:2 box and trims any overflow.
 */
@Composable
private fun CardImage(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.workout_completed_hands),
    contentScale: ContentScale = ContentScale.Crop,
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}

@Composable
private fun CompletedCardDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Descriptions are centred and bold in the primaryVariant colour, which sets them apart from
    // the onSurface title and subtitle above the card.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.primaryVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1.bold,
    )
}

@Composable
private fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5.bold,
    )
}

@Composable
private fun SubtitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1.bold,
    )
}
