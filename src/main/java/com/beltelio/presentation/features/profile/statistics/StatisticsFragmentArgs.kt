/*
 * Converts the statistics screen's one navigation argument, a StatisticsTimeInterval, to and from
 * a Bundle under the key "timeInterval". toBundle picks putParcelable or putSerializable depending
 * on which interface the type implements, and fromBundle reads the same key back, so the key
 * string must match on both sides for the value to survive the round trip.
 */
package com.beltelio.presentation.features.profile.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.beltelio.common.models.StatisticsTimeInterval
import java.io.Serializable

data class StatisticsFragmentArgs(
    val timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not on the value; if the type implemented neither
        // interface, nothing would be written and fromBundle would fall back to WEEK.
        if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
            result.putParcelable("timeInterval", this.timeInterval as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
            result.putSerializable("timeInterval", this.timeInterval as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatisticsFragmentArgs {
            bundle.classLoader = StatisticsFragmentArgs::class.java.classLoader
            val __timeInterval : StatisticsTimeInterval?
            if (bundle.containsKey("timeInterval")) {
                if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java) ||
                        Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
                    __timeInterval = bundle.get("timeInterval") as StatisticsTimeInterval?
                    if (__timeInterval == null) {
                        throw IllegalArgumentException("Argument \"timeInterval\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(StatisticsTimeInterval::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __timeInterval = StatisticsTimeInterval.WEEK
            }
            return StatisticsFragmentArgs(__timeInterval)
        }
    }
}
