package de.beltelio.app.beltelio.util.resources.drawable;

import android.support.annotation.DrawableRes;

/**
 * Helper which allows chaining-configuration for drawables and vector drawables
 */

public class Draw {

    /**
     * No instances; use the static entry points below.
     */
    private Draw() {
    }

    /**
     * Load vector drawable by the drawable resource id and start configuration.
     *
     * @param resourceId drawable resource id
     * @return DrawableConfigurator
     */
    public static DrawableConfigurator loadVector(@DrawableRes int resourceId) {
        // Vector resources go through VectorDrawableCompat and fall back to a placeholder icon
        // when loading fails.
        return new DrawableConfiguratorVector(resourceId);
    }

    /**
     * Load drawable by the drawable resource id and start configuration.
     *
     * @param resourceId drawable resource id
     * @return DrawableConfigurator
     */
    public static DrawableConfigurator load(@DrawableRes int resourceId) {
        return new DrawableConfiguratorDrawable(resourceId);
    }
}
