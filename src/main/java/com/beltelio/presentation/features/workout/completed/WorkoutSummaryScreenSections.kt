/*
 * Compose sections for a finished-workout summary screen, each drawn only from the data passed in,
 * with user actions handed back through callbacks. State kept here is limited to remembered
 * derived strings, the Lottie composition and its playback state. Plan and challenge completion
 * feed their own subtitles into one private layout. The loading layout uses the same top bar and
 * close icon as the other screens. The helpers at the end turn benchmark input text into Count and
 * back, and resolve benchmark titles from string resources looked up by name.
 */
package com.beltelio.presentation.features.workout.completed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.beltelio.common.models.Count
import com.beltelio.compose.modifiers.shimmer
import com.beltelio.compose.theme.GoalFlexibility
import com.beltelio.compose.theme.BodegaBay
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.light
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.alpha20
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.HtmlText
import com.beltelio.compose.toolkit.Screen
import com.beltelio.logger.Logger
import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR

/**
 * A heading, then a row with the workout title, its metadata line and a favorite toggle, then a
 * trainer row. onFavoriteClick is forwarded unchanged, and the checked state passed down is
 * data.isFavorite, so a toggle shows up when the caller passes new data.
 */
@Composable
fun WorkoutAndTrainer(
    data: WorkoutTriviaData,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(SharedR.string.post_workouts_workout_details),
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.h6.bold,
            color = MaterialTheme.colors.onBackground,
        )

        // The 16dp bottom padding separates the title block from the trainer row, because the
        // outer column adds no spacing of its own.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives this column whatever width the favorite button leaves, so a long
            // title wraps instead of pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = data.workoutTitle,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.subtitle1.bold,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
                // The context is captured here because the remember block below calls getString
                // directly and cannot use stringResource.
                val context = LocalContext.current
                val divider = stringResource(R.string.meta_divider_dot)
                // Rebuilt only when workoutMetadata changes. Duration is truncated to whole
                // minutes, so 95 seconds gives 1. Calories and muscle group are added only when
                // non-null, so the list holds one to three entries.
                val metadata = remember(data.workoutMetadata) {
                    buildList {
                        add(context.getString(R.string.minutes, data.workoutMetadata.duration.inWholeMinutes))
                        data.workoutMetadata.calories?.let { add(context.getString(R.string.workout_calories, it)) }
                        data.workoutMetadata.muscleGroupName?.let { add(it) }
                    }
                }
                // Entries are joined by the divider string with a space on each side. A single
                // entry, meaning duration only, shows no divider.
                Text(
                    text = metadata.joinToString(" $divider "),
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            FavoriteButton(
                checked = data.isFavorite,
                onFavoriteClick = onFavoriteClick,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The avatar is cropped into a 32dp circle, and the trainer placeholder drawable is
            // passed as the image placeholder.
            AsyncImage(
                model = data.trainerImage,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.trainer_placeholder),
            )
            Text(
                text = data.trainerName,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

/**
 * One row per benchmark, in list order, under a heading. An empty list leaves only the heading.
 * Only the trailing 20dp icon is clickable, and it calls onUpdate with that row's benchmark; what
 * happens next is up to the caller.
 */
@Composable
fun Benchmarks(
    benchmarks: List<BenchmarkPostWorkout>,
    onUpdate: (BenchmarkPostWorkout) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(SharedR.string.title_benchmarks),
            modifier = Modifier.padding(bottom = 2.dp),
            style = MaterialTheme.typography.h6.bold,
            color = MaterialTheme.colors.onBackground,
        )

        // The 16dp bottom padding on each row adds to the column's 12dp spacing between rows.
        for (benchmark in benchmarks) {
            val context = LocalContext.current
            // Resolved once per benchmark value, because getBenchmarkTitle looks a resource up by
            // name and logs on a miss. Without remember that would happen again on every
            // recomposition.
            val title = remember(benchmark) {
                getBenchmarkTitle(context, benchmark.benchmarkId, benchmark.name)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.weight(1f)
                )

                // A valid input is shown through the plural resource. The value both picks the
                // plural form and fills the format argument, so 1 gives the singular form and 12
                // the plural form with 12. An invalid input shows the add prompt instead.
                val repetitionsValue = if (benchmark.input.isValid()) {
                    context.resources.getQuantityString(
                        R.plurals.benchmark_repetitions,
                        benchmark.input.value,
                        benchmark.input.value,
                    )
                } else {
                    stringResource(SharedR.string.post_workouts_challenge_add)
                }

                // The icon follows the same validity check: an entered value pairs with the edit
                // icon, a missing one with the add icon.
                val repetitionsIcon = if (benchmark.input.isValid()) {
                    SharedR.drawable.ic_edit_variant
                } else {
                    SharedR.drawable.ic_add_circle_outline
                }

                Text(
                    text = repetitionsValue,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2,
                )
                Icon(
                    painter = painterResource(repetitionsIcon),
                    null,
                    tint = MaterialTheme.colors.onBackground,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            onUpdate(benchmark)
                        },
                )
            }
        }
    }
}

/**
 * A card with a knowledge icon beside the given text. The default background is BodegaBay at
 * alpha20, while the icon is tinted with full BodegaBay.
 */
@Composable
fun FunFact(
    text: String,
    modifier: Modifier = Modifier,
    background: Color = Color.BodegaBay.alpha20,
) {
    // The theme's medium shape is copied with every corner set to 8dp, so the card's corners do
    // not change with the theme's shape size.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
        color = background,
        elevation = dimensionResource(SharedR.dimen.card_elevation),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Icon(
                painter = painterResource(SharedR.drawable.ic_knowledge),
                null,
                modifier = Modifier.size(50.dp),
                tint = Color.BodegaBay,
            )
            Text(
                text = text,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

@Composable
internal fun PostWorkoutBadges(
    postWorkoutBadges: List<PostWorkoutBadge>,
    modifier: Modifier = Modifier,
) {
    // The plural is chosen by badge count but given no format arguments, so the number itself is
    // not inserted. An empty list still shows the title, in whatever plural form the locale uses
    // for zero, and no rows.
    val title = LocalContext.current.resources.getQuantityString(
        SharedR.plurals.workout_summary_badges_title, postWorkoutBadges.size
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6.bold,
            color = MaterialTheme.colors.onBackground,
        )
        // Each badge row has a 64dp image and the description rendered as HTML. The description
        // takes the remaining width through weight(1f) and is start-aligned.
        for (postWorkoutBadge in postWorkoutBadges) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                AsyncImage(
                    model = postWorkoutBadge.imageUrl,
                    modifier = Modifier.size(64.dp),
                )
                HtmlText(
                    html = postWorkoutBadge.description,
                    modifier = Modifier.weight(1f),
                    textStyle = MaterialTheme.typography.body2.light,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

/**
 * The subtitle is the goal, then the week count, then the workout count, joined by the padded
 * divider. For 4 weeks and 12 workouts, the counts come from the weeks_numbered and workouts
 * plurals with 4 and 12 as both quantity and argument.
 */
@Composable
fun PlanCompleted(
    planMetadata: PlanCompleted,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    val divider = stringResource(R.string.meta_divider_dot)
    // Recomputed only when planMetadata changes. The captured resources object does the plural
    // lookups inside the block.
    val subtitle = remember(planMetadata) {
        buildList {
            add(planMetadata.goal)
            add(resources.getQuantityString(SharedR.plurals.weeks_numbered, planMetadata.durationInWeeks, planMetadata.durationInWeeks))
            add(resources.getQuantityString(R.plurals.workouts, planMetadata.totalWorkouts, planMetadata.totalWorkouts))
        }.joinToString(separator = " $divider ")
    }
    CompletedSection(
        sectionTitle = stringResource(SharedR.string.post_workouts_completed_program),
        title = planMetadata.title,
        subtitle = subtitle,
        modifier = modifier,
    )
}

/**
 * Built like PlanCompleted, but with two parts: the workout count from the workouts_number plural,
 * then the difficulty text. It uses the challenge section heading.
 */
@Composable
fun ChallengeCompleted(
    challengeMetadata: ChallengeCompleted,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    val divider = stringResource(R.string.meta_divider_dot)
    val subtitle = remember(challengeMetadata) {
        buildList {
            add(resources.getQuantityString(R.plurals.workouts_number, challengeMetadata.totalWorkouts, challengeMetadata.totalWorkouts))
            add(challengeMetadata.difficulty)
        }.joinToString(separator = " $divider ")
    }
    CompletedSection(
        sectionTitle = stringResource(SharedR.string.post_workouts_completed_challenge),
        title = challengeMetadata.title,
        subtitle = subtitle,
        modifier = modifier,
    )
}

/**
 * Shared completion layout: a section heading, then a 40dp checkmark tinted GoalFlexibility next
 * to a bold title over a subtitle in the secondary color. The text column takes the remaining
 * width, so long titles wrap beside the icon.
 */
@Composable
private fun CompletedSection(
    sectionTitle: String,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = sectionTitle,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h6.bold,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_rounded_checkmark),
                null,
                modifier = Modifier.size(40.dp),
                tint = Color.GoalFlexibility,
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.subtitle1.bold,
                )
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Rather placeholder screen (while there is an [TopBar] on the top of the screen)
 */
@Composable
fun PostWorkoutShimmer(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // The close callback is wrapped in a new lambda. The bar is Grey03 at half opacity, with the
    // close icon tinted in the theme surface color.
    Screen(
        topBar = {
            TopBar(
                onCloseClick = { onCloseClick() },
                background = Color.Grey03.copy(alpha = 0.5f),
                closeIconTint = MaterialTheme.colors.surface,
            )
        },
        modifier = modifier,
    ) {
        Box(modifier = Modifier) {
            // Placeholders in order: a centered 170dp square (aspectRatio makes its width equal
            // its height), two 13dp lines at 70% and 50% width, a full-width 94dp block, then two
            // groups of two 8dp lines at half width. Only the thin lines follow contentAlignment.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(screenPadding)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                SimpleShimmerPlaceholder(
                    modifier = Modifier
                        .height(170.dp)
                        .align(Alignment.CenterHorizontally),
                )
                ShimmerPlaceholder(
                    shape = RoundedCornerShape(3.dp),
                    modifier = Modifier
                        .height(13.dp)
                        .fillMaxWidth(0.7f),
                    alignment = contentAlignment,
                )
                ShimmerPlaceholder(
                    shape = RoundedCornerShape(3.dp),
                    modifier = Modifier
                        .height(13.dp)
                        .fillMaxWidth(0.5f),
                    alignment = contentAlignment,
                )
                RectangleShimmerPlaceholder(
                    modifier = Modifier.height(94.dp).fillMaxWidth(),
                )
                // These spacers add 16dp on top of the column's 24dp spacing, which sets the two
                // 8dp line groups further apart.
                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    ShimmerPlaceholder(
                        shape = RoundedCornerShape(3.dp),
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.5f),
                        alignment = contentAlignment,
                    )
                    ShimmerPlaceholder(
                        shape = RoundedCornerShape(3.dp),
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.5f),
                        alignment = contentAlignment,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    ShimmerPlaceholder(
                        shape = RoundedCornerShape(3.dp),
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.5f),
                        alignment = contentAlignment,
                    )

                    ShimmerPlaceholder(
                        shape = RoundedCornerShape(3.dp),
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.5f),
                        alignment = contentAlignment,
                    )
                }
            }
        }
    }
}

/**
 * A shimmering block at the given alignment of its column, clipped to shape.
 */
@Composable
private fun ColumnScope.ShimmerPlaceholder(
    shape: Shape,
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) = Box(
    modifier = Modifier
        .align(alignment)
        .then(modifier)
        .clip(shape)
        .shimmer(LocalConfiguration.current.screenWidthDp.dp)
)

/**
 * A square shimmering block as tall as the modifier makes it.
 */
@Composable
private fun SimpleShimmerPlaceholder(modifier: Modifier = Modifier) = Box(
    modifier = modifier
        .aspectRatio(1f)
        .shimmer(LocalConfiguration.current.screenWidthDp.dp)
)

/**
 * A shimmering rectangle of the size the modifier gives it.
 */
@Composable
private fun RectangleShimmerPlaceholder(modifier: Modifier = Modifier) = Box(
    modifier = modifier.shimmer(LocalConfiguration.current.screenWidthDp.dp)
)

/**
 * A header on a Secondary04 background. The background comes before both paddings, so the color
 * fills the 42dp bottom padding and the caller's contentPadding. The 180dp badge animation appears
 * only when titleBadge and its animationUrl are both non-null.
 */
@Composable
internal fun Greeting(
    headerData: WorkoutSummaryHeaderData,
    animation: WorkoutSummaryAnimation.AnimationState,
    onAnimationCompleted: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(Color.Secondary04)
            .padding(bottom = 42.dp)
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        headerData.titleBadge?.animationUrl?.let {
            // Playback runs only while animation is AnimationState.Badge. In every other state the
            // wrapper below shows the final frame, and the end of playback is reported through
            // onAnimationCompleted.
            LottieAnimation(
                compositionSpec = LottieCompositionSpec.Url(it),
                isAnimating = animation == WorkoutSummaryAnimation.AnimationState.Badge,
                onAnimationEnded = onAnimationCompleted,
                modifier = Modifier.size(180.dp),
            )
        }
        Text(
            text = headerData.title,
            style = MaterialTheme.typography.h5.bold,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )
        Text(
            text = headerData.subtitle,
            style = MaterialTheme.typography.subtitle2.bold,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Wraps the Lottie library composable and drives it with a playing flag. The inner call resolves
 * to the library overload that takes a composition and a progress lambda, not to this function.
 */
@Composable
fun LottieAnimation(
    compositionSpec: LottieCompositionSpec,
    isAnimating: Boolean,
    onAnimationEnded: () -> Unit,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
) {
    // The composition loads asynchronously from the spec and is null until it is ready. Progress
    // advances only while isPlaying is true.
    val composition by rememberLottieComposition(compositionSpec)
    val animationState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isAnimating,
    )
    // While isAnimating is false, the progress lambda returns 1f, so the last frame is shown
    // still, both before and after playback.
    LottieAnimation(
        composition = composition,
        progress = { if (isAnimating) animationState.progress else 1f },
        modifier = modifier,
        contentScale = contentScale,
    )

    // Checked during composition, so onAnimationEnded runs from composition whenever a
    // recomposition finds the animation both playing and at its end.
    if (animationState.isPlaying && animationState.isAtEnd) {
        onAnimationEnded()
    }
}

/**
 * An app bar showing only the background color and the close icon: empty title and actions, and
 * zero elevation. The icon tint defaults to the theme's primary color.
 */
@Composable
fun TopBar(
    onCloseClick: () -> Unit,
    background: Color,
    modifier: Modifier = Modifier,
    closeIconTint: Color = MaterialTheme.colors.primary
) {
    TopAppBar(
        title = { },
        modifier = modifier,
        navigationIcon = { CloseIcon(onCloseClick, closeIconTint) },
        actions = { },
        backgroundColor = background,
        elevation = 0.dp,
    )
}

/**
 * A close button that forwards clicks unchanged. It draws the default Close vector with the given
 * tint and no content description.
 */
@Composable
fun CloseIcon(
    onCloseClick: () -> Unit,
    tint: Color
) {
    IconButton(onClick = onCloseClick) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = tint)
    }
}

/**
 * Turns a benchmark id and a raw name into a display title, trying a localized string first and
 * falling back to a title built from the name.
 */
@Deprecated("Use GetBenchmarkTitleUseCase")
fun getBenchmarkTitle(context: Context, benchmarkId: Int, name: String): String {
    // The resource name is resourceutil_challenge_ followed by the id, looked up at runtime. If no
    // such resource exists, getIdentifier returns 0 and getString throws.
    val identifier = context.resources.getIdentifier("resourceutil_challenge_$benchmarkId", "string", context.packageName)
    // Splits on underscores, joins with spaces and uppercases each word's first character, so
    // "plank_hold" becomes "Plank Hold". This runs even when the resource lookup succeeds.
    val default = name.split("_").joinToString(separator = " ") { it.replaceFirstChar { c -> c.uppercase() } }
    // A failed lookup is logged with the identifier, often 0, and then replaced by the title built
    // from the name, so the caller always gets a string.
    return runCatching { context.resources.getString(identifier) }
        .onFailure { Logger.e(it, "Failed to load resource for benchmark, resId=$identifier") }
        .getOrElse { default }
}

/**
 * Non-numeric, blank or out-of-Int-range input (for example "12a" or "3000000000") makes toInt()
 * throw. The error is logged and Count.Invalid is returned in place of a value.
 */
fun String.toCount(): Count = runCatching { Count(toInt()) }
    .onFailure { Logger.e(it, "Failed to covert count for benchmarks: $this") }
    .getOrElse { Count.Invalid }

/**
 * The display counterpart of toCount. An invalid count becomes an empty string and a valid one its
 * decimal digits, so "12" becomes Count(12) and then "12" again, while "12a" ends up as an empty
 * string.
 */
fun Count.toInputString(): String = if (!isValid()) "" else value.toString()
