/*
 * Groups the subscription states into three fixed sets. N_OK and N_ENDED count as valid and
 * running, N_INACTIVE and N_PAUSED as both invalid and running, and N_REMOVED as invalid only.
 */
package beltelio.rest.dto.common;

import java.util.EnumSet;
import java.util.Set;

public enum SubscriptionStatus {
    N_OK,
    N_ENDED,
    N_INACTIVE,
    N_REMOVED,
    N_PAUSED;

    protected static final Set<SubscriptionStatus> INVALID_STATUSES = EnumSet.of(N_INACTIVE, N_REMOVED, N_PAUSED);
    protected static final Set<SubscriptionStatus> RUNNING_STATUSES = EnumSet.of(N_OK, N_ENDED, N_INACTIVE, N_PAUSED);
    protected static final Set<SubscriptionStatus> VALID_STATUSES = EnumSet.of(N_OK, N_ENDED);

    public static Set<SubscriptionStatus> getInvalidStatuses() {
        return INVALID_STATUSES;
    }

    public static Set<SubscriptionStatus> getRunningStatuses() {
        return RUNNING_STATUSES;
    }

    public static Set<SubscriptionStatus> getValidStatuses() {
        return VALID_STATUSES;
    }

    /**
     * True for N_INACTIVE, N_REMOVED and N_PAUSED, so a status that is invalid can still be
     * running.
     */
    public boolean isInvalid() {
        return INVALID_STATUSES.contains(this);
    }
}
