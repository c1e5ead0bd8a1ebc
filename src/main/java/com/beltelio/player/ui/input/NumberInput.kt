/*
 * Draws a numeric keypad of round buttons: digits 1 to 9, then 0, backspace and submit, in rows of
 * three. NumberInput gets the nested Input list from rememberInputGrid and sizes the keypad from
 * its row and column counts. It passes each entry to NumberGrid, which lays the entries out as a
 * Column of Rows and draws each one through InputButton. A tap calls the callback stored in that
 * entry's Input directly.
 */
package com.beltelio.player.ui.input

import androidx.compose.ui.unit.times
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.bold
import com.beltelio.player.R

@Composable
fun NumberInput(
    onNumberClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit,
    onSubmitClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: Dp = 48.dp,
    spacing: Dp = 8.dp
) {
    // With the default of three columns this gives four rows: 1-2-3, 4-5-6, 7-8-9, then 0,
    // backspace and submit.
    val grid = rememberInputGrid(
        onBackspaceClick, onSubmitClick, onNumberClick
    )

    val rows = grid.size
    // An empty grid draws nothing. That happens when columns exceeds the twelve inputs, because
    // windowed then yields no full window.
    val firstRow = grid.firstOrNull() ?: return
    // assume all rows the same length
    val columns = firstRow.size

    // calculate the number grid size
    val width = (columns - 1) * spacing + columns * buttonSize
    // Worked example with the defaults: 3 columns and 4 rows at 48dp with 8dp spacing give a width
    // of 2*8 + 3*48 = 160dp and a height of 3*8 + 4*48 = 216dp.
    val height = (rows - 1) * spacing + rows * buttonSize

    // Each cell shows either the digit as text or the action's icon with its content description,
    // chosen by the Input type.
    NumberGrid(
        items = grid,
        spacing = spacing,
        modifier = modifier.size(width, height),
        content = { input ->
            InputButton(
                colors = input.colors,
                size = buttonSize,
                onClick = input.event,
                content = {
                    when (val type = input.type) {
                        is Input.Type.Number -> Text(
                            text = type.value.toString()
                        )
                        is Input.Type.Action -> Icon(
                            imageVector = type.icon,
                            contentDescription = type.description
                        )
                    }
                }
            )
        }
    )
}

/**
 * Builds the twelve keypad inputs once and splits them into rows.
 */
@Composable
private fun rememberInputGrid(
    onBackspaceClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onNumber: (Int) -> Unit,
    columns: Int = 3
): List<List<Input>> {
    val colors = MaterialTheme.colors
    val actionBackspaceDescription = stringResource(R.string.delete)
    val actionSubmitDescription = stringResource(R.string.done)
    // These color and action values are remembered without keys, so they keep the theme colors and
    // strings read on first composition.
    val numberInputColors = remember {
        Input.Colors(Color.White, Color.Grey03)
    }
    val submitInputColors = remember {
        Input.Colors(colors.primary, colors.onPrimary)
    }
    val actionBackspace = remember {
        Input.Type.Action(Icons.Filled.Backspace, actionBackspaceDescription)
    }
    val actionSubmit = remember {
        Input.Type.Action(Icons.Filled.Check, actionSubmitDescription)
    }
    // The list is rebuilt only when columns changes, so the inputs keep the callbacks captured
    // when it was built. windowed(columns, columns) drops a shorter last window: with columns = 5
    // the rows are 1-5 and 6-9 plus 0, and backspace and submit are left out.
    return remember(columns) {
        /* build the list of number inputs from 0 to 9,
         * then append the backspace and submit buttons
         * finally split it to rows with `columns` columns
         */
        (1..9) // append 0 at the end
            .plus(0)
            .map { number ->
                Input(
                    type = Input.Type.Number(number),
                    colors = numberInputColors,
                    event = { onNumber(number) }
                )
            }
            .plus(
                Input(
                    type = actionBackspace,
                    colors = numberInputColors,
                    event = onBackspaceClick
                )
            )
            .plus(
                Input(
                    type = actionSubmit,
                    colors = submitInputColors,
                    event = onSubmitClick
                )
            )
            .windowed(columns, columns)
    }
}

/**
 * Draws one circular button with a fixed size.
 */
@Composable
private fun InputButton(
    colors: Input.Colors,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Clip comes before clickable and background, so both the click indication and the fill stay
    // inside the circle.
    Box(
        modifier = modifier
            .size(size)
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .background(colors.background),
        contentAlignment = Alignment.Center,
        content = {
            CompositionLocalProvider(
                LocalContentColor provides colors.content,
                LocalTextStyle provides MaterialTheme.typography.body1.bold.copy(color = colors.content)
            ) { content() }
        }
    )
}

/**
 * Uses the same spacing between rows and between cells in a row, which matches the width and
 * height sums in NumberInput.
 */
@Composable
private fun <T> NumberGrid(
    items: List<List<T>>,
    spacing: Dp,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Rows are drawn top to bottom in list order, and cells left to right, each one centered
        // on the row's axis.
        for (row in items) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                for (element in row) {
                    content(element)
                }
            }
        }
    }
}
