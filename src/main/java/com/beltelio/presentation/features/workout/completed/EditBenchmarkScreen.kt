/*
 * Shows an edit screen for one benchmark's count: a top bar with a close button, then a centered
 * column with the title, an image, a question and a number field. The count comes from the screen
 * state and is shown in the field. Each edit is reduced to digits, turned into a Count and passed
 * up through onCountUpdate. Pressing Done clears focus, submits the current count with the
 * benchmark id, then closes. The column's height fraction depends on device type and orientation.
 */
package com.beltelio.presentation.features.workout.completed

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Count
import com.beltelio.compose.theme.backgroundSecondary
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.NumberInputField

/**
 * Height fraction for the benchmark column on phones in any orientation and on tablets in
 * landscape.
 */
private const val SCREEN_HEIGHT_NORMAL = 0.95F

/**
 * Height fraction used only for tablets in portrait.
 */
private const val SCREEN_HEIGHT_SMALL = 0.6F

/**
 * Minimum width of the count field, so the "000" placeholder and short values keep a steady width.
 */
private val InputMinWidth = 78.dp

/**
 * Fixed height of the image; the image scales to fill it.
 */
private val ImageHeight = 130.dp

/**
 * Both close paths clear focus before calling onClose. Done additionally submits the count shown
 * at that moment, together with the benchmark's id.
 */
@Composable
fun EditBenchmarkScreen(
    editBenchmarkState: EditBenchmarkScreenState.EditBenchmark,
    onClose: () -> Unit,
    onCountUpdate: (Count) -> Unit,
    onCountSubmit: (Count, Int) -> Unit,
    focusRequester: FocusRequester
) {
    // Needed by getBenchmarkTitle to look up the title from the benchmark id and name.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Keyed on the benchmark, so the title is rebuilt only when that value changes, not on every
    // recomposition.
    val title = remember(editBenchmarkState.benchmark) {
        getBenchmarkTitle(context, editBenchmarkState.benchmark.benchmarkId, editBenchmarkState.benchmark.name)
    }

    TopBar(
        onCloseClick = { focusManager.clearFocus(); onClose() },
        background = MaterialTheme.colors.backgroundSecondary,
        modifier = Modifier
            .height(60.dp),
        closeIconTint = MaterialTheme.colors.primary
    )

    // Tablets in portrait use the smaller height, everything else the normal one.
    val smallLayout = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE || !isTablet()) {
        false
    } else true
    // For example, a tablet in portrait gives smallLayout true and a height fraction of 0.6; a
    // phone in portrait gives 0.95.
    val screenHeight = if (smallLayout) SCREEN_HEIGHT_SMALL else SCREEN_HEIGHT_NORMAL

    Benchmark(
        name = title,
        input = editBenchmarkState.benchmark.input,
        onInputChange = onCountUpdate,
        imeAction = ImeAction.Done,
        imageUrl = editBenchmarkState.benchmark.imageUrl,
        onImeAction = { focusManager.clearFocus(); onCountSubmit(editBenchmarkState.benchmark.input, editBenchmarkState.benchmark.id); onClose() },
        focusRequester = focusRequester,
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight(screenHeight)
    )
}

/**
 * Reusable column of name, image, question and count field. The question defaults to the shared
 * "how many reps" string.
 */
@Composable
fun Benchmark(
    name: String,
    input: Count,
    onInputChange: (Count) -> Unit,
    imeAction: ImeAction,
    imageUrl: String?,
    onImeAction: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    question: String = stringResource(com.beltelio.shared.R.string.how_many_reps_did_you_do)
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = name,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onSurface
        )
        BenchmarkImage(imageUrl = imageUrl, modifier = Modifier.height(ImageHeight))
        Text(
            question,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onBackgroundSecondary
        )
        // For example, typing "1a2" sends the count for "12". Typing only non-digits leaves an
        // empty string, which sends Count.Invalid.
        NumberInputField(
            value = input.toInputString(),
            onValueChange = { value ->
                // Keep only digits; an empty result counts as invalid
                onInputChange(
                    value.filter { it.isDigit() }
                        .takeIf { it.isNotEmpty() }
                        ?.toCount()
                        ?: Count.Invalid
                )
            },
            onImeAction = onImeAction,
            placeholderText = "000",
            imeAction = imeAction,
            requester = focusRequester,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .widthIn(min = InputMinWidth)
        )
    }
}

/**
 * Loads imageUrl with the lunges drawable as the placeholder. No error image is set.
 */
@Composable
private fun BenchmarkImage(
    imageUrl: String?,
    modifier: Modifier = Modifier
) {
    AsyncImage(
        model = imageUrl,
        modifier = modifier,
        contentScale = ContentScale.FillHeight,
        placeholder = painterResource(id = de.beltelio.app.beltelio.R.drawable.lunges),
        error = null
    )
}
