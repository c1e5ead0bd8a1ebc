/*
 * Builds a set of Compose buttons on top of Material's Button, Box and Icon. Favorite picks a
 * filled or outlined heart from a checked flag, and FavoriteButton places it in a circular
 * clickable box. The primary, secondary and gradient variants set a 36.dp minimum height and the
 * theme's small shape. The gradient and primary variants uppercase their label on request, while
 * the secondary and text variants always do. BeltelioTvButton hands one interaction source to both
 * DpadClickable and the private BeltelioButton, whose elevation follows focus, and
 * BeltelioProgressButton shows a LoadingIndicator in a button-sized box instead of a label.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.beltelio.compose.misc.rememberInteractionSource
import com.beltelio.compose.theme.Primary02

/**
 * Colour and heart shape both switch on checked, so callers only flip the flag; a null
 * contentDescription marks the icon as decorative for accessibility services.
 */
@Composable
fun Favorite(
    checked: Boolean, modifier: Modifier = Modifier,
    checkedColor: Color = MaterialTheme.colors.primary,
    uncheckedColor: Color = MaterialTheme.colors.onBackground
) {
    Icon(
        imageVector = if (checked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
        contentDescription = null,
        modifier = modifier,
        tint = if (checked) checkedColor else uncheckedColor
    )
}

@Composable
fun FavoriteButton(
    checked: Boolean,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(48.dp, 48.dp),
    values: PaddingValues = PaddingValues(8.dp),
) {
    // Modifier order sets the hit area: the 48.dp box minus 8.dp padding on each side leaves a
    // 32.dp circle, and clip comes before clickable so the ripple stays inside that circle.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(size)
            .padding(values)
            .clip(CircleShape)
            .clickable(onClick = onFavoriteClick)
            .background(Color.Transparent)
    ) {
        // The icon is fixed at 24.dp whatever size is passed, so a larger size only grows the
        // touch target around it.
        Favorite(checked = checked, modifier = Modifier.size(24.dp))
    }
}

/**
 * Shared by BeltelioTvButton; source must be the same instance the caller gives to DpadClickable
 * so both react to one set of interactions.
 */
@Composable
private fun BeltelioButton(
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = rememberInteractionSource(),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Elevation is raised while the button has focus
    var elevation by remember { mutableStateOf(0.dp) }
    // onFocusChanged sits before focusable so it observes the focus state that focusable adds; the
    // other way round, elevation would never change.
    val focusModifier = modifier
        .sizeIn(minHeight = 36.dp)
        .onFocusChanged {
            // Focused lifts to 6.dp and unfocused drops back to 0.dp; the state change recomposes
            // the Button with the new elevation.
            elevation = if (it.isFocused) 6.dp else 0.dp
        }
        .focusable()

    // Pressed elevation equals the focus-driven value, so a press adds no extra lift, and disabled
    // stays flat at 0.dp.
    Button(
        onClick = onClick,
        modifier = focusModifier,
        interactionSource = source,
        elevation = ButtonDefaults.elevation(
            defaultElevation = elevation,
            pressedElevation = elevation,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        content = { content() }
    )
}

@Composable
fun BeltelioGradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.buttonColors(contentColor = MaterialTheme.colors.onPrimary),
    brush: Brush = Brush.linearGradient(listOf(MaterialTheme.colors.primary, MaterialTheme.colors.primaryVariant)),
    elevation: ButtonElevation? = null,
    enabled: Boolean = true,
    uppercase: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
) {
    // Content padding is zeroed so the Row's brush background fills the whole button surface; the
    // Row then puts ButtonDefaults.ContentPadding back inside the gradient.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 36.dp),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
                .fillMaxWidth()
                .background(brush = brush)
                .padding(ButtonDefaults.ContentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 10.dp spacer is added only when an icon is given, so a text-only button stays
            // centred with no gap.
            leadingIcon?.let {
                it()
                Spacer(Modifier.size(10.dp))
            }

            // Colour comes from colors.contentColor(enabled), so turning enabled off switches the
            // label to the disabled content colour of the passed ButtonColors.
            Text(
                text = if (uppercase) text.uppercase() else text,
                style = MaterialTheme.typography.button,
                color = colors.contentColor(enabled = enabled).value
            )
        }
    }
}

@Composable
fun BeltelioPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
    elevation: ButtonElevation? = null,
    enabled: Boolean = true,
    uppercase: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
) {
    // Unlike the gradient variant, this keeps Button's default content padding and draws the
    // background from colors.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 36.dp),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors
    ) {
        leadingIcon?.let {
            it()
            Spacer(Modifier.size(10.dp))
        }

        Text(
            text = if (uppercase) text.uppercase() else text,
            style = MaterialTheme.typography.button,
            color = colors.contentColor(enabled = enabled).value
        )
    }
}

/**
 * Takes no onClick, so this box is not clickable; it uses the same minimum size and content
 * padding as BeltelioTextButton.
 */
@Composable
fun BeltelioProgressButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Primary02,
    color: Color = MaterialTheme.colors.onPrimary,
    strokeWidth: Dp = BeltelioButtonDefaults.progressStrokeWidth,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(color = backgroundColor)
            .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
            .padding(ButtonDefaults.ContentPadding)
    ) {
        // Arguments are passed by position in the order modifier, stroke cap, stroke width,
        // colour, with the indicator fixed at BeltelioButtonDefaults.progressSize.
        LoadingIndicator(
            Modifier.size(BeltelioButtonDefaults.progressSize),
            strokeCap,
            strokeWidth,
            color
        )
    }
}

/**
 * Elevation, shape, colours and uppercasing are fixed here, so callers can change only the text,
 * click handler and modifier.
 */
@Composable
fun BeltelioSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 36.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
    ) {
        Text(
            text = text.uppercase(),
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.onSecondary
        )
    }
}

@Composable
fun BeltelioTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onBackground,
) {
    // Clip comes before clickable so the ripple follows the small shape; no background is drawn,
    // leaving only the text visible.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
            .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
            .padding(ButtonDefaults.ContentPadding)
    ) {
        Text(
            text = text.uppercase(),
            style = MaterialTheme.typography.button,
            color = color
        )
    }
}

/**
 * State and both scroll distances are passed to DpadClickable unchanged, with the distances
 * defaulting to -1f.
 */
@Composable
fun BeltelioTvButton(
    modifier: Modifier = Modifier,
    state: ScrollState? = null,
    scrollUpDistance: Float = -1f,
    scrollDownDistance: Float = -1f,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // One remembered source feeds both DpadClickable and the inner Button, so both report presses
    // and focus through the same interactions.
    val source = rememberInteractionSource()

    DpadClickable(
        state = state, scrollUpDistance = scrollUpDistance,
        scrollDownDistance = scrollDownDistance, interactionSource = source, onClick = onClick
    ) {
        // onClick goes to both the D-pad wrapper and the Material button, so either input path
        // triggers the same handler.
        BeltelioButton(modifier = modifier, source = source, onClick = onClick, content = content)
    }
}
