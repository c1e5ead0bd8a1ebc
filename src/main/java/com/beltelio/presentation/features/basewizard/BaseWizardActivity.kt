/*
 * Hosts wizard fragments in one container and holds the shared state they read through their
 * controller: configurator, titles, background colour and image URL. Dialog steps register
 * positive, neutral and negative listeners through the setters. The matching click method later
 * runs the stored listener or, if none was set, falls back to back navigation. onCreate must have
 * run before networkUI is used, because it is lateinit and created there.
 */
package com.beltelio.presentation.features.basewizard

import android.content.DialogInterface
import android.os.Bundle
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import de.beltelio.app.beltelio.R
import java.net.URL

abstract class BaseWizardActivity<CONFIGURATOR> : BaseTvActivityCompat(), DialogWizardCallbacks {

    lateinit var networkUI: WizardNetworkUI

    var configurator: CONFIGURATOR? = null
    var titleString: String? = null
    var progressTitleString: String? = null
    open var backgroundColor: Int = 0
    var imageUrl: URL? = null

    private var positiveAction: DialogInterface.OnClickListener? = null
    private var neutralAction: DialogInterface.OnClickListener? = null
    private var negativeAction: DialogInterface.OnClickListener? = null

    override fun setPositiveDialogAction(action: DialogInterface.OnClickListener) {
        this.positiveAction = action
    }

    override fun setNeutralDialogAction(action: DialogInterface.OnClickListener) {
        this.neutralAction = action
    }

    override fun setNegativeDialogAction(action: DialogInterface.OnClickListener) {
        this.negativeAction = action
    }

    override fun onPositiveDialogActionClicked() {
        // The listener gets a null dialog and 0 as the which-value; since onClick returns Unit,
        // onBackPressed runs only when no listener is stored.
        positiveAction?.onClick(null, 0) ?: onBackPressed()
    }

    override fun onNeutralDialogActionClicked() {
        neutralAction?.onClick(null, 0) ?: onBackPressed()
    }

    override fun onNegativeDialogActionClicked() {
        negativeAction?.onClick(null, 0) ?: onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        networkUI = WizardNetworkUI(this)
    }
}
