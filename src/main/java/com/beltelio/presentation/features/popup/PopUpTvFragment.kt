/*
 * Base class for popups with a title, a subtitle and up to two buttons in a fixed layout.
 * Subclasses supply the texts and the primary action. onViewCreated binds them to the views, and
 * onResume focuses the primary button so the remote can act on it at once. By default the
 * secondary button finishes the controller activity, and it hides itself when its label is null.
 */
package com.beltelio.presentation.features.popup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.extensions.replaceEscapeCharacterOnNewLines
import com.beltelio.presentation.features.base.LoaderTvActivity

import de.beltelio.app.beltelio.R

abstract class PopUpTvFragment<CONTROLLER : LoaderTvActivity> : BaseChildFragment<CONTROLLER, Fragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<Button>(R.id.btnPrimaryAction)?.requestFocus()
    }

    open fun onSecondaryActionClicked() {
        // When getController returns null, the click does nothing.
        getController()?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtTitle)?.apply {
            text = title?.replaceEscapeCharacterOnNewLines()
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        view.findViewById<TextView>(R.id.txtSubtitle)?.apply {
            text = subtitle
        }
        view.findViewById<Button>(R.id.btnPrimaryAction)?.apply {
            text = primaryActionButtonLabel
            setOnClickListener { onPrimaryActionClicked() }
        }
        view.findViewById<Button>(R.id.btnSecondaryAction)?.apply {
            // A null label hides the button with GONE so it takes no space. An empty string still
            // shows it.
            visibility = if (secondaryActionButtonLabel != null) View.VISIBLE else View.GONE
            text = secondaryActionButtonLabel
            setOnClickListener { onSecondaryActionClicked() }
        }
    }

    abstract fun onPrimaryActionClicked()

    abstract val subtitle: String?

    abstract val primaryActionButtonLabel: String?

    abstract val secondaryActionButtonLabel: String?

    override fun getViewLayoutId() = R.layout.tv_fragment_popup
}
