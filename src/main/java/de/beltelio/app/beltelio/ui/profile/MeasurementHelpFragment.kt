/*
 * Shows a help screen explaining one body measurement. newInstance stores a ProfileDataType in the
 * fragment arguments, and onViewCreated reads it back. It uses that type and the account's gender
 * to build a BodyMeasureView and to choose the explanatory text. The close button finishes the
 * host through controller.
 */
package de.beltelio.app.beltelio.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment

class MeasurementHelpFragment : BaseFragment<MeasurementHelpActivity>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_profile_help_measure

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires creation through newInstance, because the cast throws when the argument is
        // missing.
        val profileDataType: ProfileDataType = this.arguments?.getSerializable(PROFILE_DATA) as ProfileDataType
        val bodyMeasureView = BodyMeasureView(view.context, ServiceLocator.accountManager.getGender(), profileDataType)
        view.findViewById<FrameLayout>(R.id.layoutBodyMeasureContainer).addView(bodyMeasureView)
        view.findViewById<TextView>(R.id.txtContent).setText(getContextStringResId(profileDataType))
        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClicked() }
    }

    private fun getContextStringResId(profileDataType: ProfileDataType): Int {
        // Only Waist and Hip have their own text, and every other type falls back to the thigh
        // text.
        return when (profileDataType) {
            ProfileDataType.Waist -> R.string.profile_help_waist_content
            ProfileDataType.Hip -> R.string.profile_help_hip_content
            else -> R.string.profile_help_thigh_content
        }
    }

    private fun onCloseClicked() {
        // When controller is null, the click has no effect.
        controller?.finish();
    }

    companion object {

        /**
         * This key links the value written in newInstance to the value read in onViewCreated.
         */
        private const val PROFILE_DATA = "profile_data"

        fun newInstance(profileDataType: ProfileDataType): MeasurementHelpFragment {
            val args = Bundle()
            args.putSerializable(PROFILE_DATA, profileDataType)
            val fragment = MeasurementHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
