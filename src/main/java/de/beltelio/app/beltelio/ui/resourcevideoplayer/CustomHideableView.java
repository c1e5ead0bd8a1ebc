/*
 * Implementers expose a float View Property controlling their visibility.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.util.Property;
import android.view.View;

public interface CustomHideableView {
    Property<View, Float> getVisibilityProperty();
}
