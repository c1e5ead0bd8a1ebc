/*
 * Describes one nutrition screen entry as Android resource ids plus a view type and an optional
 * tracking event name. Entries are made through a Builder, and any field left unset keeps the
 * Builder's default. Instances travel as Parcelable through Parceler: parcel() wraps and
 * unparcel() unwraps, using the NutritionData$$Parcelable wrapper. The mutable position is set
 * after construction and feeds both transition names.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.os.Parcelable
import de.beltelio.app.beltelio.R
import org.parceler.Parcel
import org.parceler.Parcels

@Parcel
data class NutritionData(
        val viewType: Int,
        val themeResId: Int,
        val colorResId: Int,
        val layoutHeaderResId: Int,
        val layoutResId: Int,
        val imageResId: Int,
        val imageHeaderResId: Int,
        val imageTabletResId: Int,
        val titleResId: Int,
        val captionTopResId: Int?,
        val captionBottomResId: Int?,
        val trackEventName: String?
) {
    companion object {
        const val VT_NORMAL = 0

        const val VT_PLATE_RULES = 1

        const val VT_START_NUTRITION = 2

        const val VT_ACTIVE_NUTRITION = 3

        fun unparcel(parcelable: Parcelable): NutritionData = Parcels.unwrap(parcelable)

        /**
         * Runs the block against a fresh Builder, so NutritionData.build { viewType =
         * VT_PLATE_RULES } changes only the view type and keeps every other default.
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * Declared in the body rather than the primary constructor, so data-class equals, hashCode and
     * copy ignore it, and copy() yields position 0. The parcel wrapper writes and restores it on
     * its own.
     */
    var position: Int = 0

    /**
     * Position 3 gives "nutrition_transition_3", so entries that share a position also share the
     * name.
     */
    val transitionName get() = "nutrition_transition_$position"

    val headerTransitionName get() = "nutrition_header_transition_$position"

    fun parcel(): Parcelable = Parcels.wrap(this)

    private constructor(builder: Builder) : this(
            builder.viewType,
            builder.themeResId,
            builder.colorResId,
            builder.layoutHeaderResId,
            builder.layoutResId,
            builder.imageResId,
            builder.imageHeaderResId,
            builder.imageTabletResId,
            builder.titleResId,
            builder.captionTopResId,
            builder.captionBottomResId,
            builder.trackEventName
    )

    class Builder {
        var viewType = VT_NORMAL
        var themeResId = R.style.nutrition_shameless_three
        var colorResId = R.color.nutrition_shameless_three
        var layoutHeaderResId = R.layout.include_nutrition_shameless_three_header
        var layoutResId = R.layout.include_nutrition_shameless_three
        var imageResId = R.drawable.nutrition_shameless_three
        var imageHeaderResId = R.drawable.nutrition_shameless_three_header
        var imageTabletResId = R.drawable.nutrition_shameless_three_tablet
        var titleResId = R.string.nutrition_shameless_three_title
        var captionTopResId: Int? = null
        var captionBottomResId: Int? = null
        var trackEventName: String? = null

        fun build() = NutritionData(this)
    }
}
