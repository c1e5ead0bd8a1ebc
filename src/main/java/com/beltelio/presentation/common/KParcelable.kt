/*
 * Lets parcelable types inherit describeContents as 0 and implement only writeToParcel.
 */
package com.beltelio.presentation.common

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
}
