/*
 * Last-name step of the onboarding flow: it shows a text field, titles it with the first name from
 * the current configuration, and refills it with any last name stored there. A text watcher calls
 * enableGoForward or disableGoForward depending on whether the trimmed input is empty. On moving
 * forward it hides the keyboard and records a tracking event before the base step continues, and
 * applyConfiguration writes the trimmed name into a copy of the configuration.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.showSoftKeyboard
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepLastnameBinding

class OnboardingStepLastNameFragment : OnboardingStep(
    R.layout.fragment_onboarding_step_lastname
) {
    private val binding by viewBinding(FragmentOnboardingStepLastnameBinding::bind)

    override val btnForward: Button
        get() = binding.btnForward

    private fun setName(binding: FragmentOnboardingStepLastnameBinding, name: String?) {
        binding.txtLastName.setText(name)
    }

    private fun getName(binding: FragmentOnboardingStepLastnameBinding): String {
        // The trim predicate drops every leading and trailing character at or below a space, which
        // covers whitespace and control characters, so input of only spaces reads as empty.
        return binding.txtLastName.text.toString().trim { it <= ' ' }
    }

    private fun selectPreviousValue() {
        // A null or empty stored last name leaves the field blank and does not call
        // enableGoForward.
        currentConfiguration?.lastName?.let {
            if (!TextUtils.isEmpty(it)) {
                setName(binding, currentConfiguration?.lastName)
                enableGoForward()
            }
        }
    }

    private fun setupUi(binding: FragmentOnboardingStepLastnameBinding) {
        binding.txtLastName.showSoftKeyboard()
        // A null or empty first name gives an empty suffix; otherwise the suffix is a space
        // followed by the first name, so the title gets a separating space only when a name
        // exists.
        val lastNameTitleSuffix =
            if (TextUtils.isEmpty(currentConfiguration?.firstName)) "" else " " + currentConfiguration?.firstName
        binding.txtLastNameTitle.text =
            getString(com.beltelio.shared.R.string.onboarding_lastname_title, lastNameTitleSuffix)
        binding.txtLastName.setOnEditorActionListener(imeActionDoneListener)

        // This runs before the text watcher is added, so filling the field here does not reach
        // that watcher; enableGoForward is therefore called directly inside selectPreviousValue.
        selectPreviousValue()

        binding.txtLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Checking the trimmed text rather than s means typing only spaces still calls
                // disableGoForward.
                if (TextUtils.isEmpty(getName(binding))) {
                    disableGoForward()
                } else {
                    enableGoForward()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun goForward() {
        binding.root.hideSoftKeyboard()
        tracking.trackLastName()
        super.goForward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
    }

    override fun applyConfiguration(configuration: OnboardingConfiguration?): OnboardingConfiguration {
        // When the incoming configuration is null, a default OnboardingConfiguration is returned
        // and the typed last name is not included.
        return configuration?.copy(lastName = getName(binding)) ?: OnboardingConfiguration()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }
}
