/*
 * Holds the survey screen's navigation arguments, a required Plan and isFullscreen defaulting to
 * true, and converts them to and from Bundle and SavedStateHandle under the keys "plan" and
 * "isFullscreen". Writers store Plan as Parcelable if its class implements that, otherwise as
 * Serializable, and otherwise throw UnsupportedOperationException; readers apply the same class
 * check. Reading throws IllegalArgumentException when plan is missing or null, while a missing
 * isFullscreen yields true, so the key strings must match on both sides.
 */
package com.beltelio.presentation.features.survey

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.common.models.Plan
import java.io.Serializable

public data class ProgramSurveyFragmentArgs(
  public val plan: Plan,
  public val isFullscreen: Boolean = true,
) : NavArgs {
  /**
   * Parcelable is tested first, so a Plan class implementing both interfaces is written as
   * Parcelable; the test is on the declared class, not the runtime instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
      result.putParcelable("plan", this.plan as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Plan::class.java)) {
      result.putSerializable("plan", this.plan as Serializable)
    } else {
      throw UnsupportedOperationException(Plan::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isFullscreen", this.isFullscreen)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
      result.set("plan", this.plan as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Plan::class.java)) {
      result.set("plan", this.plan as Serializable)
    } else {
      throw UnsupportedOperationException(Plan::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isFullscreen", this.isFullscreen)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProgramSurveyFragmentArgs {
      // Lets the bundle resolve the Plan class when it unparcels the stored value.
      bundle.setClassLoader(ProgramSurveyFragmentArgs::class.java.classLoader)
      val __plan : Plan?
      if (bundle.containsKey("plan")) {
        if (Parcelable::class.java.isAssignableFrom(Plan::class.java) ||
            Serializable::class.java.isAssignableFrom(Plan::class.java)) {
          // Bundle.get returns Any?, so a value of another type under "plan" fails this cast with
          // ClassCastException.
          __plan = bundle.get("plan") as Plan?
        } else {
          throw UnsupportedOperationException(Plan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__plan == null) {
          throw IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue")
      }
      val __isFullscreen : Boolean
      // Bundle.getBoolean returns false when the key maps to null or a non-Boolean, so only an
      // absent key gives the default true.
      if (bundle.containsKey("isFullscreen")) {
        __isFullscreen = bundle.getBoolean("isFullscreen")
      } else {
        __isFullscreen = true
      }
      return ProgramSurveyFragmentArgs(__plan, __isFullscreen)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramSurveyFragmentArgs {
      val __plan : Plan?
      if (savedStateHandle.contains("plan")) {
        if (Parcelable::class.java.isAssignableFrom(Plan::class.java) ||
            Serializable::class.java.isAssignableFrom(Plan::class.java)) {
          __plan = savedStateHandle["plan"]
        } else {
          throw UnsupportedOperationException(Plan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__plan == null) {
          throw IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue")
      }
      // Nullable because a SavedStateHandle can hold an explicit null under the key, which is
      // rejected here, unlike the Bundle path, where it would read as false.
      val __isFullscreen : Boolean?
      if (savedStateHandle.contains("isFullscreen")) {
        __isFullscreen = savedStateHandle["isFullscreen"]
        if (__isFullscreen == null) {
          throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
        }
      } else {
        __isFullscreen = true
      }
      return ProgramSurveyFragmentArgs(__plan, __isFullscreen)
    }
  }
}
