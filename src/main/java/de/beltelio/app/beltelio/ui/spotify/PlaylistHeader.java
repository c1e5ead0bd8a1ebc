/*
 * Section header row of type VT_HEADER. Its title is resolved from the string resource once, at
 * construction.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Context;
import android.support.annotation.StringRes;

public class PlaylistHeader extends BasePlaylistItem {

    private final String title;

    public PlaylistHeader(final Context context, @StringRes final int titleRes) {
        super(VT_HEADER);
        this.title = context.getString(titleRes);
    }

    public String getTitle() {
        return title;
    }
}
