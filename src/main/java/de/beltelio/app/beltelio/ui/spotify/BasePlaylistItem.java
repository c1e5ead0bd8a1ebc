/*
 * Base row model for the playlist lists. Each item carries a single view-type code that an adapter
 * can switch on to pick a row layout. The codes are the VT_ constants 0 to 6, and the code is
 * final, so an item never changes type.
 */
package de.beltelio.app.beltelio.ui.spotify;

public class BasePlaylistItem {

    public static final int VT_HEADER = 0;
    public static final int VT_ITEM = 1;
    public static final int VT_ITEM_LAND = 2;
    public static final int VT_ITEM_BELTELIO_LAND = 3;
    public static final int VT_IMAGE = 4;
    public static final int VT_SHUFFLE = 5;
    public static final int VT_EMPTY = 6;

    private final int viewType;

    public BasePlaylistItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
