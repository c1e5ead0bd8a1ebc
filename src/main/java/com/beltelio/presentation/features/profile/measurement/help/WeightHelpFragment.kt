/*
 * Shows the weight help layout with its own toolbar, whose close-styled home button navigates back
 * up. onViewCreated makes the binding's toolbar the host activity's support action bar with an
 * empty title. onOptionsItemSelected handles that home item by calling navigateUp on the
 * fragment's NavController.
 */
package com.beltelio.presentation.features.profile.measurement.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileHelpWeightBinding

@Instrumented
class WeightHelpFragment : Fragment(R.layout.fragment_profile_help_weight), TraceFieldInterface {
  @JvmField
  public var _nr_trace: Trace? = null

  private val binding by FragmentViewBindingDelegate(FragmentProfileHelpWeightBinding::class.java, this)

  override fun _nr_setTrace(trace: Trace?) {
    _nr_trace = trace
  }

  private fun setupToolbar(binding: FragmentProfileHelpWeightBinding,
    controller: AppCompatActivity) {
    // Without this call, menu clicks, including the home button, would not reach
    // onOptionsItemSelected.
    setHasOptionsMenu(true)
    controller.setSupportActionBar(binding.toolbar)
    controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    controller.supportActionBar?.title = ""
    controller.setHomeAsCloseBlack()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Any item other than home goes to the superclass implementation.
      android.R.id.home -> {
        findNavController().navigateUp()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast throws if the fragment is not attached to an AppCompatActivity.
    setupToolbar(binding, activity as AppCompatActivity)
  }
}
