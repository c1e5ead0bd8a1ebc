package com.beltelio.presentation.features.basewizard

import android.content.DialogInterface

/**
 * The host activity implements this. DialogWizardFragment forwards its button clicks here and
 * throws if the host does not implement it.
 */
interface DialogWizardCallbacks {

    /**
     * Set a callback that will be invoked, if action is clicked.
     */
    fun setPositiveDialogAction(action: DialogInterface.OnClickListener)

    /**
     * Call positive action callback.
     */
    fun onPositiveDialogActionClicked()

    /**
     * Set a callback that will be invoked, if action is clicked.
     */
    fun setNeutralDialogAction(action: DialogInterface.OnClickListener)

    /**
     * Call neutral action callback.
     */
    fun onNeutralDialogActionClicked()

    /**
     * Set a callback that will be invoked, if action is clicked.
     */
    fun setNegativeDialogAction(action: DialogInterface.OnClickListener)

    /**
     * Call negative action callback.
     */
    fun onNegativeDialogActionClicked()
}
