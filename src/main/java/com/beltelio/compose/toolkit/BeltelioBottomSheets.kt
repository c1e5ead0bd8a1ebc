/*
 * Offers a small pill-shaped drag handle and a modal bottom sheet wrapper built on Material's
 * ModalBottomSheetLayout. The wrapper turns the library's own sheet into a flat, transparent,
 * rectangular container and draws the visible card itself as an inner Surface, placed below a 10dp
 * gap and capped at 550dp tall. The caller owns sheetState and opens or closes the sheet through
 * it. The caller's sheetContent runs inside a top-arranged, horizontally centred Column on that
 * Surface.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.asBottomSheetShape
import com.beltelio.compose.theme.Grey03
import kotlin.Unit

@Composable
fun BeltelioBottomSheetHandle(
    modifier: Modifier = Modifier,
) {
    // The handle is a 45x6dp bar. Clipping to CircleShape before the background gives it fully
    // rounded ends, with a 3dp radius from the 6dp height, so the grey fill never shows square
    // corners.
    Box(
        modifier = modifier
            .size(width = 45.dp, height = 6.dp)
            .clip(CircleShape)
            .background(Color.Grey03)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BeltelioBottomSheetLayout(
    scrimColor: Color = Color.Black.copy(alpha = .5f),
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // Shape, elevation and background of the library sheet are neutralised here, so the shadow and
    // rounded outline come only from the inner Surface. navigationBarsPadding is applied to the
    // whole layout, including the content behind the scrim.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The height cap is 550dp, and the Column below does not scroll. Taller
                // sheetContent must scroll on its own to stay fully reachable.
                Surface(
                    modifier = Modifier
                        .heightIn(max = 550.dp)
                        .fillMaxWidth(),
                    shape = MaterialTheme.shapes.large.asBottomSheetShape(),
                    elevation = ModalBottomSheetDefaults.Elevation,
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = sheetContent,
                        )
                    },
                )
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Unspecified,
        scrimColor = scrimColor,
        content = content,
    )
}
