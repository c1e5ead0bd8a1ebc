/*
 * Renders one WhatsNew entry as a pager page and handles its continue button. newInstance puts the
 * entry into the fragment arguments, and onViewCreated reads it back and applies each optional
 * part, treating a zero resource id or zero alpha as not set. It also keeps any continue intent in
 * a field. A click on the button starts that intent, if there is one, and then finishes the
 * controller.
 */
package de.beltelio.app.beltelio.ui.billing

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.billing.support.WhatsNew
import de.beltelio.app.beltelio.util.resources.drawable.Draw

class WhatsNewFragment : BaseFragment<WhatsNewActivity>() {

    @BindView(R.id.txt_content) lateinit var txtContent: TextView
    @BindView(R.id.img_background) lateinit var imgBackground: ImageView
    @BindView(R.id.img_gradient) lateinit var imgGradient: ImageView
    @BindView(R.id.btn_continue) lateinit var btnContinue: Button
    @BindView(R.id.img_icon) lateinit var imgIcon: ImageView
    @BindView(R.id.txt_title) lateinit var txtTitle: TextView

    private var intentForContinueButton: Intent? = null

    override val viewLayoutId: Int
        get() = R.layout.fragment_whats_new

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must come from newInstance, because a missing entry makes this cast throw.
        val wn = arguments?.getSerializable(ARG_WHATS_NEW) as WhatsNew

        imgBackground.setImageResource(wn.backgroundResId)
        // A zero alpha means the layout's own alpha is kept rather than the image being hidden.
        if (wn.backgroundAlpha != 0f) imgBackground.alpha = wn.backgroundAlpha
        txtContent.setText(wn.contentResId)

        wn.iconResId?.let {
            imgIcon.visibility = View.VISIBLE
            val configurator = Draw.loadVector(it).colorRes(R.color.primaryText)
            configurator.into(imgIcon)
        }

        if (wn.titleResId != 0) {
            txtTitle.visibility = View.VISIBLE
            txtTitle.setText(wn.titleResId)
        }

        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift.
        btnContinue.visibility = if (wn.continueButton) View.VISIBLE else View.INVISIBLE
        btnContinue.setText(if (wn.continueButtonStringRes == 0) R.string.continue_to_beltelio
            else wn.continueButtonStringRes)
        intentForContinueButton = wn.getIntentForContinue()

        // When only one overlay colour is set, use it for both ends of the gradient
        val startColor = if (wn.overlayColorStartResId != 0) wn.overlayColorStartResId else 0
        val endColor = if (wn.overlayColorEndResId != 0) wn.overlayColorEndResId else 0
        val start = if (startColor == 0 && endColor != 0) endColor else startColor
        // For example, start 0 and end X gives a gradient from X to X, start A and end 0 gives A
        // to A, and both 0 hides the gradient view below.
        val end = if (endColor == 0) start else endColor
        if (start != 0) {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    ContextCompat.getColor(getContext()!!, start),
                    ContextCompat.getColor(getContext()!!, end)
                )
            )
            imgGradient.setImageDrawable(gradient)
        } else {
            imgGradient.visibility = View.GONE
        }
    }

    @OnClick(R.id.btn_continue) internal fun onCloseClicked() {
        // With no controller the click is ignored; otherwise the next screen is launched before
        // this one closes.
        val controller = controller ?: return
        intentForContinueButton?.let { controller.startActivity(it) }
        controller.finish()
    }

    companion object {
        private const val ARG_WHATS_NEW = "arg_whats_new"
        @JvmStatic
        fun newInstance(config: WhatsNew) = WhatsNewFragment().apply {
            // Arguments survive fragment recreation, so onViewCreated can read the entry again
            // after a configuration change.
            arguments = Bundle(1).apply {
                putSerializable(ARG_WHATS_NEW, config)
            }
        }
    }
}
