/*
 * Runs the post-workout screen that pages through the workout's milestones and asks how many reps
 * the user did for each. Milestones are requested once from the view model, and its state flow is
 * collected to pick between nothing, an automatic close on error, or a horizontal pager with one
 * page per milestone. Each page's numeric field turns typed text into a Count for the view model
 * and turns the stored Count back into text. The top bar's continue button and each field's
 * keyboard action share one handler, which scrolls to the next page or closes on the last one and
 * moves focus.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.beltelio.common.models.Count
import com.beltelio.compose.painter.rememberImagePainter
import com.beltelio.compose.theme.bold
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import kotlinx.coroutines.launch

/**
 * Lower bound added on top of the intrinsic minimum width, so an empty or short entry still gets a
 * field at least this wide.
 */
private val InputMinWidth = 76.dp

private val ImageHeight = 130.dp

private val TopBarHeight = 56.dp

/**
 * Single-line numeric text field drawn as a tinted rounded box, with a placeholder that shows only
 * while the field is unfocused and empty.
 */
@Composable
private fun InputField(
  value: String,
  onValueChange: (newValue: String) -> Unit,
  imeAction: ImeAction,
  onImeAction: () -> Unit,
  modifier: Modifier = Modifier,
  focusRequester: FocusRequester,
  placeholderText: String = "000",
  textColor: Color = MaterialTheme.colors.onSurface,
  textStyle: TextStyle = MaterialTheme.typography.body1.bold.copy(color = textColor),
) {
  // Seeded from the first value and afterwards recalculated only when focus changes, so gaining
  // focus hides the placeholder and losing it with an empty value shows it again.
  val isPlaceholderVisible = remember { mutableStateOf(value.isEmpty()) }
  BasicTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier
      .focusRequester(focusRequester)
      .onFocusChanged { isPlaceholderVisible.value = it.isFocused.not() && value.isEmpty() },
    textStyle = textStyle.copy(textAlign = TextAlign.Center),
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
    keyboardActions = KeyboardActions(
      onAny = {
        onImeAction()
      }
    ),
    singleLine = true,
    cursorBrush = SolidColor(MaterialTheme.colors.primary),
    decorationBox = { innerTextField ->
      Box(
        modifier = Modifier
          .clip(MaterialTheme.shapes.small)
          .background(textColor.copy(alpha = 0.2f))
          .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
      ) {
        // The placeholder and the real text are stacked in the same centred box, so the
        // placeholder sits where the digits will appear.
        if (isPlaceholderVisible.value) {
          Text(
            text = placeholderText,
            modifier = Modifier.alpha(0.8f),
            style = textStyle,
          )
        }
        innerTextField()
      }
    }
  )
}

/**
 * One pager page: milestone name, image, question and rep input stacked with even spacing.
 */
@Composable
private fun Milestone(
  name: String,
  painter: Painter,
  input: Count,
  onInputChange: (newInput: Count) -> Unit,
  imeAction: ImeAction,
  onImeAction: () -> Unit,
  focusRequester: FocusRequester,
  modifier: Modifier = Modifier,
  question: String = stringResource(AppR.string.how_many_reps_did_you_do),
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = name,
      color = MaterialTheme.colors.primary,
      style = MaterialTheme.typography.h6.bold,
    )
    MilestoneImage(
      painter = painter,
      modifier = Modifier.height(ImageHeight)
    )
    Text(
      text = question,
      color = MaterialTheme.colors.onSurface,
      style = MaterialTheme.typography.h6.bold,
    )
    // Text goes in and out through the Count helpers at the end of this file, so an invalid Count
    // shows as an empty field. Anything that fails to parse, including clearing the field, reaches
    // the view model as Count.Invalid.
    InputField(
      value = input.toInputString(),
      onValueChange = { onInputChange(it.toCount()) },
      imeAction = imeAction,
      onImeAction = onImeAction,
      modifier = Modifier
        .width(IntrinsicSize.Min)
        .widthIn(min = InputMinWidth),
      focusRequester = focusRequester
    )
  }
}

@Composable
private fun MilestoneImage(painter: Painter, modifier: Modifier = Modifier) {
  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier,
    contentScale = ContentScale.Fit
  )
}

/**
 * Draws one inactive dot per page and overlays a single active dot that slides as the pager
 * scrolls.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun PagerIndicator(
  state: PagerState,
  modifier: Modifier = Modifier,
  activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
  inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
  indicatorWidth: Dp = 10.dp,
  indicatorHeight: Dp = indicatorWidth,
  spacing: Dp = indicatorWidth / 2,
  indicatorShape: Shape = CircleShape,
) {
  // The offset lambda works in whole pixels, so dot width and spacing are converted once using the
  // current density.
  val indicatorWidthPx = with(LocalDensity.current) { indicatorWidth.roundToPx() }
  val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
  Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(spacing),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      repeat(state.pageCount) {
        Box(
          modifier = Modifier
            .size(width = indicatorWidth, height = indicatorHeight)
            .background(color = inactiveColor, shape = indicatorShape)
        )
      }
    }
    Box(
      modifier = Modifier
        .offset {
          // Fractional page position clamped to the valid dot range; coerceAtLeast keeps the upper
          // bound at 0 when there are no pages. Example: 10 dp dots and 5 dp spacing at density 2
          // give 20 px and 10 px, so page 1 half-scrolled gives index 1.5 and offset (10 + 20) ×
          // 1.5 = 45 px.
          val index = (state.currentPage + state.currentPageOffset)
            .coerceIn(0f, (state.pageCount - 1).coerceAtLeast(0).toFloat())
          // One step equals a dot plus the same spacing used by the row above, so the active dot
          // lands exactly on each inactive one.
          val offset = (spacingPx + indicatorWidthPx) * index
          IntOffset(offset.toInt(), 0)
        }
        .size(width = indicatorWidth, height = indicatorHeight)
        .background(color = activeColor, shape = indicatorShape)
    )
  }
}

@Composable
private fun TitleBox(modifier: Modifier = Modifier) {
  Text(
    text = stringResource(R.string.title_milestones),
    modifier = modifier,
    style = MaterialTheme.typography.h6.bold,
    textAlign = TextAlign.Center
  )
}

/**
 * Fixed-height bar with close on the left, the title centred and the continue text button on the
 * right.
 */
@Composable
private fun TopBar(
  continueText: String,
  onClose: () -> Unit,
  onContinue: () -> Unit,
  modifier: Modifier = Modifier
) {
  Box(modifier = modifier
    .height(TopBarHeight)
    .fillMaxWidth(), contentAlignment = Alignment.Center) {
    TextButton(
      onClick = onClose,
      modifier = Modifier.align(Alignment.CenterStart)
    ) {
      Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
    TitleBox(Modifier.align(Alignment.Center))
    TextButton(
      onClick = onContinue,
      modifier = Modifier.align(Alignment.CenterEnd)
    ) {
      Text(text = continueText, color = MaterialTheme.colors.primary)
    }
  }
}

/**
 * Entry point for the screen; onClose is used both for leaving early and for finishing after the
 * last page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WorkoutCompletedMilestonesScreen(
  userWorkoutId: Long,
  onClose: () -> Unit,
  viewModel: WorkoutCompletedMilestonesViewModel,
  tracking: WorkoutCompletedMilestonesTracking = WorkoutCompletedMilestonesTracking(),
) {
  // Keyed on Unit, so loading runs once when the screen enters composition and not on later
  // recompositions.
  LaunchedEffect(key1 = Unit) { viewModel.loadMilestones(userWorkoutId) }
  val state = viewModel.state.collectAsState().value
  val pagerState = rememberPagerState()
  val focusManager = LocalFocusManager.current
  // One focus requester per milestone, rebuilt whenever the state object changes; outside Result
  // the list is empty, so lookups by page return null.
  val focusRequesters = remember(state) {
    if (state is WorkoutCompletedMilestonesState.Result) {
      List(size = state.milestones.size) { FocusRequester() }
    } else {
      emptyList()
    }
  }
  // Scope for the animated page scroll, because nextOrElse suspends while onNext is called from
  // plain click and keyboard callbacks.
  val scope = rememberCoroutineScope()
  // Moves to the next page (or closes on the last one) and focuses the given page's input, if any
  val onNext = { page: Int? ->
    scope.launch { pagerState.nextOrElse(onClose) }
    focusRequesters.getOrNull(page ?: -1)?.requestFocus() ?: focusManager.clearFocus()
  }
  // Keyed on whether the pager is on its last page. With three milestones, pages 0 and 1 show the
  // next label and page 2 shows the done label.
  val continueTextRes = remember(pagerState.isLastPage()) {
    if (pagerState.isLastPage()) R.string.flag_done else R.string.next
  }
  // Keeps the keyboard's action key in step with the button label: Next before the last page, Done
  // on it.
  val imeAction = remember(pagerState.isLastPage()) {
    if (pagerState.isLastPage()) ImeAction.Done else ImeAction.Next
  }
  // A tap anywhere outside the fields clears focus, which also dismisses the keyboard.
  Scaffold(
    modifier = Modifier.pointerInput(Unit) {
      detectTapGestures(
        onTap = { focusManager.clearFocus() }
      )
    },
    topBar = {
      TopBar(
        continueText = stringResource(continueTextRes),
        onClose = {
          tracking.cancelInput()
          onClose()
        },
        onContinue = remember(onNext) { { onNext(null) } },
      )
    },
    content = { innerPadding ->
      when (state) {
        WorkoutCompletedMilestonesState.Idle -> Unit
        // Closing inside an effect calls onClose once when the error state arrives, not on every
        // recomposition.
        WorkoutCompletedMilestonesState.Error -> LaunchedEffect(Unit) { onClose() }
        is WorkoutCompletedMilestonesState.Result -> {
          Column(
            modifier = Modifier.fillMaxSize()
          ) {
            HorizontalPager(
              count = state.milestones.size,
              modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
              state = pagerState,
              contentPadding = innerPadding
            ) { index ->
              val milestone = state.milestones[index]
              Milestone(
                name = getTitle(milestone),
                painter = rememberImagePainter(data = milestone.imageUrl, fallbackRes = AppR.drawable.lunges),
                input = milestone.input,
                onInputChange = {
                  viewModel.updateCount(milestone.id, it)
                },
                imeAction = imeAction,
                onImeAction = { onNext(index + 1) },
                focusRequester = focusRequesters[index],
                modifier = Modifier.fillMaxSize(),
              )
            }
            // With a single milestone there is nothing to page between, so no dots are drawn.
            if (state.milestones.size > 1){
              PagerIndicator(
                state = pagerState,
                modifier = Modifier
                  .align(Alignment.CenterHorizontally)
                  .padding(24.dp),
              )
            }
          }
        }
        else -> Unit
      }
    },
  )
}

// Uses the localized challenge title if one exists, otherwise a name built from the milestone's raw name
@Composable
internal fun getTitle(presentation: MilestonePresentation): String {
  // Name of an optional string resource built from the milestone id, looked up in the app's own
  // package.
  val resourceName = "resourceutil_challenge_${presentation.id}"
  // getIdentifier returns 0 when no such resource exists.
  val identifier = LocalContext.current.resources
    .getIdentifier(resourceName, "string", App.instance.applicationId)
  // Fallback title from the raw name, for example "push_up" becomes "Push Up".
  val defaultName = presentation.name.split("_")
    .joinToString(" ") { part -> part.replaceFirstChar { char -> char.uppercase() } }
  // stringResource(0) throws a resource-not-found exception, which runCatching turns into the
  // fallback name.
  return runCatching { stringResource(identifier) }.getOrDefault(defaultName)
}

/**
 * Suspends through the scroll animation to the next page; on the last page it runs the block
 * instead of scrolling.
 */
@OptIn(ExperimentalPagerApi::class)
internal suspend fun PagerState.nextOrElse(block: () -> Unit) {
  if (isLastPage()) block() else animateScrollToPage(currentPage + 1)
}

/**
 * Never true while the pager has no pages, because currentPage is at least 0 and pageCount - 1 is
 * -1.
 */
@OptIn(ExperimentalPagerApi::class)
private fun PagerState.isLastPage() = currentPage == pageCount - 1

/**
 * Any parse failure, such as an empty string, non-digit characters or a number beyond Int range
 * like "99999999999", becomes Count.Invalid.
 */
private fun String.toCount(): Count = try {
  Count(toInt())
} catch (e: Throwable) {
  Count.Invalid
}

/**
 * Invalid counts are shown as an empty string, so the field falls back to its placeholder once it
 * loses focus.
 */
private fun Count.toInputString(): String = when {
  isValid().not() -> ""
  else -> value.toString()
}
