/*
 * Holds a pair of background colors and turns them into a two-stop GradientDrawable. It is
 * Parcelable so it can travel in a Bundle. The secondary constructors apply an opacity to a color,
 * or to a plan's goal color, and fade it to transparent. writeToParcel and the private Parcel
 * constructor must read and write the four fields in the same order.
 */
package com.beltelio.presentation.entities

import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.beltelio.common.models.Plan
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.KParcelable
import com.beltelio.presentation.common.writeEnum

/**
 * blurRadius is only stored and parceled here.
 */
open class BackgroundModel(val color: Int,
                           private val gradientColor: Int,
                           private val blurRadius: BlurRadius = BlurRadius.NONE,
                           private val gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) : KParcelable {

    /**
     * The gradient's end color is transparent, so with the default TOP_BOTTOM orientation the
     * background fades from the translucent color at the top to nothing at the bottom.
     */
    constructor(
            @ColorInt color: Int,
            opacity: ColorHelper.Opacity
    ) : this(ColorHelper.applyOpacity(color, opacity), ContextCompat.getColor(App.context, android.R.color.transparent))

    constructor(plan: Plan, opacity: ColorHelper.Opacity) : this(plan.program.goal.color, opacity)

    fun buildGradientDrawable(): GradientDrawable {
        // color is the first stop and gradientColor the last, laid out along gradientOrientation.
        return GradientDrawable(gradientOrientation, intArrayOf(color, gradientColor))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeInt(gradientColor)
        dest.writeEnum(blurRadius)
        dest.writeEnum(gradientOrientation)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundModel> = object : Parcelable.Creator<BackgroundModel> {

            override fun createFromParcel(source: Parcel): BackgroundModel = BackgroundModel(source)

            override fun newArray(size: Int): Array<BackgroundModel?> = arrayOfNulls(size)
        }
    }

    /**
     * A negative enum index reads as null, and the !! then throws a NullPointerException. Only
     * indices from 0 upward rebuild the blur radius and orientation.
     */
    private constructor(`in`: Parcel) : this(
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt().let { if (it >= 0) BlurRadius.values()[it] else null }!!,
            `in`.readInt().let { if (it >= 0) GradientDrawable.Orientation.values()[it] else null }!!
    )
}
