/*
 * Deprecated abstract filter over fitness video resources with tab config extras; its
 * writeToParcel writes nothing, and clone is made public but only delegates to the superclass
 * copy.
 */
package com.beltelio.presentation.features.workout

import android.os.Parcel
import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

@Deprecated("Use FilterMap")
abstract class BaseWorkoutFilter : DataFilter<FitnessVideoResourceV1Dto, TabConfigExtra>() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
