/*
 * Shows a dialog whose only content is a Compose preview card playing the URL from the navigation
 * arguments. Dismissing the card pops the navigation back stack, which closes the dialog.
 */
package com.beltelio.presentation.features.videoplayer.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.media3.common.Player
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.presentation.features.lists.program.PreviewVideoCard

class PreviewVideoDialogFragment : DialogFragment(), Player.Listener {

    /**
     * navArgs reads the fragment's arguments lazily, on first access inside setContent. A missing
     * videoUrl therefore throws at that point, not when the fragment is created.
     */
    private val args: PreviewVideoDialogFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // The card fills the available width, and its height follows the widescreen aspect
                // ratio.
                PreviewVideoCard(
                        url = args.videoUrl,
                        onDismissRequest = { findNavController().popBackStack() },
                        modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(AspectRatios.Widescreen)
                )
            }
        }
    }
}
