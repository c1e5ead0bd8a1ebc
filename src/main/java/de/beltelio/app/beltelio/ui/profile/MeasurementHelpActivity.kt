/*
 * Full-screen activity that shows help for one profile measurement, chosen by the ProfileDataType
 * stored under the extra "profile_data". Build the intent with newIntent so that this extra is
 * present. Weight gets WeightHelpFragment, and every other type gets MeasurementHelpFragment for
 * that type. The screen slides in from the bottom and slides out to the bottom when finished.
 */
package de.beltelio.app.beltelio.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity

class MeasurementHelpActivity : BaseMobileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.empty_animation)
        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        showFragment(helpFragment, false)
    }

    private val helpFragment: BaseFragment<*>
        get() {
            // The non-null cast throws if the intent lacks the extra, so the activity must be
            // started with an intent from newIntent.
            val dataType = intent.getSerializableExtra("profile_data") as ProfileDataType
            return when (dataType) {
                ProfileDataType.Weight -> WeightHelpFragment()
                else -> MeasurementHelpFragment.newInstance(dataType)
            }
        }

    override fun finish() {
        super.finish()
        // Overriding the transition after finish replaces the default exit animation with the
        // slide down.
        overridePendingTransition(R.anim.empty_animation, R.anim.slide_out_bottom)
    }

    companion object {
        @JvmStatic
        fun newIntent(type: ProfileDataType): Intent {
            val intent = BaseActivity.newIntent(MeasurementHelpActivity::class.java)
            intent.putExtra("profile_data", type)
            return intent
        }
    }
}
