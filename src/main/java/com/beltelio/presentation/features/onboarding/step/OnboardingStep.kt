/*
 * Base fragment for one onboarding step, working with an OnboardingStepsFragment parent that holds
 * the shared configuration and advances the flow. Subclasses supply the forward button and
 * applyConfiguration. The base disables that button when the view is created and wires it to
 * goForward, which delegates to the parent. groupHandler and imeActionDoneListener are helpers
 * that subclasses attach to their own views to re-enable or trigger forward navigation.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration

abstract class OnboardingStep(@LayoutRes layoutResource: Int) : Fragment(layoutResource) {

    /**
     * Set from outside this class; while it is null, currentConfiguration is null and goForward
     * does nothing.
     */
    var parent: OnboardingStepsFragment? = null

    abstract val btnForward: Button?

    abstract fun applyConfiguration(config: OnboardingConfiguration?): OnboardingConfiguration?

    val tracking by lazy {
        OnboardingStepTracking(App.instance.injection.tracking(this))
    }

    val currentConfiguration: OnboardingConfiguration?
        get() = parent?.configuration

    fun disableGoForward() {
        btnForward?.isEnabled = false
    }

    fun enableGoForward() {
        btnForward?.isEnabled = true
    }

    /**
     * Gives single-choice behaviour over a LinearLayout of options: it deselects every other
     * selected child, selects the clicked view and re-enables the forward button.
     */
    fun groupHandler(group: LinearLayout): View.OnClickListener {
        return View.OnClickListener { v ->
            group.children.filter { it.id != v.id && it.isSelected }
                .forEach { it.isSelected = false }
            v.isSelected = true
            enableGoForward()
        }
    }

    val imeActionDoneListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, _ ->
            return@OnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // An empty field returns false, so Done does not advance the step. The text is
                    // trimmed here, so whitespace alone does not count as input.
                    if (!TextUtils.isEmpty(v.text.trim())) {
                        goForward()
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    false
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled until a subclass calls enableGoForward.
        disableGoForward()
        btnForward?.setOnClickListener {
            goForward()

        }
    }

    open fun goForward() {
        parent?.goForward()
    }

}
