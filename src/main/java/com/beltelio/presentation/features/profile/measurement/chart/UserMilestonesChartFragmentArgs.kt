/*
 * Carries the single required UserMilestone argument for the milestones chart screen into and out
 * of a Bundle under the key "userMilestone". toBundle chooses Parcelable or Serializable storage
 * by checking the class at runtime, and fromBundle reads the same key back, so the key string must
 * match in both.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.beltelio.common.models.UserMilestone
import java.io.Serializable

data class UserMilestonesChartFragmentArgs(
    val userMilestone: UserMilestone
) : NavArgs {
    /**
     * Parcelable is checked first, so a type that implements both is stored as Parcelable. A type
     * that implements neither throws UnsupportedOperationException, and no bundle is returned.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserMilestone::class.java)) {
            __outBundle.putParcelable("userMilestone", this.userMilestone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserMilestone::class.java)) {
            __outBundle.putSerializable("userMilestone", this.userMilestone as Serializable)
        } else {
            throw UnsupportedOperationException(UserMilestone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserMilestonesChartFragmentArgs =
            UserMilestonesChartFragmentArgs(
                userMilestone = run {
                    // The class loader is set before any read, so the stored UserMilestone is
                    // unmarshalled with this class's loader.
                    bundle.setClassLoader(UserMilestonesChartFragmentArgs::class.java.classLoader)
                    if (!bundle.containsKey("userMilestone")) {
                        // The argument has no default, so an absent key fails here instead of
                        // producing a value.
                        throw IllegalArgumentException("Required argument \"userMilestone\" is missing and does not have an android:defaultValue")
                    }
                    if (Parcelable::class.java.isAssignableFrom(UserMilestone::class.java) ||
                            Serializable::class.java.isAssignableFrom(UserMilestone::class.java)) {
                        // If the key is present but holds null, this also throws, which keeps
                        // userMilestone non-null.
                        bundle.get("userMilestone") as UserMilestone? ?:
                                throw IllegalArgumentException("Argument \"userMilestone\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(UserMilestone::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            )
    }
}
