/*
 * Contract for a dialog that receives a DialogRenderer with its content before show().
 */
package com.beltelio.presentation.common.dialog

interface PlatformDialog {
    fun show()
    fun setDialogRenderer(dialogRenderer: DialogRenderer)
}
