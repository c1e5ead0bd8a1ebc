/*
 * Loads and caches the signed-in user's profile dashboard data and exposes it to the UI as
 * LiveData. getAllLatestData and saveVitalValue call the repositories and merge any successful
 * result into shared state: height readings go into a time-keyed sorted map, and the fitness
 * profile and check report go into plain properties. The load status, data consent flag and unit
 * system are kept in the SavedStateHandle, so they survive process recreation. refreshIfRequired
 * writes the consent flag and unit system there only when they differ from the stored values,
 * which fires refreshDashboardViewModel; the UI then calls clearRefresh.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.ProfileRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.legacy.vitalDataTime
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.entities.ProfileDataWrapper

import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.user.FitnessProfileV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto

import java.util.SortedMap

import kotlin.collections.sortedMapOf

import kotlinx.coroutines.flow.collect
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class ProfileDashboardViewModel(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * Keys into savedStateHandle; the three LiveData fields below are backed by these entries,
         * so writing a key updates its LiveData.
         */
        private const val PROFILE_DATA_LOADED: String = "PROFILE_DATA_LOADED"
        private const val DATA_CONSENT_GIVEN: String = "DATA_CONSENT_GIVEN"
        private const val CURRENT_UNIT_SYSTEM: String = "CURRENT_UNIT_SYSTEM"
    }

    /**
     * Kept until clearData runs; a result without a report leaves the previous value in place.
     */
    var fitnessCheckReportData: FitnessCheckReportV1Dto? = null
        private set
    var fitnessProfileData: FitnessProfileV1Dto? = null
        private set
    // This is put inside Saved State Handle
    val profileDataWrapperLiveData: MutableLiveData<LoadStatus<ProfileDataWrapper>> =
        savedStateHandle.getLiveData(PROFILE_DATA_LOADED, LoadStatus.Idle)
    private val dataConsentLiveData: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData(DATA_CONSENT_GIVEN)
    private val unitSystemLiveData: MutableLiveData<UnitSystem> =
        savedStateHandle.getLiveData(CURRENT_UNIT_SYSTEM)
    /**
     * Any emission from either saved-state source sets this to true, and it stays true until
     * clearRefresh or forceRefresh sets it again.
     */
    val refreshDashboardViewModel = MediatorLiveData<Boolean>().apply {
        addSource(dataConsentLiveData) { value = true }
        addSource(unitSystemLiveData) { value = true }
    }

    /**
     * Keys come from getUnixDiff on each reading's time, so the map stays ordered by that value. A
     * later reading with the same key replaces the earlier one.
     */
    var heightLiveData: MutableLiveData<SortedMap<Int, HeightVitalV1Dto>> = MutableLiveData()

    var saveLoadingStatus: MutableLiveData<LoadStatus<Unit>> = MutableLiveData()

    private var chartLoadingStatus: MutableLiveData<LoadStatus<Unit>> = MutableLiveData()

    private fun clearData() {
        // Replaces the height map with a fresh empty one, so the next merge starts from nothing
        // instead of adding to old readings.
        heightLiveData.value = sortedMapOf()
        fitnessProfileData = null
        fitnessCheckReportData = null
    }

    private fun saveProfileRepositoryData(profileDataWrapperStatus: LoadStatus<ProfileDataWrapper>?) {
        savedStateHandle[PROFILE_DATA_LOADED] = profileDataWrapperStatus
    }

    private fun ProfileDataWrapper.updateLiveData() {
        heightLiveData.run {
            // When a value exists, this is that same map instance, so the merge below changes it
            // in place.
            val map = value ?: sortedMapOf()
            var updateHeight = false
            this@updateLiveData.vitalData.forEach { vital ->
                if (vital is HeightVitalV1Dto) {
                    updateHeight = true
                    addDtoToMap(vital, map)
                    val unixDiff = Instant.fromEpochMilliseconds(vital.vitalDataTime)
                        .getUnixDiff(TimeZone.currentSystemDefault())
                    map[unixDiff] = vital
                }
            }

            // Reassigning the map, even the same instance, is what notifies observers; with no
            // height vitals in the result, nothing is posted.
            if (updateHeight) value = map
        }
        // A null field in the result keeps the previously stored value rather than clearing it.
        this@updateLiveData.fitnessProfile?.let { fitnessProfileData = it }
        this@updateLiveData.fitnessCheckReport?.let { fitnessCheckReportData = it }
    }

    fun clearRefresh() {
        refreshDashboardViewModel.value = false
    }

    fun forceRefresh() {
        refreshDashboardViewModel.value = true
    }

    fun getAllLatestData() = launchIfNotLoading(profileDataWrapperLiveData) {
        //Clear current data.
        clearData()

        // When offline, the user is not fetched, and the profile comes from whatever the
        // repository returns without that refresh.
        if (hasAnyConnection()) {
            //Fetch logged in user's data from the network.
            userRepository.fetchUser().collect()
        }

        nutritionProgramRepository.getCachedNutritionPlan()

        val profileDataLoadingStatus = profileRepository.getLatestData()

        // Only a Result is merged; every other status leaves the cleared state as it is.
        when (profileDataLoadingStatus) {
            is LoadStatus.Result -> profileDataLoadingStatus.data.updateLiveData()
            else -> { /* no-op */
            }
        }

        // Storing the status under PROFILE_DATA_LOADED is what publishes it through
        // profileDataWrapperLiveData.
        profileDataLoadingStatus.let(::saveProfileRepositoryData)
    }


    fun refreshIfRequired() {
        //check if consent required
        val dataConsent = App.instance.injection.accountManager.storeVitalDataAllowed()
        //Check if consent given
        if (dataConsent != dataConsentLiveData.value) {
            savedStateHandle[DATA_CONSENT_GIVEN] = dataConsent
        }
        // Check whether the unit system changed since the last refresh.
        if (currentUnitSystem != unitSystemLiveData.value) {
            savedStateHandle[CURRENT_UNIT_SYSTEM] = currentUnitSystem
        }
    }

    fun saveVitalValue(vitalDto: AbstractVitalV1Dto) = launchIfNotLoading(saveLoadingStatus) {

        val repositoryStatus = profileRepository.saveVitalValue(vitalDto)

        when (repositoryStatus) {
            is LoadStatus.Result -> repositoryStatus.data.updateLiveData()
            else -> { /* no-op */
            }
        }

        // Observers see Result(Unit) on success, or the repository's other status, and then
        // immediately see Idle from the next assignment.
        saveLoadingStatus.value = when (repositoryStatus) {
            is LoadStatus.Result -> LoadStatus.Result(Unit)
            else -> repositoryStatus.copy()
        }

        saveLoadingStatus.value = LoadStatus.Idle
    }
}
