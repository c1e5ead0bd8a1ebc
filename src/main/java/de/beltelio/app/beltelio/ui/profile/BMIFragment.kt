/*
 * Profile screen that explains the user's BMI. It takes the BMI record from the account's vital
 * data provider and fills a BmiView plus the title and description. For each range it adds one
 * row, sorted by lower bound, with a coloured marker and a text showing the bounds. If the account
 * has no provider, the hosting activity is finished instead. If there is no BMI record, the screen
 * stays empty.
 */
package de.beltelio.app.beltelio.ui.profile

import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataBMI
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.components.provider.vitals.VitalDataProvider
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.custom.BmiView
import de.beltelio.app.beltelio.ui.custom.BmiRangeDrawable

import beltelio.rest.dto.v1.user.BodyMassIndexRangeV1Dto
import beltelio.rest.dto.v1.user.BodyMassIndexV1Dto

import java.util.Collections

class BMIFragment : BaseFragment<ProfileActivity>() {

    @BindView(R.id.bmiView)
    lateinit var bmiView: BmiView

    @BindView(R.id.title)
    lateinit var txtTitle: TextView

    @BindView(R.id.content_container)
    lateinit var contentContainer: LinearLayout

    @BindView(R.id.description)
    lateinit var description: TextView

    private var provider: VitalDataProvider? = null

    /**
     * Slide and fade transitions exist only from Lollipop on, so older devices get no enter or
     * return transition.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            allowEnterTransitionOverlap = true
            allowReturnTransitionOverlap = true
            val interpolator = AccelerateDecelerateInterpolator()
            val slideTransition = Slide(Gravity.TOP)
            slideTransition.interpolator = interpolator
            enterTransition = slideTransition

            val fadeTransition = Fade()
            fadeTransition.interpolator = interpolator
            returnTransition = fadeTransition
        } else {
            allowEnterTransitionOverlap = false

            allowReturnTransitionOverlap = false

            enterTransition = null

            returnTransition = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar colour is set again when the user returns from
        // another screen.
        controller?.setToolbarColor(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        controller?.expandAndBlockToolbar(false, true)
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_profile_bmi

    override val titleRes: Int
        get() = R.string.bmi

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is read once per view creation and cached in the field that fillUI reads.
        provider = ServiceLocator.accountManager.vitalDataProvider
        if (provider != null) {
            fillUI()
        } else {
            controller?.finish()
        }
    }

    private fun fillUI() {
        // The nullable cast lets a missing BMI entry or a null bmi field skip the UI work without
        // failing.
        val vitalData = provider?.getData(ProfileDataType.BMI) as ProfileDataBMI?
        vitalData?.let {
            it.bmi?.let {
                prepareBMIRanges(it)
            }
        }
    }

    private fun prepareBMIRanges(bmi: BodyMassIndexV1Dto) {
        bmiView.setData(bmi)
        txtTitle.text = bmi.title
        description.text = bmi.description
        val ranges = bmi.ranges
        // sort it by min, ranges without a min first
        Collections.sort(ranges) { o1, o2 ->
            if (o1.min == null && o2.min == null) return@sort 0
            if (o1.min == null && o2.min != null) return@sort -1
            if (o2.min == null) 1 else o1.min!!.compareTo(o2.min!!)
        }
        for (range in ranges) {
            // For every range we got, we inflate a view add it to our layout and check compound drawable
            val view = layoutInflater.inflate(R.layout.item_bmi_range, contentContainer, false)
            val rangeDescription = view.findViewById<View>(R.id.description) as TextView
            val rangeValue = view.findViewById<View>(R.id.value) as TextView
            rangeDescription.text = range.label
            // The row's height is only known after layout, so the marker is built in a one-shot
            // layout listener. The listener removes itself first, so later layouts don't add it
            // again.
            rangeDescription.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rangeDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val bmiRangeDrawable = BmiRangeDrawable(range, false)
                    // The marker is a square whose side equals the label's laid-out height. A 48
                    // px tall label gets a 48 by 48 drawable.
                    bmiRangeDrawable.setBounds(0, 0, rangeDescription.height, rangeDescription.height)
                    rangeDescription.setCompoundDrawables(bmiRangeDrawable, null, null, null)
                }
            })
            // show the bounds of the range as value text
            rangeValue.text = buildRangeString(range)
            contentContainer.addView(view)
        }
    }

    /**
     * With both bounds the text uses the from-to format, with only a max it uses the up-to format,
     * and otherwise the from format with min. Values are passed as floats to the string format.
     */
    private fun buildRangeString(range: BodyMassIndexRangeV1Dto): String {
        if (range.min != null && range.max != null)
            return getString(R.string.bmi_range_from_to, range.min.toFloat(), range.max.toFloat())
        return if (range.max != null)
            getString(R.string.bmi_range_to, range.max.toFloat())
        else
            getString(R.string.bmi_range_from, range.min.toFloat())

    }

    companion object {

        fun newInstance(): BMIFragment {
            return BMIFragment()
        }
    }
}
