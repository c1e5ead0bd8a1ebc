/*
 * Builds the shared dialog frame. DialogScaffold sends the system back press to onDismiss and puts
 * the content in a full-screen surface, centred, where a tap also calls onDismiss. DialogColumn
 * uses that frame to show a fixed-width white rounded column whose children run as extensions of a
 * DialogColumnScope.
 */
package com.beltelio.player.ui.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.beltelio.compose.misc.rememberInteractionSource

/**
 * onDismiss is noinline because BackHandler and clickable keep it as a value, while content is
 * inlined straight into the Box body.
 */
@Composable
internal inline fun DialogScaffold(
    noinline onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    BackHandler(onBack = onDismiss)
    DialogSurface(
        onDismiss = onDismiss,
        content = content
    )
}

// Full-screen box that dismisses the dialog when the area around the content is tapped
@Composable
private inline fun DialogSurface(
    noinline onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The clickable gets indication null, so a tap on the backdrop draws no ripple, and a
    // remembered interaction source is still passed in.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = rememberInteractionSource(),
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun DialogColumn(
    onDismiss: () -> Unit,
    content: @Composable DialogColumnScope.() -> Unit
) {
    DialogScaffold(onDismiss = onDismiss) {
        // The width is fixed at 332 dp and the height follows the content. The padding comes after
        // clip and background, so the 16 dp vertical inset lies inside the white rounded area.
        Column(
            modifier = Modifier
                .width(332.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val scope = rememberCoroutineScope()
            // remember has no keys, so this scope object is built once and keeps the column
            // receiver, coroutine scope and onDismiss it first received.
            val dialogScope = remember { DialogColumnScope(this, scope, onDismiss) }
            dialogScope.content()
        }
    }
}
