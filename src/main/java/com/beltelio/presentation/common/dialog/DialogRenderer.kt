/*
 * Holds the title, message, button labels and listeners for one dialog and hands them to a
 * PlatformDialog for display. The fields can be set through the constructor or through chained
 * builder methods, and each builder method returns this same instance. Overloads that take a
 * resource id resolve the text through App.context when the method runs, not when the dialog
 * appears. Kotlin lambdas are wrapped into DialogInterface listeners. show() registers this
 * renderer with the platform dialog and then asks it to display.
 */
package com.beltelio.presentation.common.dialog

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.beltelio.presentation.app.App

class DialogRenderer constructor(
    private val activity: FragmentActivity,
    private val platformDialog: PlatformDialog,
    var title: String? = null,
    var message: String? = null,
    var positiveActionLabel: String? = null,
    var positiveAction: DialogInterface.OnClickListener? = null,
    var negativeActionLabel: String? = null,
    var negativeAction: DialogInterface.OnClickListener? = null,
    var neutralActionLabel: String? = null,
    var neutralAction: DialogInterface.OnClickListener? = null,
    var cancelListener: DialogInterface.OnCancelListener? = null
) {
    public fun show() {
        // Registration comes first so the platform dialog already holds this renderer, with every
        // field set so far, when show() runs.
        platformDialog.setDialogRenderer(this)
        platformDialog.show()
    }

    /**
     * The only way outside code can reach the private activity, for example a PlatformDialog
     * implementation that needs a host.
     */
    public fun getActivity() = activity

    public fun title(title: String): DialogRenderer {
        this.title = title
        return this
    }

    /**
     * formatArgs are spread into getString, so with getString(id, 3) a "%d" placeholder becomes
     * "3". With no args the plain string is returned.
     */
    public fun title(@StringRes resId: Int, vararg formatArgs: Any): DialogRenderer {
        title = App.context.getString(resId, *formatArgs)
        return this
    }

    public fun message(@StringRes resId: Int, vararg formatArgs: Any): DialogRenderer {
        message = App.context.getString(resId, *formatArgs)
        return this
    }

    /**
     * Both the label and the listener replace earlier values. A null action stores a null listener
     * but still sets the label.
     */
    public fun positiveAction(positiveActionLabel: String, positiveAction: (() -> Unit)?): DialogRenderer {
        this.positiveActionLabel = positiveActionLabel
        this.positiveAction = createClickListener(positiveAction)
        return this
    }

    public fun positiveAction(@StringRes resId: Int, positiveAction: (() -> Unit)?): DialogRenderer {
        return positiveAction(App.context.getString(resId), positiveAction)
    }

    public fun negativeAction(negativeActionLabel: String, negativeAction: (() -> Unit)?): DialogRenderer {
        this.negativeActionLabel = negativeActionLabel
        this.negativeAction = createClickListener(negativeAction)
        return this
    }

    /**
     * Returns null for a null action. Otherwise it returns a listener that ignores the dialog and
     * button-index arguments and only runs the lambda.
     */
    private fun createClickListener(action: (() -> Unit)?) = action?.let { DialogInterface.OnClickListener { _, _ -> it() } }

    public fun negativeAction(@StringRes resId: Int, negativeAction: (() -> Unit)?): DialogRenderer {
        return negativeAction(App.context.getString(resId), negativeAction)
    }

    public fun neutralAction(neutralActionLabel: String, neutralAction: (() -> Unit)?): DialogRenderer {
        this.neutralActionLabel = neutralActionLabel
        this.neutralAction = createClickListener(neutralAction)
        return this
    }

    public fun neutralAction(@StringRes resId: Int, neutralAction: (() -> Unit)?): DialogRenderer {
        return neutralAction(App.context.getString(resId), neutralAction)
    }

    public fun cancelListener(cancelAction: (() -> Unit)?): DialogRenderer {
        // Same wrapping as createClickListener, but for cancellation. A null action clears any
        // earlier cancel listener.
        cancelListener = cancelAction?.let { DialogInterface.OnCancelListener { _ -> it() } }
        return this
    }
}
