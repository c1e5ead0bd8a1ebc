/*
 * Holds profile DTO lists and merges them into LiveData maps that are sorted by a time index. Each
 * update method starts from the map already in the LiveData, or a new one if it is null. It adds
 * every matching DTO through addDtoToMap and then writes the map back.
 */
package com.beltelio.presentation.entities

import androidx.lifecycle.MutableLiveData
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.legacy.vitalDataTime
import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.user.FitnessProfileV1Dto
import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import java.io.Serializable
import java.util.SortedMap
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class ProfileDataWrapper : Serializable {
    var fitnessProfile: FitnessProfileV1Dto? = null
    var vitalData: List<AbstractVitalV1Dto> = emptyList()
    var calorieData: List<CalorieCountPerDayV1Dto> = emptyList()
    var fitnessCheckReport: FitnessCheckReportV1Dto? = null

    // Stores the dto under its time index, keeping the more recent one when the index is already taken
    fun <T : Dto> addDtoToMap(dto: T, map: SortedMap<Int, T>) {
        val fitnessDataIndex = Instant.fromEpochMilliseconds(dto.vitalDataTime)
            .getUnixDiff(TimeZone.currentSystemDefault())
        map[fitnessDataIndex]?.let {
            // Equal timestamps keep the entry already stored.
            if (it.vitalDataTime < dto.vitalDataTime)
                map[fitnessDataIndex] = dto
        }
            ?: run {
                // The let block always yields Unit, so this branch runs only when the index has no
                // entry yet.
                map[fitnessDataIndex] = dto
            }
    }

    fun updateCalorieLiveData(calorieLiveData: MutableLiveData<SortedMap<Int, CalorieCountPerDayV1Dto>>) {
        // An existing map is changed in place before it is reassigned.
        val data = calorieLiveData.value ?: sortedMapOf()
        calorieData.forEach { dto ->
            addDtoToMap(dto, data)
        }
        // This is assigned even when calorieData is empty, so observers are notified anyway.
        calorieLiveData.value = data
    }

    /**
     * Reified T is needed for the runtime is-check below.
     */
    inline fun <reified T : AbstractVitalV1Dto> updateVitalLiveData(mutableLiveData: MutableLiveData<SortedMap<Int, T>>) {
        val data: SortedMap<Int, T> = mutableLiveData.value ?: sortedMapOf()
        var isUpdated = false
        for (dto in vitalData) {
            if (dto !is T) {
                continue
            }
            addDtoToMap(dto, data)
            isUpdated = true
        }
        // This skips the assignment, and so the observer notification, when no DTO of type T was
        // found.
        if (isUpdated) {
            mutableLiveData.value = data
        }
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
