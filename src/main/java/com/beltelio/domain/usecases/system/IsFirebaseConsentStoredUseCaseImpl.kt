/*
 * Suspends while FirebaseConsentDao reports whether consent was stored, the flag
 * SetFirebaseConsentUseCaseImpl sets after applying consent.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.IsFirebaseConsentStoredUseCase
import com.beltelio.data.daos.FirebaseConsentDao

class IsFirebaseConsentStoredUseCaseImpl(private val firebaseConsentDao: FirebaseConsentDao) :
    IsFirebaseConsentStoredUseCase {

    override suspend fun invoke() = firebaseConsentDao.isConsentStored()

}
