/*
 * Shows a language picker inside an auto-dismissing dialog column. Each language is mapped to its
 * localized name, the rows are sorted by that name, and the current language is marked. A tap
 * reports the language through onSelected and restarts the dismiss countdown.
 */
package com.beltelio.player.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.R

@Composable
fun LanguageDialog(
    items: List<Video.Manifest.Language>,
    current: Video.Manifest.Language,
    onSelected: (Video.Manifest.Language) -> Unit,
    onDismiss: () -> Unit
) {
    // This when has no else branch, so every Language value needs a branch here or the code will
    // not compile.
    fun Video.Manifest.Language.getName(): Int = when (this) {
        Video.Manifest.Language.English -> R.string.english
        Video.Manifest.Language.German -> R.string.german
    }

    DialogColumn(onDismiss) {
        // Sorting uses the resolved strings, so the row order follows the names in the active
        // locale rather than the order of items.
        items.map { stringResource(id = it.getName()) to it }
            .sortedBy { it.first }
            .forEach { (name, language) ->
                DialogRow(
                    item = name,
                    selected = language == current,
                    modifier = Modifier.dialogClickable {
                        // This does not close the dialog itself. The dialog closes when the caller
                        // reacts or when the countdown ends.
                        onSelected(language)
                    }
                        .padding(12.dp)
                        .fillMaxWidth()
                )
            }
    }
}
