/*
 * Describes one nutrition list card and flattens it to a Parcel. writeToParcel and the private
 * Parcel constructor must handle the same fields in the same order, with each nullable resource id
 * preceded by a presence flag.
 */
package com.beltelio.presentation.entities.nutrition

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.presentation.common.KParcelable
import com.beltelio.presentation.common.parcelableCreator
import de.beltelio.app.beltelio.R
import kotlin.jvm.JvmField

data class NutritionListCardData(
    val viewType: Int = VT_NORMAL,
    val imageResId: Int = R.drawable.nutrition_shameless_three,
    val titleTopResId: Int? = null,
    val titleBottomResId: Int? = null,
    val captionTopResId: Int? = null,
    val captionBottomResId: Int? = null,
    val isStartButton: Boolean = false,
) : KParcelable {

    companion object {
        const val VT_NORMAL = 0
        const val VT_ACTIVE_NUTRITION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<NutritionListCardData> = parcelableCreator(::NutritionListCardData)
    }

    /**
     * This is declared in the body, so the data-class equals, copy and toString ignore it. It is
     * also never parcelled, so it reads back as 0.
     */
    var position: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(viewType)
        dest.writeInt(imageResId)
        // Each nullable id is written as flag 1 followed by the value, or as flag 0 alone; for
        // example, 5 gives 1,5 and null gives 0.
        titleTopResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        titleBottomResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        captionTopResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        captionBottomResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        dest.writeInt(if (isStartButton) 1 else 0)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reads the value only when
     * its flag is nonzero.
     */
    private constructor(p: Parcel) : this(
        viewType = p.readInt(),
        imageResId = p.readInt(),
        titleTopResId = if (p.readInt() == 0) null else p.readInt(),
        titleBottomResId = if (p.readInt() == 0) null else p.readInt(),
        captionTopResId = if (p.readInt() == 0) null else p.readInt(),
        captionBottomResId = if (p.readInt() == 0) null else p.readInt(),
        isStartButton = p.readInt() == 1,
    )
}
