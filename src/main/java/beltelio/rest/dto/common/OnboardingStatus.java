/*
 * Two-state flag telling whether onboarding is finished.
 */
package beltelio.rest.dto.common;

public enum OnboardingStatus {

    NOT_FINISHED,

    FINISHED
}
