/*
 * Plays a video preview inside a dialog and registers it as a navigation dialog destination keyed
 * by a url query argument. navigateToProgramPreview encodes the url into the route, and
 * previewDialog matches that route and reads the url back. It then renders PreviewVideoDialog,
 * which centers PreviewVideoCard. The card lays a close button over the player, and both the close
 * button and the end of playback call the same dismiss callback.
 */
package com.beltelio.presentation.features.lists.program

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.player.SimpleVideoPlayer

@Composable
fun PreviewVideoCard(url: String, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
        // Box lets the close button overlay the player's top-end corner.
        Box {
            // When playback finishes, the preview closes just as it does when the close button is
            // pressed.
            SimpleVideoPlayer(
                url,
                modifier = Modifier
                    .fillMaxWidth(),
                onEnd = onDismissRequest,
            )
            CloseIconButton(
                onDismissRequest,
                Modifier
                    .align(Alignment.TopEnd),
                Color.White
            )
        }
    }
}

@Composable
fun PreviewVideoDialog(url: String, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    Dialog(onDismissRequest = onDismissRequest) {
        Box(contentAlignment = Alignment.Center) {
            PreviewVideoCard(
                url = url,
                onDismissRequest = onDismissRequest,
                modifier = modifier
            )
        }
    }
}

private const val ARGUMENT = "url"
private const val BASE = "preview"
private val argument = navArgument(ARGUMENT) {
    type = NavType.StringType
    nullable = false
}

fun NavController.navigateToProgramPreview(url: String, navOptions: NavOptions? = null) {
    // Uri.encode escapes characters such as ?, & and =, so a url carrying its own query stays a
    // single argument value and does not split the route's query.
    navigate("$BASE?$ARGUMENT=${Uri.encode(url)}", navOptions)
}

fun NavGraphBuilder.previewDialog(onBack: () -> Unit) {
    // This pattern must match the route built in navigateToProgramPreview, or navigation finds no
    // destination.
    dialog("$BASE?$ARGUMENT={$ARGUMENT}", arguments = listOf(argument)) { backstack ->
        Screen {
            // remember reads the argument only once for this destination, and checkNotNull throws
            // IllegalStateException if it is missing.
            val url = remember {
                checkNotNull(backstack.arguments?.getString(ARGUMENT))
            }
            PreviewVideoDialog(
                url = url,
                onDismissRequest = onBack,
                modifier = Modifier
                    .aspectRatio(AspectRatios.Widescreen)
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
            )
        }
    }
}
