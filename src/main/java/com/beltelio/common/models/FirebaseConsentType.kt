/*
 * Enumerates four consent categories whose names match Firebase's consent types.
 */
package com.beltelio.common.models

enum class FirebaseConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
