/*
 * Draws the parts of the post-workout feedback survey screen and converts survey sections between
 * the domain model and presentation state. Domain sections become presentation sections through
 * toPresentation, and every option starts inactive. Question chooses a checkbox list or a row of
 * image chips based on the question type. Both report a tap as a pair of question id and option id
 * through onChecked. Section.Question.toggle returns an updated copy of a question, with a
 * selection rule that depends on the same type. toFeedbackModel turns the active options into a
 * Feedback. The state objects are never mutated; each change produces copies.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Feedback
import com.beltelio.common.models.Survey
import com.beltelio.common.models.SurveyId
import com.beltelio.compose.misc.NoRippleInteractionSource
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.data.common.extensions.replace
import com.beltelio.presentation.features.workout.completed.CloseIcon
import com.beltelio.shared.R

@Composable
private fun BeltelioCheckBox(isActive: Boolean, onChecked: (Boolean) -> Unit) {
    // Keyed on onChecked, so the same wrapper instance reaches Checkbox across recompositions
    // until the caller passes a different callback.
    val onCheckedRef = remember(onChecked) { { checked: Boolean -> onChecked(checked) } }
    // Remembered without keys, so one interaction source lasts for the lifetime of this checkbox
    // in the composition.
    val source = remember { NoRippleInteractionSource() }
    // The checkbox holds no state of its own, because checked comes only from isActive. A tap
    // shows up only after the caller's state flips the option.
    Checkbox(
        checked = isActive,
        onCheckedChange = onCheckedRef,
        interactionSource = source,
        colors = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colors.primary
        ),
    )
}

@Composable
fun NetworkError(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The 48dp padding is applied after the caller's modifier, so it sits inside any size or
    // background the caller sets. The retry button only forwards to onRetry.
    Box(
        modifier = modifier.padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        Fallback(
            painter = painterResource(R.drawable.ic_signal_wifi_off),
            title = stringResource(R.string.workout_summary_error_title),
            subtitle = stringResource(R.string.workout_summary_error_subtitle),
            color = MaterialTheme.colors.onBackgroundSecondary,
            content = {
                BeltelioTextButton(
                    text = stringResource(R.string.network_retry),
                    onClick = { onRetry() },
                )
            },
        )
    }
}

@Composable
fun TopBar(onClose: () -> Unit) {
    // Has no navigation icon, so the close action is the only control. Zero elevation and the
    // screen background color keep the bar flush with the content.
    BeltelioAppBar(
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = null,
        actions = { CloseIcon(onClose, tint = MaterialTheme.colors.onBackground) },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp,
    )
}

@Composable
fun Header(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h4.bold,
        )
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onBackgroundSecondary,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
fun Question(
    question: Section.Question,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    // The when must cover every Type. A new question type needs a branch here and another in
    // Section.Question.toggle.
    when (question.type) {
        Section.Question.Type.MultipleChoiceText -> MultipleChoiceTextQuestion(question, onChecked, modifier)
        Section.Question.Type.SingleSelectionImage -> SingleSelectionImageQuestion(question, onChecked, modifier)
    }
}

@Composable
private fun SingleSelectionImageQuestion(
    question: Section.Question,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is optional. When it is null, the 24dp spacing starts directly with the chip
        // row.
        question.title?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5.bold
            )
        }
        // Tablets get wider gaps between chips: 16dp instead of 12dp.
        val separation = if (isTablet()) 16.dp else 12.dp
        Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(separation),
                verticalAlignment = Alignment.Top,
        ) {
            // Each chip gets weight 1, so n options split the row width equally, for example three
            // chips take a third each. The cast requires every option of an image question to be
            // ImageAndText, because this branch needs its image.
            question.options.forEach { option ->
                ImageOptionChip(
                    title = option.title,
                    image = (option as Option.ImageAndText).image,
                    isActive = option.isActive,
                    onChecked = { onChecked(question.id, option.id) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
private fun ImageOptionChip(
    title: String,
    image: String,
    isActive: Boolean,
    onChecked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same 32dp shape is used for clipping and for the active border, so the outline follows
    // the rounded corners.
    val shape = RoundedCornerShape(32.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before the background so the surface fill is rounded too. The 2dp
        // onBackground border is added only while the option is active, which is the only visual
        // cue of selection.
        val chipModifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(shape)
            .background(MaterialTheme.colors.surface)
            .let {
                if (isActive) {
                    it.border(2.dp, MaterialTheme.colors.onBackground, shape)
                } else {
                    it
                }
            }
        // Keyed on onChecked, so the click lambda is rebuilt only when the callback changes.
        val onClickRef = remember(onChecked) { { onChecked() } }
        Box(modifier = chipModifier.clickable(onClick = onClickRef), contentAlignment = Alignment.Center) {
            // The image is fixed at 33dp inside the 44dp chip. A generic error drawable stands in
            // as the placeholder.
            AsyncImage(
                model = image,
                modifier = Modifier.height(33.dp),
                placeholder = painterResource(de.beltelio.app.beltelio.R.drawable.ic_generic_error),
            )
        }
        // The option title sits under the chip, outside the clickable box, so tapping the text
        // does not select the option.
        Text(
            text = title,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MultipleChoiceTextQuestion(
    question: Section.Question,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        question.title?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5.bold
            )
        }
        // The whole row is clickable, so tapping the label toggles the option just as the checkbox
        // does. Both paths send the same question id and option id.
        question.options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple { onChecked(question.id, option.id) },
                horizontalArrangement = Arrangement.spacedBy(23.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox keeps its own size instead of the minimum touch target.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // The checkbox sends the same event as the row. Its Boolean argument is
                    // ignored, because the new value comes from toggle, not from the checkbox.
                    BeltelioCheckBox(option.isActive) { onChecked(question.id, option.id) }
                }
                Text(
                    text = option.title,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/**
 * Because the when has no else, each Option subtype needs a branch here. Each branch calls the
 * subtype's own copy, so the other fields are kept.
 */
fun Option.copy(isActive: Boolean): Option = when (this) {
    is Option.Text -> copy(isActive = isActive)
    is Option.ImageAndText -> copy(isActive = isActive)
}

/**
 * Only question sections are kept, so header and workout sections never reach the feedback.
 * Example: a question with options A (active), B and C (active) yields answers [A, C] in option
 * order. A question with no active option is left out entirely.
 */
fun SurveyScreenState.Result.toFeedbackModel(resourceId: SurveyId) =
    Feedback(resourceId, sections.filterIsInstance<Section.Question>()
            .filter { question -> question.options.any { option -> option.isActive } } // Question without selected options shouldn't be reported.
            .map { question ->
                Feedback.Question(
                    feedbackId = question.feedbackId,
                    questionId = question.id,
                    answers = question.options
                        .filter { option -> option.isActive }
                        .map { option -> option.id }
                )
            }
    )

/**
 * SingleSelection questions become the image type and MultipleChoice questions become the text
 * type. That type later decides both the rendering and the toggle rule.
 */
fun Survey.Section.toPresentation(): Section = when (this) {
    is Survey.Section.Header -> Section.Header(title, subtitle)
    is Survey.Section.WorkoutRecommendations -> Section.Workouts(workouts)
    is Survey.Section.Question.SingleSelection -> Section.Question(
        id = id,
        feedbackId = feedbackId,
        title = title,
        type = Section.Question.Type.SingleSelectionImage,
        options = options.map { option -> option.toPresentationOption() }
    )
    is Survey.Section.Question.MultipleChoice -> Section.Question(
        id = id,
        feedbackId = feedbackId,
        title = title,
        type = Section.Question.Type.MultipleChoiceText,
        options = options.map { option -> option.toPresentationOption() }
    )
}

/**
 * Options always start unselected, whatever the domain model holds. The image is carried over only
 * for image options.
 */
fun Survey.Section.Question.Option.toPresentationOption(): Option = when (this) {
    is Survey.Section.Question.Option.TextOption -> Option.Text(id, title, isActive = false)
    is Survey.Section.Question.Option.ImageOption -> Option.ImageAndText(id, title, isActive = false, image = image)
}

/**
 * Flips the selection of this single option and leaves all other fields unchanged.
 */
fun Option.toggle(): Option = copy(isActive = !isActive)

/**
 * The question type alone decides the rule: text questions allow any number of selections, image
 * questions exactly one.
 */
fun Section.Question.toggle(optionId: Survey.Section.Question.Option.Id): Section.Question =
    when (type) {
        Section.Question.Type.MultipleChoiceText -> toggleMultipleChoice(optionId)
        Section.Question.Type.SingleSelectionImage -> toggleSingleChoice(optionId)
    }


private fun Section.Question.toggleMultipleChoice(optionId: Survey.Section.Question.Option.Id): Section.Question {
    // first throws NoSuchElementException when no option has optionId. Only the matched option is
    // flipped. Example: with A active and B inactive, toggling B leaves both active.
    val option = options.first { option -> option.id == optionId }
    val optionsReplaced = options.toMutableList().replace(option, option.toggle()).toList()
    return copy(options = optionsReplaced)
}

private fun Section.Question.toggleSingleChoice(optionId: Survey.Section.Question.Option.Id): Section.Question {
    // Every option is rewritten: the match becomes active and all others inactive. Example: with A
    // active, tapping B gives A off and B on. Tapping A again keeps A on, so a choice can't be
    // cleared this way. An unknown id clears every option.
    val optionsReplaced = options.map { option -> option.copy(isActive = option.id == optionId) }
    return copy(options = optionsReplaced)
}
