/*
 * Shows a leanback guided-step dialog built from the title, message, labels and actions held by a
 * DialogRenderer. setDialogRenderer must be called before show, because show does nothing while no
 * renderer is set. The renderer's activity both receives the actions through DialogWizardCallbacks
 * and hosts the fragment.
 */
package com.beltelio.presentation.features.popup

import androidx.leanback.app.GuidedStepSupportFragment

import com.beltelio.presentation.common.dialog.DialogRenderer
import com.beltelio.presentation.common.dialog.PlatformDialog
import com.beltelio.presentation.features.basewizard.DialogWizardCallbacks
import com.beltelio.presentation.features.basewizard.DialogWizardFragment

/* Class in charge of renders o dialog in an Android App */
class AlertDialogRenderer private constructor() : PlatformDialog {

    /**
     * Null until setDialogRenderer is called; show skips all work while it stays null.
     */
    private var dialogRenderer: DialogRenderer? = null

    override fun setDialogRenderer(dialogRenderer: DialogRenderer) {
        this.dialogRenderer = dialogRenderer
    }

    override fun show() {
        dialogRenderer?.let { renderer ->
            val dialogFragment = DialogWizardFragment.newInstance(
                renderer.title,
                renderer.message,
                renderer.positiveActionLabel,
                renderer.negativeActionLabel,
                renderer.neutralActionLabel
            )
            // Setup interaction
            val callbacks = renderer.getActivity() as DialogWizardCallbacks
            // Only non-null actions are registered. The activity is cast with as, so an activity
            // that does not implement DialogWizardCallbacks makes show throw ClassCastException.
            renderer.positiveAction?.let { callbacks.setPositiveDialogAction(it) }
            renderer.negativeAction?.let { callbacks.setNegativeDialogAction(it) }
            renderer.neutralAction?.let { callbacks.setNeutralDialogAction(it) }
            // Screen render
            GuidedStepSupportFragment.add(renderer.getActivity().supportFragmentManager, dialogFragment)
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here, typed as PlatformDialog.
         */
        fun newInstance(): PlatformDialog {
            return AlertDialogRenderer()
        }
    }
}
