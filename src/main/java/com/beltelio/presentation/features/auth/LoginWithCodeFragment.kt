/*
 * Shows a login screen where the user enters a fixed-length code and sees loading, success or an
 * error. Each state from the view model decides which of three panels is shown and, for the
 * enter-code state, the error styling, keyboard and network toast. Typing notifies the view model;
 * the keyboard's Done action, or a code passed in the navigation arguments, submits the code for
 * checking. States are collected only while the view is at least STARTED.
 */
package com.beltelio.presentation.features.auth

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.showSoftKeyboard
import com.beltelio.presentation.features.auth.LoginWithCodeViewState.EnterCode
import com.beltelio.presentation.features.auth.LoginWithCodeViewState.Loading
import com.beltelio.presentation.features.auth.LoginWithCodeViewState.Success
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentLoginWithCodeBinding
import de.beltelio.app.beltelio.databinding.IncludeLoginWithCodeEnterCodeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginWithCodeFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_login_with_code) {

    private val binding by viewBinding(FragmentLoginWithCodeBinding::bind)

    private val viewModel: LoginWithCodeViewModel by viewModel { provideLoginWithCodeViewModel() }
    private val navArgs: LoginWithCodeFragmentArgs by navArgs()

    /**
     * collectLatest cancels the handling of a state that is still running when a newer one
     * arrives. Panel visibility is updated for every state, but the enter-code widgets are updated
     * only for EnterCode.
     */
    private suspend fun collectScreenState() {
        viewModel.stateFlow.collectLatest { state ->
            setScreenVisibility(binding, state)

            // Update Ui
            if (state is EnterCode) binding.includeEnterCode.setEnterCodeUi(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding, activity as AppCompatActivity)
        binding.includeEnterCode.setEditCodeListeners()
        binding.includeEnterCode.setCodeLength()

        // repeatOnLifecycle on the view's lifecycle starts a new collection each time the view
        // reaches STARTED and cancels it on STOP, so no UI updates reach a stopped view.
        lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectScreenState() } }

        // Get deep link code from navigation args (for deeplinks)
        val deepLinkCode = navArgs.code
        // setText fires the TextWatcher, so codeTextChanged reaches the view model before
        // checkCode. This runs on every view creation while the argument is present.
        if (deepLinkCode != null) {
            // Pre-fill the code and automatically validate it
            binding.includeEnterCode.editCode.setText(deepLinkCode)
            viewModel.checkCode(deepLinkCode)
        }

        // The provider is tied to the view lifecycle and only active while RESUMED; the home
        // button navigates up.
        requireActivity().addMenuProvider(HomeMenuProvider { findNavController().navigateUp() }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun IncludeLoginWithCodeEnterCodeBinding.setCodeLength() {
        txtTitle.text = string(R.string.login_with_code_title, CODE_LENGTH)
        editCode.hint = "X".repeat(CODE_LENGTH)
        // LengthFilter trims typed or pasted input to six characters.
        editCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CODE_LENGTH))
    }

    private fun IncludeLoginWithCodeEnterCodeBinding.setEditCodeListeners() {
        editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every change, including text set from code, so the view model hears
                // about each edit.
                viewModel.codeTextChanged()
            }
        })
        // Submit the entered code on the IME_ACTION_DONE keyboard action
        editCode.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Empty input is ignored, but a code shorter than six characters is still
                // submitted. Returning false leaves the action unconsumed so the default Done
                // handling still runs.
                if (v.text.isNotEmpty()) viewModel.checkCode(v.text.toString())
            }
            return@setOnEditorActionListener false
        }
    }

    private fun IncludeLoginWithCodeEnterCodeBinding.setEnterCodeUi(state: EnterCode) {
        updateErrorCodeUi(this, state.showIncorrectCode)
        // The keyboard request is posted to the field with a 200 ms delay. The toast appears again
        // each time a state with showErrorToast arrives.
        if (state.showKeyboard) editCode.postDelayed({ editCode.showSoftKeyboard() }, 200)
        if (state.showErrorToast) Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
    }

    private fun setScreenVisibility(fragmentBinding: FragmentLoginWithCodeBinding, state: LoginWithCodeViewState) {
        // isInvisible hides a panel but keeps its layout space; each panel is visible only for its
        // matching state.
        fragmentBinding.includeEnterCode.root.isInvisible = state !is EnterCode
        fragmentBinding.includeSuccess.root.isInvisible = state !is Success
        fragmentBinding.viewLoading.root.isInvisible = state !is Loading
    }

    private fun setupToolbar(fragmentBinding: FragmentLoginWithCodeBinding, controller: AppCompatActivity) {
        controller.setSupportActionBar(fragmentBinding.toolbar)
        controller.supportActionBar?.setDisplayShowTitleEnabled(false)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.setHomeAsCloseBlack()
    }

    private fun updateErrorCodeUi(
        enterCodeBinding: IncludeLoginWithCodeEnterCodeBinding,
        showIncorrectCode: Boolean
    ) {
        // Error styling is red text on a red background at alpha 26 of 255 (about 10%); otherwise
        // dark gray text on an opaque gray background.
        val codeColor = if (showIncorrectCode) R.color.alert_red else de.beltelio.app.beltelio.R.color.gray_dark
        val codeBackground = if (showIncorrectCode) R.color.alert_red else R.color.gray
        val backgroundAlpha = if (showIncorrectCode) ALPHA_TEN else ALPHA_FULL

        // A new rounded drawable (5 dp corners) is built on every update, so the alpha change
        // never affects a shared background.
        val drawable = PaintDrawable(enterCodeBinding.color(codeBackground))
        drawable.setCornerRadius(enterCodeBinding.dp(5).toFloat())
        drawable.alpha = backgroundAlpha
        enterCodeBinding.editCode.background = drawable
        enterCodeBinding.editCode.setTextColor(enterCodeBinding.color(codeColor))
        enterCodeBinding.txtError.isVisible = showIncorrectCode
        if (showIncorrectCode) {
            // The shake replays each time an incorrect-code state arrives.
            val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
            enterCodeBinding.txtError.startAnimation(shake)
        }
    }

    /**
     * Alpha values run from 0 to 255.
     */
    private companion object {
        const val CODE_LENGTH = 6
        const val ALPHA_FULL = 255
        const val ALPHA_TEN = 26
    }
}
