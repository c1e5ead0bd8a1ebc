/*
 * Two tablet detail-screen layouts, one for portrait and one for landscape, take identical
 * parameters and build the same coloured top bar inside Screen. Each shows a clickable hero area,
 * a row of basicInfoContent and the caller's content. The hero area holds an async-loaded, cropped
 * background image and an optional tinted icon on top of it. Portrait stacks everything in one
 * vertically scrolling column. Landscape places the hero area, with the info row laid over its
 * bottom edge, beside a fixed-width scrolling column. Neither function reads the orientation, so
 * the caller picks which one to call.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold

/**
 * The overlay icon is drawn at this alpha, so the background image shows partly through it.
 */
private const val BACKGROUND_ICON_ALPHA = 0.8f

@Composable
fun TabletDetailPortraitScreen(
    title: String,
    toolbarColor: Color,
    backgroundImageUrl: String?,
    backgroundIcon: ImageVector?,
    onBackgroundClick: () -> Unit,
    modifier: Modifier = Modifier,
    basicInfoContent: @Composable RowScope.() -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Screen(
        modifier = modifier,
        topBar = {
            Box(
                modifier = Modifier.background(toolbarColor)
            ) {
                // The Box paints toolbarColor behind the bar, and statusBarsPadding insets the
                // TopAppBar inside that Box, so the strip under the status bar gets the toolbar
                // colour too.
                TopAppBar(
                    title = {
                        Text(
                            text = title,
                            color = MaterialTheme.colors.onPrimary,
                            style = MaterialTheme.typography.h6.bold,
                        )
                    },
                    modifier = Modifier.statusBarsPadding(),
                    navigationIcon = navigationIcon,
                    actions = actions,
                    backgroundColor = toolbarColor
                )
            }
        },
    ) {
        // navigationBarsPadding comes before verticalScroll, so the inset shrinks the scroll
        // viewport itself and is not just padding that scrolls away with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clickable comes first in the chain, so the whole hero box is the tap target. The
            // box's height comes from its full width through AspectRatios.Widescreen; at 16:9, for
            // example, an 800dp width gives 450dp.
            Box(
                modifier = Modifier
                    .clickable { onBackgroundClick() }
                    .fillMaxWidth()
                    .aspectRatio(AspectRatios.Widescreen)
            ) {
                // A null backgroundImageUrl is passed straight through. Crop fills the widescreen
                // box and trims whatever overflows.
                AsyncImage(
                    backgroundImageUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The icon is declared after the image, so it draws on top of it. Its
                // contentDescription is null, so it is treated as decoration.
                if (backgroundIcon != null) {
                    Image(
                        backgroundIcon,
                        null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(96.dp),
                        alpha = BACKGROUND_ICON_ALPHA,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary),
                    )
                }
            }
            // This band repeats toolbarColor, so the info items read as a continuation of the top
            // bar. spacedBy(24dp, CenterHorizontally) keeps the items 24dp apart and centres the
            // group.
            Row(
                modifier = Modifier
                    .background(toolbarColor)
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally)
            ) {
                basicInfoContent()
            }
            // The caller's content runs in the same scrolling column, so it scrolls together with
            // the hero image and the info band.
            content()
        }
    }
}

/**
 * The right-hand column always takes this width, and the hero area gets whatever is left.
 */
private val LANDSCAPE_CONTENT_WIDTH = 400.dp

@Composable
fun TabletDetailLandscapeScreen(
    title: String,
    toolbarColor: Color,
    backgroundImageUrl: String?,
    backgroundIcon: ImageVector?,
    onBackgroundClick: () -> Unit,
    modifier: Modifier = Modifier,
    basicInfoContent: @Composable RowScope.() -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Screen(
        modifier = modifier,
        topBar = {
            Box(
                modifier = Modifier.background(toolbarColor)
            ) {
                TopAppBar(
                    title = {
                        Text(
                            text = title,
                            color = MaterialTheme.colors.onPrimary,
                            style = MaterialTheme.typography.h6.bold,
                        )
                    },
                    modifier = Modifier.statusBarsPadding(),
                    navigationIcon = navigationIcon,
                    actions = actions,
                    backgroundColor = toolbarColor
                )
            }
        },
    ) {
        // With weight(1f) on the hero box, the Row leaves no free space to distribute; on a
        // 1280dp-wide screen the hero box gets 880dp and the column 400dp.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Unlike portrait, there is no aspectRatio here; the box's width comes only from its
            // weight share of the Row.
            Box(
                modifier = Modifier
                    .clickable { onBackgroundClick() }
                    .weight(1f)
            ) {
                AsyncImage(
                    backgroundImageUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                if (backgroundIcon != null) {
                    Image(
                        backgroundIcon,
                        null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(96.dp),
                        alpha = BACKGROUND_ICON_ALPHA,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary),
                    )
                }
                // Here the info row is overlaid at the bottom of the hero box instead of getting
                // its own coloured band. Because it is declared last, it draws above the image and
                // the icon.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally)
                ) {
                    basicInfoContent()
                }
            }
            // Only this column scrolls, so the hero area stays fixed while the content moves.
            Column(
                modifier = Modifier
                    .width(LANDSCAPE_CONTENT_WIDTH)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}
