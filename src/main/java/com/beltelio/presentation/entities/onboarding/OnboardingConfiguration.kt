/*
 * Holds onboarding answers and carries them across a Parcel, where null and -1 mark an unanswered
 * field. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.beltelio.presentation.entities.onboarding

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.beltelio.presentation.common.KParcelable
import com.beltelio.presentation.common.toHashMap

data class OnboardingConfiguration(
    val firstName: String? = null,
    val lastName: String? = null,
    val genderOrdinal: Int = -1,
    val goalId: Long = -1L,
    val levelOrdinal: Int = -1,
    val bodyParts: HashMap<Int, String> = HashMap(),
    val numberOfDays: Int = 2
) : KParcelable {
    /**
     * Reads must follow the write order exactly, or values land in the wrong fields. The bundle's
     * string keys are turned back into Int, and a null bundle gives an empty map.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readBundle(Bundle::class.java.classLoader)?.toHashMap { it.toInt() } ?: HashMap(),
        parcel.readInt()
    )

    /**
     * numberOfDays is not checked, so a configuration whose only change is numberOfDays = 3 still
     * counts as empty.
     */
    fun isEmpty(): Boolean = firstName == null && lastName == null && genderOrdinal == -1
            && goalId == -1L && levelOrdinal == -1 && bodyParts.isEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeInt(genderOrdinal)
        dest.writeLong(goalId)
        dest.writeInt(levelOrdinal)
        // Bundle keys are strings, so the body part ids are stored in their string form
        dest.writeBundle(bundleOf(*bodyParts.entries.map {
            it.key.toString() to it.value
        }.toTypedArray()))
        // Written last to match the constructor's final readInt.
        dest.writeInt(numberOfDays)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingConfiguration> {
            override fun createFromParcel(parcel: Parcel): OnboardingConfiguration =
                OnboardingConfiguration(parcel)

            override fun newArray(size: Int): Array<OnboardingConfiguration?> =
                arrayOfNulls(size)
        }
    }
}
