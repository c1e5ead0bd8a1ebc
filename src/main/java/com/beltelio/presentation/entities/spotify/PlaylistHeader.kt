/*
 * VT_HEADER entry whose title string is looked up once, at construction, via App.context.
 */
package com.beltelio.presentation.entities.spotify

import androidx.annotation.StringRes
import com.beltelio.presentation.app.App

class PlaylistHeader(@StringRes titleResId: Int) :
    BasePlaylistItem(VT_HEADER) {
    val title: String = App.context.getString(titleResId)

}
