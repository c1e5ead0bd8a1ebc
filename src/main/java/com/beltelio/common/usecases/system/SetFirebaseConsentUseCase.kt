/*
 * Declares a suspending callable contract accepting a Set of FirebaseConsentType, so each type
 * appears at most once.
 */
package com.beltelio.common.usecases.system

import com.beltelio.common.models.FirebaseConsentType

interface SetFirebaseConsentUseCase {

    suspend operator fun invoke(consents: Set<FirebaseConsentType>)
}
