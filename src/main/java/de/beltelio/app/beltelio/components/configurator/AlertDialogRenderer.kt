/*
 * Shows an AlertDialog built from a DialogRenderer: its activity, title, message, up to three
 * optional buttons and an optional cancel listener. setDialogRenderer must be called before
 * show(). Without it, show() does nothing.
 */
package de.beltelio.app.beltelio.components.configurator

import android.support.v7.app.AlertDialog

/**
 * The private constructor means instances come only from newInstance(), typed as PlatformDialog.
 */
class AlertDialogRenderer private constructor() : PlatformDialog
{
    private var dialogRenderer: DialogRenderer? = null

    companion object
    {
        fun newInstance(): PlatformDialog
        {
            return AlertDialogRenderer()
        }
    }

    override fun setDialogRenderer(dialogRenderer: DialogRenderer)
    {
        this.dialogRenderer = dialogRenderer
    }

    override fun show()
    {
        // Copied into a local so the null check allows a smart cast on the mutable property.
        val dr = dialogRenderer
        if (dr != null) {
            val builder = AlertDialog.Builder(dr.getActivity())
            builder.setTitle(dr.getTitle())
            builder.setMessage(dr.getMessage())

            // Each button is added only when its action is non-null, and its label is read only in
            // that case.
            val positiveAction = dr.getPositiveAction()
            if (positiveAction != null) {
                builder.setPositiveButton(dr.getPositiveActionLabel(), positiveAction)
            }

            val negativeAction = dr.getNegativeAction()
            if (negativeAction != null) {
                builder.setNegativeButton(dr.getNegativeActionLabel(), negativeAction)
            }

            val neutralAction = dr.getNeutralAction()
            if (neutralAction != null) {
                builder.setNeutralButton(dr.getNeutralActionLabel(), neutralAction)
            }

            val cancelListener = dr.getCancelListener()
            if (cancelListener != null) {
                builder.setOnCancelListener(cancelListener)
            }

            // Each call creates and displays a new dialog.
            builder.show()
        }
    }
}
