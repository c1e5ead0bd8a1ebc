/*
 * Carries the chart screen's one required UserChallenge navigation argument into and out of a
 * Bundle. toBundle stores it under the key "userChallenge", and fromBundle reads that same key
 * back, so the two methods must keep using the same key. How the value is stored depends on
 * whether UserChallenge implements Parcelable or Serializable. If the class implements neither,
 * both methods throw UnsupportedOperationException.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.beltelio.common.models.UserChallenge
import java.io.Serializable

data class UserChallengesChartFragmentArgs(
    val userChallenge: UserChallenge
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is always
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(UserChallenge::class.java)) {
            result.putParcelable("userChallenge", this.userChallenge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserChallenge::class.java)) {
            result.putSerializable("userChallenge", this.userChallenge as Serializable)
        } else {
            throw UnsupportedOperationException(UserChallenge::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserChallengesChartFragmentArgs {
            // The bundle needs this class loader so that bundle.get can rebuild a parcelled
            // UserChallenge from the app's own classes.
            bundle.classLoader = UserChallengesChartFragmentArgs::class.java.classLoader
            val __userChallenge : UserChallenge?
            if (bundle.containsKey("userChallenge")) {
                if (Parcelable::class.java.isAssignableFrom(UserChallenge::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserChallenge::class.java)) {
                    __userChallenge = bundle.get("userChallenge") as UserChallenge?
                } else {
                    throw UnsupportedOperationException(UserChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The argument has no default, so a key that holds null fails here in the same way
                // as a missing key.
                if (__userChallenge == null) {
                    throw IllegalArgumentException("Argument \"userChallenge\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userChallenge\" is missing and does not have an android:defaultValue")
            }
            return UserChallengesChartFragmentArgs(__userChallenge)
        }
    }
}
