/*
 * Decides how freely a workout may be opened.
 */
package de.beltelio.app.beltelio.components;

import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public enum ResourceAccessScope {
    NORMAL, PAUSED, LOCKED;

    /**
     * Gives NORMAL for premium accounts, for workouts ClientsHelper allows on Android, or for free
     * ones, and LOCKED otherwise; PAUSED is never returned here.
     */
    public static ResourceAccessScope getScopeForWorkout(FitnessVideoResourceV1Dto workout) {
        boolean isAccessAllowed = ServiceLocator.getAccountManager().isPremium() || ClientsHelper.isAndroidAllowed(workout)
                || workout.getFree();
        return isAccessAllowed ? NORMAL : LOCKED;
    }
}
