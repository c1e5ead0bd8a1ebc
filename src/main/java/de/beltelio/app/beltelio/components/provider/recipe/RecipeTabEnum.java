/*
 * Defines the three recipe tabs, each pairing a TabConfigExtra with a title string resource.
 * POPULAR sorts by the "favorites" column and NEW by "created". FAVORITES sets only the favourites
 * flag and gives no sort column. Each constant's configuration is built once and shared by every
 * caller, for example RecipeProviderWithFilter.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

public enum RecipeTabEnum {
    POPULAR(TabConfigExtra.builder().withSortColumn("favorites").build(), R.string.tab_popularity), NEW(TabConfigExtra.builder().withSortColumn("created").build(), R.string.tab_new), FAVORITES(TabConfigExtra.builder().withFavorites(true).build(), R.string.tab_favorites);

    private final TabConfigExtra configExtra;
    private final int titleRes;

    RecipeTabEnum(TabConfigExtra configExtra, int titleRes) {
        this.configExtra = configExtra;
        this.titleRes = titleRes;
    }

    public TabConfigExtra getConfigExtra() {
        return configExtra;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
