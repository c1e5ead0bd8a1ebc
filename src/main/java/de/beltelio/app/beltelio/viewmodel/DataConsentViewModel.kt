/*
 * Sends consent and body-measurement changes for the signed-in user to a UserRepository and
 * reports the outcomes through LiveData flags. Each public action returns at once while
 * loadingStatus is LOADING, so only one request runs at a time. Each path then sets LOADED, either
 * directly when no request is needed or in the repository's success or failure callback.
 * Successful consent changes also replace the cached user in ServiceLocator.accountManager.
 * Granting vital consent chains into a weight upload before success is reported.
 */
package de.beltelio.app.beltelio.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.util.network.LoadingStatus
import de.beltelio.app.beltelio.util.repository.UserRepository
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.user.UserV1Dto

/**
 * These are the reactive values for the data consent settings. They react to the events of the
 * user as well as to the responses from the API.
 */
class DataConsentViewModel(application: Application,
                            private val repository: UserRepository) : AndroidViewModel(application), NetworkLoadingViewModel {
  override var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
  val dataConsentUpdated = MutableLiveData<Boolean>()
  val vitalConsentUpdated = MutableLiveData<Boolean>()
  val picturesConsentUpdated = MutableLiveData<Boolean>()
  val weightUpdated = MutableLiveData<Boolean>()
  val heightUpdated = MutableLiveData<Boolean>()

  /**
   * The weight is only used when consent is granted, and it is passed on to addVitalWeight.
   */
  fun patchVitalConsent(consentGiven: Boolean, weight: Double = 0.0) {
    if (loadingStatus.value === LoadingStatus.LOADING) {
      return
    }

    loadingStatus.value = LoadingStatus.LOADING
    val user = ServiceLocator.accountManager.user

    // A null user makes user?.storeVitalData null, so this test is true and the null branch below
    // only resets the status. An unchanged value skips the request and just echoes the current
    // consent.
    if (consentGiven != user?.storeVitalData) {
      if (user != null) {
        repository.updateVitalConsent(user, consentGiven, {
          ServiceLocator.accountManager.updateUser(user.newBuilder().withStoreVitalData(consentGiven).build())
          // Granting consent leaves loadingStatus at LOADING until the weight upload ends, while
          // withdrawing reports at once.
          if (consentGiven) {
            addVitalWeight(weight)
          } else {
            vitalConsentUpdated.value = consentGiven
            loadingStatus.value = LoadingStatus.LOADED
          }
        }) {
          // On failure the flag carries the opposite of the request, which is the consent that
          // still holds.
          vitalConsentUpdated.value = !consentGiven
          loadingStatus.value = LoadingStatus.LOADED
        }
      } else {
        loadingStatus.value = LoadingStatus.LOADED
      }
    } else {
      vitalConsentUpdated.value = consentGiven
      loadingStatus.value = LoadingStatus.LOADED
    }
  }

  private fun addVitalWeight(weight: Double) {
    // Cleared first, so observers only see true after this upload succeeds.
    weightUpdated.value = false
    repository.addWeight(
      weight, {
        weightUpdated.value = true
        vitalConsentUpdated.value = true
        loadingStatus.value = LoadingStatus.LOADED
      }
    ) {
      // A failed upload reports false here even though the consent change and the cached user were
      // already updated.
      vitalConsentUpdated.value = false
      loadingStatus.value = LoadingStatus.LOADED
    }
  }

  fun patchPicturesConsent(consentGiven: Boolean) {
    if (loadingStatus.value === LoadingStatus.LOADING) {
      return
    }

    loadingStatus.value = LoadingStatus.LOADING
    val user = ServiceLocator.accountManager.user

    // The same null and unchanged-value handling applies here as in patchVitalConsent.
    if (consentGiven != user?.storePictures) {
      if (user != null) {
        repository.updatePicturesConsent(user, consentGiven, {
          ServiceLocator.accountManager.updateUser(user.newBuilder().withStorePictures(consentGiven).build())
          picturesConsentUpdated.value = consentGiven
          loadingStatus.value = LoadingStatus.LOADED
        }) {
          picturesConsentUpdated.value = !consentGiven
          loadingStatus.value = LoadingStatus.LOADED
        }
      } else {
        loadingStatus.value = LoadingStatus.LOADED
      }
    } else {
      picturesConsentUpdated.value = consentGiven
      loadingStatus.value = LoadingStatus.LOADED
    }
  }


  fun patchUser(vital: Boolean, pictures: Boolean) {
    if (loadingStatus.value === LoadingStatus.LOADING) {
      return
    }

    loadingStatus.value = LoadingStatus.LOADING

    // With both flags false no request is sent and success is reported directly. On failure
    // dataConsentUpdated is left as it was.
    if (vital || pictures) {
      val user = ServiceLocator.accountManager.user
      if (user != null) {
        repository.updateConsents(user, vital, pictures, {
          dataConsentUpdated.value = true
          loadingStatus.value = LoadingStatus.LOADED
        }) {
          loadingStatus.value = LoadingStatus.LOADED
        }
      } else {
        loadingStatus.value = LoadingStatus.LOADED
      }
    } else {
      dataConsentUpdated.value = true
      loadingStatus.value = LoadingStatus.LOADED
    }
  }

  fun addVitalHeight(height: Long) {
    if (loadingStatus.value === LoadingStatus.LOADING) {
      return
    }
    // Reset before the request, so true only follows a successful upload.
    heightUpdated.value = false
    loadingStatus.value = LoadingStatus.LOADING
    repository.addHeight(height, {
      heightUpdated.value = true
      loadingStatus.value = LoadingStatus.LOADED
    }) {
      loadingStatus.value = LoadingStatus.LOADED
    }
  }
}
