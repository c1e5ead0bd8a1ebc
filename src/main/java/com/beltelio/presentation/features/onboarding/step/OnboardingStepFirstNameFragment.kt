/*
 * Onboarding step that asks for a first name. A TextWatcher enables the forward button only while
 * the trimmed name is non-empty. A previously saved firstName is restored into the field when the
 * view is set up. On forward the step records a tracking event before the parent advances, and
 * applyConfiguration copies the trimmed name into the shared configuration.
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
import com.beltelio.presentation.common.showSoftKeyboard
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepFirstnameBinding

class OnboardingStepFirstNameFragment :
    OnboardingStep(R.layout.fragment_onboarding_step_firstname) {

    private val binding by viewBinding(FragmentOnboardingStepFirstnameBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun goForward() {
        tracking.trackFirstName()
        super.goForward()
    }

    override val btnForward: Button get() = binding.btnForward

    private fun getName(binding: FragmentOnboardingStepFirstnameBinding): String {
        // Trimming with this predicate removes every leading and trailing character whose code is
        // at or below space, so control characters go as well as blanks; "  abc\t" yields "abc".
        return binding.txtFirstName.text.toString().trim { it <= ' ' }
    }

    private fun setName(binding: FragmentOnboardingStepFirstnameBinding, name: String) {
        binding.txtFirstName.setText(name)
    }

    override fun applyConfiguration(config: OnboardingConfiguration?): OnboardingConfiguration {
        // With no config, a fresh default OnboardingConfiguration is returned and the typed name
        // is dropped.
        return config?.copy(
            firstName = getName(binding)
        ) ?: OnboardingConfiguration()
    }

    private fun setupUi(binding: FragmentOnboardingStepFirstnameBinding) {
        binding.txtFirstName.showSoftKeyboard()
        binding.txtFirstName.setOnEditorActionListener(this.imeActionDoneListener)

        binding.txtFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val name = getName(binding)

                if (TextUtils.isEmpty(name)) {
                    this@OnboardingStepFirstNameFragment.disableGoForward()
                } else {
                    this@OnboardingStepFirstNameFragment.enableGoForward()
                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })

        // Restoring after the watcher is attached means setName also triggers afterTextChanged, so
        // the button state matches the restored text.
        selectPreviousValue()

    }

    private fun selectPreviousValue() {
        // Only a non-null, non-empty stored firstName is restored; otherwise the field is left as
        // it is and the button stays disabled from onViewCreated.
        currentConfiguration?.let { config ->
            config.firstName?.let { firstName ->
                firstName.takeIf { it.isNotEmpty() }?.let {
                    setName(binding, firstName)
                    enableGoForward()
                }
            }
        }
    }

}
