/*
 * Converts the statistics screen's one navigation argument, a StatisticsTimeInterval, to and from
 * a Bundle or a SavedStateHandle. The two writers store the value under the "timeInterval" key and
 * the two companion readers look up that same key, so the key string must stay identical in all
 * four places. How the value is stored is chosen at run time by testing whether
 * StatisticsTimeInterval is Parcelable or Serializable, with Parcelable checked first. A missing
 * key reads back as WEEK, which is also the constructor default.
 */
package com.beltelio.presentation.features.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.common.models.StatisticsTimeInterval
import java.io.Serializable

data class StatisticsFragmentArgs(
  val timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If StatisticsTimeInterval is neither Parcelable nor Serializable, neither branch runs and an
    // empty bundle is returned, which fromBundle then reads as the WEEK default.
    if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
      result.putParcelable("timeInterval", this.timeInterval as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
      result.putSerializable("timeInterval", this.timeInterval as Serializable)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
      result.set("timeInterval", this.timeInterval as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
      result.set("timeInterval", this.timeInterval as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StatisticsFragmentArgs {
      // The class loader is set before any read so that the bundle can unmarshal the stored value
      // with this class's loader.
      bundle.classLoader = StatisticsFragmentArgs::class.java.classLoader
      val __timeInterval : StatisticsTimeInterval?
      if (bundle.containsKey("timeInterval")) {
        if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java) ||
            Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
          // A key that is present but maps to null is rejected below rather than replaced by the
          // default; only an absent key falls back to WEEK.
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

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StatisticsFragmentArgs {
      val __timeInterval : StatisticsTimeInterval?
      if (savedStateHandle.contains("timeInterval")) {
        if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java) ||
            Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
          __timeInterval = savedStateHandle.get<StatisticsTimeInterval>("timeInterval")
          if (__timeInterval == null) {
            throw IllegalArgumentException("Argument \"timeInterval\" is marked as non-null but was passed a null value")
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
