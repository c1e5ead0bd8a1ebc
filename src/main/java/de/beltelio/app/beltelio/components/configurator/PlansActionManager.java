/*
 * Runs a plans action only when it reports itself runnable; no data is held or passed to the
 * action.
 */
package de.beltelio.app.beltelio.components.configurator;

import de.beltelio.app.beltelio.components.configurator.action.PlansAction;

public class PlansActionManager {

    private PlansActionManager() {
    }

    public void execute(PlansAction action) {
        if (action.isActionRunnable()) {
            action.execute();
        }
    }

    public static PlansActionManager newInstance() {
        return new PlansActionManager();
    }
}
