/*
 * Wraps caller content in a ScreenScope built from a content width, a padding source, the screen
 * width in dp, a phone or tablet default padding and the layout direction. The fullest variant
 * uses a Material Scaffold and hands the Scaffold's inner padding to the scope, and the plainest
 * uses a Surface and hands over the system bar insets. The middle variant lays out content and
 * snackbars itself with SubcomposeLayout. Every path ends in rememberScreenScope.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMaxBy
import com.beltelio.compose.theme.isTablet

val MaxContentWidth: Dp = 550.dp
/**
 * rememberScreenScope uses 24 dp when isTablet() is true and 16 dp otherwise.
 */
private val mobileDefaultPadding: Dp = 16.dp
private val tabletDefaultPadding: Dp = 24.dp

@Composable
fun Screen(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    snackBarHost: @Composable (SnackbarHostState) -> Unit = {},
    width: ScreenContentWidth = ScreenContentWidth.Max(),
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ScreenScope.() -> Unit,
) {
    // Binding the scaffold state to the caller's SnackbarHostState gives the snackbarHost lambda
    // that same instance, so snackbars shown through it appear in this Scaffold.
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        snackbarHost = snackBarHost,
        floatingActionButton = floatingActionButton,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    ) { paddingValues ->
        val screenScope = rememberScreenScope(width, paddingValues)
        // The scope's padding is the Scaffold's inner padding, which includes room for the top
        // bar.
        screenScope.content()
    }
}

@Composable
fun Screen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    snackBarHost: @Composable (SnackbarHostState) -> Unit = {},
    width: ScreenContentWidth = ScreenContentWidth.Max(),
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable ScreenScope.() -> Unit,
) =
    Screen(
        modifier = modifier,
        width = width,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    ) {
        val insets = WindowInsets.systemBars
        // Snackbar and content are separate subcompose slots, so the snackbar height is known
        // before anything is placed; the receiver is a Density, which the inset getters need.
        SubcomposeLayout { constraints ->
            val unconstrainedScope = constraints.copy(minWidth = 0, minHeight = 0)
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight

            // Snackbars get zero minimums, with the left and right insets taken off the width and
            // the top inset taken off the height.
            val activeSnackbars = subcompose("snackbar") {
                snackBarHost(snackbarHostState)
            }.fastMap { measurable ->
                measurable.measure(
                    unconstrainedScope.offset(
                        horizontal = -insets.getLeft(this, layoutDirection) -
                                insets.getRight(this, layoutDirection),
                        vertical = -insets.getTop(this)
                    )
                )
            }

            // The tallest snackbar sets the height; with none, fastMaxBy returns null and the
            // height is 0.
            val snackbarHeight = activeSnackbars.fastMaxBy { it.height }?.height ?: 0

            // With no snackbar the offset stays 0, so the bottom inset is only added when something
            // is actually shown.
            val snackbarOffsetHeight = if (snackbarHeight != 0) {
                snackbarHeight + insets.getBottom(this)
            } else {
                0
            }

            // Zero minimums let content measure smaller than the layout; it is pinned to the
            // top-left corner.
            val screenPlaceables = subcompose("content") {
                content()
            }.fastMap { measurable ->
                measurable.measure(unconstrainedScope.copy(maxHeight = maxHeight))
            }

            // The layout always takes the full incoming maximum size, whatever the children
            // measured.
            layout(maxWidth, maxHeight) {
                screenPlaceables.fastForEach { it.place(0, 0) }
                // Placing to control drawing order to match default elevation of each placeable

                activeSnackbars.fastForEach {
                    // Each snackbar's top sits snackbarOffsetHeight above the bottom edge. With
                    // maxHeight 800, a 48 px snackbar and a 24 px bottom inset, it is placed at y =
                    // 728.
                    it.place(0, maxHeight - snackbarOffsetHeight)
                }
            }
        }
    }

@Composable
fun Screen(
    modifier: Modifier = Modifier,
    width: ScreenContentWidth = ScreenContentWidth.Max(),
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable ScreenScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // With no Scaffold padding, the system bar insets, converted with the current density,
        // become the scope's padding.
        val screenScope = rememberScreenScope(width, WindowInsets.systemBars.asPaddingValues(LocalDensity.current))
        screenScope.content()
    }
}

@Composable
private fun rememberScreenScope(width: ScreenContentWidth, padding: PaddingValues): ScreenScope {
    // A rotation or resize changes screenWidthDp and, through the remember keys, yields a new
    // scope.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val defaultPadding = if (isTablet()) tabletDefaultPadding else mobileDefaultPadding
    val layoutDirection = LocalLayoutDirection.current
    // The ScreenScopeImpl is reused across recompositions and rebuilt only when one of these five
    // keys changes.
    return remember(
        width,
        defaultPadding,
        padding,
        screenWidth,
        layoutDirection,
    ) {
        ScreenScopeImpl(
            padding,
            width,
            defaultPadding,
            screenWidth,
            layoutDirection,
        )
    }
}
