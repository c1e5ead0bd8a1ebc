/*
 * Shows the weight help layout and sets up its own toolbar as the activity's action bar, with up
 * navigation, an empty title and a close icon. It also registers a menu provider whose home action
 * pops the navigation back stack.
 */
package com.beltelio.presentation.features.progress.measurement.help

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileHelpWeightBinding

public class WeightHelpFragment : Fragment(R.layout.fragment_profile_help_weight) {
  private val binding: FragmentProfileHelpWeightBinding by viewBinding(FragmentProfileHelpWeightBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(binding, activity as AppCompatActivity)
    val menuProvider = HomeMenuProvider { findNavController().navigateUp() }
    // Because the provider is tied to viewLifecycleOwner, it is removed when the view is
    // destroyed, and it responds only while the fragment is resumed.
    requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  private fun setupToolbar(binding: FragmentProfileHelpWeightBinding, controller: AppCompatActivity) {
    controller.setSupportActionBar(binding.toolbar)
    controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    controller.supportActionBar?.setTitle("")
    controller.setHomeAsCloseBlack()
  }
}
