/*
 * Caches the display density, rounded to a whole number and read once from the app context's
 * resources, then caps it at 3 or 2 for drawable loading.
 */
package de.beltelio.app.beltelio.util.helper.screen;

import android.content.res.Resources;

import com.beltelio.presentation.app.App;

public class MetricsHelper {

    private static int density;

    public static int getDensity() {
        // Zero marks the value as not yet computed; for example, a density of 2.625 rounds to 3.
        if (density == 0) {
            Resources resources = App.getContext().getResources();
            density = (resources.getDisplayMetrics() != null) ? Math.round(resources.getDisplayMetrics().density) : 3;
        }
        return density;
    }


    public static int getDensity(boolean loadDrawableHd) {
        // With a density of 4 and loadDrawableHd false, this returns 2.
        return Math.min(getDensity(), loadDrawableHd ? 3 : 2);
    }


}
