package de.beltelio.app.beltelio.components.options;

import android.net.ConnectivityManager;

import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;

public interface OptionsResourcesProvider {

    ResourceUtil getResourceUtil();

    WorkoutResourceUtil getWorkoutResourceUtil();

    ConnectivityManager getConnectivityManager();

}
