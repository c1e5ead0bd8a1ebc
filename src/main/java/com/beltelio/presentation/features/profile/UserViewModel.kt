/*
 * Profile settings changes (language, newsletter, picture and vital-data consent, unit system and
 * general user edits) each run through launchIfUserExists, which gets its own LiveData and
 * supplies the current user to the block. The block then writes a LoadStatus to that same LiveData
 * for the screen to observe. Each operation has a separate LiveData, so observers only see results
 * for the change they watch.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.launchIfUserExists
import com.beltelio.presentation.entities.LanguageEnum

import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto

class UserViewModel(private val userRepository: UserRepository) : ViewModel() {

    var updateUnitsLiveData: MutableLiveData<LoadStatus<UserV1Dto>> = MutableLiveData()
    var updateNewsletterLiveData: MutableLiveData<LoadStatus<Pair<UserV1Dto, Boolean>>> = MutableLiveData()
    var updateLanguageLiveData: MutableLiveData<LoadStatus<LanguageEnum>> = MutableLiveData()
    val updateVitalConsentLiveData: MutableLiveData<LoadStatus<UserV1Dto>> = MutableLiveData()
    val updatePictureConsentLiveData: MutableLiveData<LoadStatus<UserV1Dto>> = MutableLiveData()
    val updateUserLiveData: MutableLiveData<LoadStatus<UserV1Dto>> = MutableLiveData()

    fun updateLanguage(languageEnum: LanguageEnum) {
        launchIfUserExists(updateLanguageLiveData) { _, user ->
            userRepository.updateLanguage(languageEnum)
            // The repository call's return value is not used; observers get back the language that
            // was requested.
            updateLanguageLiveData.value = LoadStatus.Result(languageEnum)
        }
    }

    fun updateNewsletter(hasNewsletter: Boolean) {
        // fold turns a successful repository outcome into Result and a failure into an error
        // status through toLoadStatusError.
        launchIfUserExists(updateNewsletterLiveData) { _, user ->
            updateNewsletterLiveData.value = userRepository.updateNewsletter(user.id, hasNewsletter)
                .fold({ LoadStatus.Result(it) }, { it.toLoadStatusError() })
        }
    }

    fun updatePictureConsent(consentGiven: Boolean) {
        launchIfUserExists(updatePictureConsentLiveData) { _, user ->
            if (consentGiven != user.storePictures) {
                // A patch is sent only when the flag differs; for example, storePictures true with
                // consentGiven true republishes the current user with no request.
                updatePictureConsentLiveData.value = userRepository.updateUser(user.id, UserV1Dto.builder().withStorePictures(consentGiven).build())
            } else {
                updatePictureConsentLiveData.value = LoadStatus.Result(user)
            }
        }
    }

    /**
     * The patch carries only the unit system, built on an empty builder.
     */
    fun updateUnits(units: UnitSystem) {
        launchIfUserExists(updateUnitsLiveData) { _, user ->
            updateUnitsLiveData.value = userRepository.updateUser(user.id, UserV1Dto.builder().withUnitSystem(units).build())
        }
    }

    /**
     * The given userId is used rather than the current user's id; the current user only gates
     * whether the call runs.
     */
    fun updateUser(userId: Long, patchUser: UserV1Dto, hasEnteredBasicInfo: Boolean? = null) {
        launchIfUserExists(updateUserLiveData) { _, _ ->
            updateUserLiveData.value = userRepository.updateUser(userId, patchUser, hasEnteredBasicInfo)
        }
    }

    fun updateVitalConsent(consentGiven: Boolean, weightVital: WeightVitalV1Dto? = null) {
        launchIfUserExists(updateVitalConsentLiveData) { _, user ->
            if (consentGiven != user.storeVitalData) {
                updateVitalConsentLiveData.value = userRepository.updateVitalConsent(user.id, consentGiven, weightVital)
            } else {
                updateVitalConsentLiveData.value = LoadStatus.Result(user)
            }
            // This runs right after the result is set, so any observer that reads the value later
            // finds Idle rather than the consent result.
            updateVitalConsentLiveData.value = LoadStatus.Idle
        }
    }
}
