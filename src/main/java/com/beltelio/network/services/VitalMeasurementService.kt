package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyVitalMeasurement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * latestIfEmpty=true is fixed in the getHistoryByType path, so it is sent on every call. A null
 * endDate is dropped from the query.
 */
interface VitalMeasurementService {

    /**
     * Get all the measurements in the specific range for the specific type
     * @param type specific type of measurement
     * @param startDate Date since when fetch the data
     * @param endDate Date to when fetch the data
     *
     * @return Page of vitals for type
     */
    @GET("api/v3/secured/vitals?latestIfEmpty=true")
    suspend fun getHistoryByType(
        @Query("type") type: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long? = null,
    ): NetworkResult<LegacyPage<LegacyVitalMeasurement>>

    /**
     * Get the latest values for all types
     */
    @GET("api/v3/secured/vitals/latest")
    suspend fun getLatest(): NetworkResult<List<LegacyVitalMeasurement>>

    /**
     * The measurement is sent as the request body. The response body is parsed as a measurement.
     */
    @POST("api/v3/secured/vitals")
    suspend fun create(@Body vital: LegacyVitalMeasurement): NetworkResult<LegacyVitalMeasurement>
}
