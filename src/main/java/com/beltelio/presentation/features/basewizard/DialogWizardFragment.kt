/*
 * Shows a leanback guided step as a confirmation dialog: the title and message form the guidance,
 * and up to three actions carry the button labels. All texts live in the fragment's argument
 * bundle instead of fields, so they survive recreation of the fragment. Clicks are not handled
 * here; they are forwarded to the hosting controller through DialogWizardCallbacks, which decides
 * what each button does.
 */
package com.beltelio.presentation.features.basewizard

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.beltelio.presentation.common.extensions.createGuidance

class DialogWizardFragment : BaseConfiguratorWizardFragment<BaseWizardActivity<Any>, Any>() {

    // Stored in the fragment arguments.
    private var title: String
        get() = requireArguments().getString(TITLE, "")
        set(value) {
            // requireArguments throws when no bundle is attached, so every setter depends on
            // newInstance attaching one first.
            requireArguments().putString(TITLE, value)
        }

    // Stored in the fragment arguments.
    private var message: String?
        get() = requireArguments().getString(MESSAGE)
        set(value) {
            requireArguments().putString(MESSAGE, value)
        }

    /**
     * Labels are nullable; a null positive or negative label still yields a button, only without a
     * title.
     */
    private var positiveActionLabel: String?
        get() = requireArguments().getString(POSITIVE_LABEL)
        set(value) {
            requireArguments().putString(POSITIVE_LABEL, value)
        }

    private var negativeActionLabel: String?
        get() = requireArguments().getString(NEGATIVE_LABEL)
        set(value) {
            requireArguments().putString(NEGATIVE_LABEL, value)
        }

    private var neutralActionLabel: String?
        get() = requireArguments().getString(NEUTRAL_LABEL)
        set(value) {
            requireArguments().putString(NEUTRAL_LABEL, value)
        }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return createGuidance(
            title = title,
            description = message
        )
    }

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {

        //TODO: We could work with string resources as well
        actions.add(
            GuidedAction.Builder(activity).id(ACTION_ID_POSITIVE.toLong()).title(positiveActionLabel).build()
        )
        actions.add(
            GuidedAction.Builder(activity).id(ACTION_ID_NEGATIVE.toLong()).title(negativeActionLabel).build()
        )

        // The neutral button is optional: it is added only for a non-null, non-empty label, so
        // passing null or an empty string gives a two-button dialog.
        neutralActionLabel?.takeIf { it.isNotEmpty() }?.let {
            actions.add(
                GuidedAction.Builder(activity).id(ACTION_ID_NEUTRAL.toLong()).title(it).build()
            )
        }
    }

    /**
     * ID 1 goes to the positive callback and 3 to the neutral one; every other ID, including the
     * negative button's 2, goes to the negative callback. A controller that does not implement
     * DialogWizardCallbacks makes this throw IllegalStateException.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        (controller as? DialogWizardCallbacks)?.apply {
            when (action.id) {
                ACTION_ID_POSITIVE.toLong() -> onPositiveDialogActionClicked()
                ACTION_ID_NEUTRAL.toLong() -> onNeutralDialogActionClicked()
                else -> onNegativeDialogActionClicked()
            }
        } ?: error("Controller has to implement DialogWizardCallbacks. Controller was $controller")
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val POSITIVE_LABEL = "POSITIVE_LABEL"
        private const val NEGATIVE_LABEL = "NEGATIVE_LABEL"
        private const val NEUTRAL_LABEL = "NEUTRAL_LABEL"

        private const val ACTION_ID_POSITIVE = 1
        private const val ACTION_ID_NEGATIVE = 2
        private const val ACTION_ID_NEUTRAL = 3

        fun newInstance(
            title: String?,
            message: String?,
            positiveActionLabel: String?,
            negativeActionLabel: String?,
            neutralActionLabel: String?
        ): DialogWizardFragment {
            return DialogWizardFragment().apply {
                // The bundle has to be attached before the property setters run, because each
                // setter writes into requireArguments().
                arguments = Bundle()
                // A null title is stored as an empty string, the same value the getter returns for
                // a missing key.
                this.title = title ?: ""
                this.message = message
                this.positiveActionLabel = positiveActionLabel
                this.negativeActionLabel = negativeActionLabel
                this.neutralActionLabel = neutralActionLabel
            }
        }
    }
}
