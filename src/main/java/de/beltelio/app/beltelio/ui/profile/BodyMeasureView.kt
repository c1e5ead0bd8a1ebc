/*
 * Frame view that shows a male or female body outline with one dotted measuring line for waist,
 * hip or thigh. The secondary constructor inflates the layout for the given gender into this view.
 * It binds the line layouts, fixes the view height, then shows only the line matching the data
 * type and hides the other two.
 */
package de.beltelio.app.beltelio.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindViews
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType

import beltelio.rest.dto.common.Gender

class BodyMeasureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    @BindViews(R.id.layout_waist_line, R.id.layout_hip_line, R.id.layout_thigh_line)
    lateinit var layouts: List<ViewGroup>

    /**
     * Only this constructor inflates content. The generated ones leave the view empty, and layouts
     * stays unset.
     */
    constructor(context: Context, gender: Gender, type: ProfileDataType) : this(context) {
        // add body image based on gender
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val drawable = if (gender == Gender.FEMALE) R.layout.view_female_measure else R.layout.view_male_measure
        val genderView = inflater.inflate(drawable, this)
        // When inflating with attachment, the inflater returns the parent, so genderView is this
        // view. Binding it fills layouts with the three line groups.
        ButterKnife.bind(genderView)
        // Layout params are often still null before the view is added to a parent, and then this
        // sizing step is skipped.
        genderView.layoutParams?.let {
            it.height = resources.getDimensionPixelSize(R.dimen.measurement_image_height)
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val dottedLineId = getDottedLineResId(type)
        for (layout in layouts) {
            layout.visibility = if (layout.id == dottedLineId) View.VISIBLE else View.GONE
        }
    }

    /**
     * Waist and Hip map to their own lines. Every other type, thigh included, maps to the thigh
     * line.
     */
    private fun getDottedLineResId(type: ProfileDataType) =
            when (type) {
                ProfileDataType.Waist -> R.id.layout_waist_line
                ProfileDataType.Hip -> R.id.layout_hip_line
                else -> R.id.layout_thigh_line
            }
}
