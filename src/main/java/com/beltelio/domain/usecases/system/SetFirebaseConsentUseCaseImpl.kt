/*
 * Converts a set of granted consent types into Firebase Analytics consent, switches on analytics
 * collection, then records in the DAO that consent was stored. A type present in the set becomes
 * GRANTED and an absent one DENIED, so an empty set denies all four.
 */
package com.beltelio.domain.usecases.system

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED
import com.google.firebase.analytics.setConsent
import com.beltelio.common.models.FirebaseConsentType
import com.beltelio.common.models.FirebaseConsentType.AD_PERSONALIZATION
import com.beltelio.common.models.FirebaseConsentType.AD_STORAGE
import com.beltelio.common.models.FirebaseConsentType.AD_USER_DATA
import com.beltelio.common.models.FirebaseConsentType.ANALYTICS_STORAGE
import com.beltelio.common.usecases.system.SetFirebaseConsentUseCase
import com.beltelio.data.daos.FirebaseConsentDao

class SetFirebaseConsentUseCaseImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseConsentDao: FirebaseConsentDao
) : SetFirebaseConsentUseCase {

    private fun Boolean.toConsentStatus() = if (this) GRANTED else DENIED

    override suspend fun invoke(consents: Set<FirebaseConsentType>) {
        firebaseAnalytics.setConsent {
            // For example, a set holding only ANALYTICS_STORAGE grants analytics storage and
            // denies the three ad settings.
            analyticsStorage = consents.contains(ANALYTICS_STORAGE).toConsentStatus()
            adStorage = consents.contains(AD_STORAGE).toConsentStatus()
            adUserData = consents.contains(AD_USER_DATA).toConsentStatus()
            adPersonalization = consents.contains(AD_PERSONALIZATION).toConsentStatus()
        }
        // Collection is switched on regardless of which consents were given.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        firebaseConsentDao.consentStored()
    }

}
