package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.NonNull;

/**
 * Handles firing 'back' action events for custom fragments.
 */
public interface CustomBackStack {

    void addCustomOnBackPressAction(@NonNull CustomBackAction customBackAction);

    void removeCustomOnBackPressAction(@NonNull CustomBackAction customBackAction);

    /**
     * Clears every registered action, unlike the remove call above which takes one.
     */
    void removeAllCustomOnBackPressAction();
}
