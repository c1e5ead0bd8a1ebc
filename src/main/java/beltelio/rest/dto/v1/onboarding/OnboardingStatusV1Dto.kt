package beltelio.rest.dto.v1.onboarding

import beltelio.rest.dto.common.OnboardingStatus

/**
 * The user's onboarding status, as the onboarding status endpoint returns it.
 */
data class OnboardingStatusV1Dto(val status: OnboardingStatus)
