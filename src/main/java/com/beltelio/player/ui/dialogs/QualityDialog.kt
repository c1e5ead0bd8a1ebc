/*
 * Shows a video-quality picker in an auto-dismissing dialog column. Rows appear in the given
 * order, the current quality is marked, and a tap reports the choice through onSelected.
 */
package com.beltelio.player.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.player.core.VideoQuality

@Composable
fun QualityDialog(
    items: List<VideoQuality>,
    current: VideoQuality,
    onSelected: (VideoQuality) -> Unit,
    onDismiss: () -> Unit
) {
    // The label comes from the height: 720 gives "HD", Int.MAX_VALUE gives "Auto", and any other
    // height such as 1080 gives "1080".
    fun VideoQuality.getName(): String = when (height) {
        720 -> "HD"
        Int.MAX_VALUE -> "Auto"
        else -> height.toString()
    }

    DialogColumn(onDismiss) {
        items.forEach { quality ->
            DialogRow(
                item = quality.getName(),
                selected = quality == current,
                modifier = Modifier.dialogClickable {
                    onSelected(quality)
                }
                    .padding(12.dp)
                    .fillMaxWidth()
            )
        }
    }
}
