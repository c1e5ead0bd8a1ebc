/*
 * Defines the three workout tabs. Each has a fixed TabConfigExtra for sorting and favorites, a
 * title string resource, and a flag for whether to show program creation.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

public enum WorkoutTabEnum {
    POPULAR(TabConfigExtra.builder().withSortColumn("favorites").build(), R.string.tab_popularity, false),
    /**
     * skipFree makes WorkoutProviderWithFilter drop the free source for non-premium users, which
     * leaves only premium videos on this tab.
     */
    NEW(TabConfigExtra.builder().withSortColumn("publishedOn").withSkipFree(true).build(), R.string.tab_new, false),
    /**
     * The favorites flag switches non-premium users to the favorites source.
     */
    FAVORITES(TabConfigExtra.builder().withFavorites(true).build(), R.string.tab_favorites, true);

    private final TabConfigExtra configExtra;
    private final int titleRes;
    private final boolean showCreateProgram;

    WorkoutTabEnum(TabConfigExtra configExtra, @StringRes int titleRes, boolean showCreateProgram) {
        this.configExtra = configExtra;
        this.titleRes = titleRes;
        this.showCreateProgram = showCreateProgram;
    }

    public TabConfigExtra getConfigExtra() {
        return configExtra;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isShowCreateProgram() {
        return showCreateProgram;
    }
}
