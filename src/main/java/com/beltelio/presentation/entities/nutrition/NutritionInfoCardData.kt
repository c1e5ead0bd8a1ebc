/*
 * Describes one nutrition info card by resource ids for its theme, colour, layouts, images and
 * texts, plus an optional tracking event name. The defaults all point at one fixed card. The card
 * is written to an Android Parcel by writeToParcel and rebuilt by the private Parcel constructor,
 * so both must handle the fields in the same order. position sits outside the constructor, so it
 * is neither parceled nor part of equals, and it feeds the two transition names.
 */
package com.beltelio.presentation.entities.nutrition

import android.os.Parcel
import com.beltelio.presentation.common.KParcelable
import com.beltelio.presentation.common.parcelableCreator
import com.beltelio.shared.R

data class NutritionInfoCardData(
    val viewType: Int = VT_NORMAL,
    val themeResId: Int = R.style.nutrition_shameless_three,
    val colorResId: Int = R.color.nutrition_pink,
    val layoutHeaderResId: Int = de.beltelio.app.beltelio.R.layout.include_nutrition_shameless_three_header,
    val layoutResId: Int = de.beltelio.app.beltelio.R.layout.include_nutrition_shameless_three,
    val imageResId: Int = de.beltelio.app.beltelio.R.drawable.nutrition_shameless_three,
    val imageHeaderResId: Int = de.beltelio.app.beltelio.R.drawable.nutrition_shameless_three_header,
    val imageTabletResId: Int = de.beltelio.app.beltelio.R.drawable.nutrition_shameless_three_tablet,
    val titleResId: Int = R.string.nutrition_shameless_three_title,
    val captionTopResId: Int? = null,
    val captionBottomResId: Int? = null,
    val trackEventName: String? = null
) : KParcelable {

    /**
     * Not parceled, so a card rebuilt from a Parcel starts at 0 again; it is also left out of
     * equals, hashCode and copy.
     */
    var position: Int = 0

    /**
     * Position 2 gives "nutrition_transition_2", so cards at different positions get distinct
     * names.
     */
    val transitionName: String
        get() = "nutrition_transition_$position"

    val headerTransitionName: String
        get() = "nutrition_header_transition_$position"

    /**
     * Reads must follow writeToParcel's order exactly. Each nullable id first reads a flag int and
     * reads its value only when that flag is nonzero.
     */
    private constructor(p: Parcel) : this(
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        p.readInt(),
        if (p.readInt() != 0) p.readInt() else null,
        if (p.readInt() != 0) p.readInt() else null,
        p.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(viewType)
        dest.writeInt(themeResId)
        dest.writeInt(colorResId)
        dest.writeInt(layoutHeaderResId)
        dest.writeInt(layoutResId)
        dest.writeInt(imageResId)
        dest.writeInt(imageHeaderResId)
        dest.writeInt(imageTabletResId)
        dest.writeInt(titleResId)
        // Writes 1 followed by the id, or a lone 0 for null. For example, a null captionTopResId
        // takes one int and a set one takes two, which the reader tells apart by the flag.
        if (captionTopResId != null) {
            dest.writeInt(1)
            dest.writeInt(captionTopResId)
        } else {
            dest.writeInt(0)
        }
        if (captionBottomResId != null) {
            dest.writeInt(1)
            dest.writeInt(captionBottomResId)
        } else {
            dest.writeInt(0)
        }
        // Parcel.writeString accepts null, and readString returns it as null.
        dest.writeString(trackEventName)
    }

    companion object {

        /**
         * Values for viewType; VT_NORMAL is the default.
         */
        const val VT_NORMAL: Int = 0
        const val VT_PLATE_RULES: Int = 1
        const val VT_START_NUTRITION: Int = 2
        const val VT_ACTIVE_NUTRITION: Int = 3

        /**
         * Android looks up this static CREATOR to rebuild cards, and JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        val CREATOR = parcelableCreator(::NutritionInfoCardData)
    }
}
