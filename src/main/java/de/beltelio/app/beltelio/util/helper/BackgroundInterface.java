/*
 * Contract for screens that supply a blur radius and three image views for a layered background.
 */
package de.beltelio.app.beltelio.util.helper;

import android.widget.ImageView;

import de.beltelio.app.beltelio.util.background.BlurRadius;

public interface BackgroundInterface {
    BlurRadius blurRadius();

    ImageView getOverlayImage();

    ImageView getGradientImage();

    ImageView getBackgroundImage();
}
