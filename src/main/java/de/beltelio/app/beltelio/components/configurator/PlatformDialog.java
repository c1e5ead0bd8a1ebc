/*
 * Contract for a dialog that is handed a renderer, then shown.
 */
package de.beltelio.app.beltelio.components.configurator;

public interface PlatformDialog {
    void setDialogRenderer(DialogRenderer dialogRenderer);

    void show();
}
