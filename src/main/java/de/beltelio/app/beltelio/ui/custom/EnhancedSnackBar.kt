/*
 * Holds the settings for a colored Snackbar, and builds a fresh Snackbar from them on each call to
 * show. Changes to the public properties between calls therefore take effect on the next show.
 */
package de.beltelio.app.beltelio.ui.custom

import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.view.View

import de.beltelio.app.beltelio.R

/**
 * Allows to create colored and actionable [Snackbar]s
 **/
class EnhancedSnackBar(private val parentView: View, private var titleRes: Int) {

    var duration: Int = Snackbar.LENGTH_LONG
    /**
     * Keyed by string resource, so adding the same text twice keeps only the later listener.
     */
    var actions: MutableMap<Int, View.OnClickListener> = mutableMapOf()
    var actionColorRes: Int = R.color.white
    var backgroundDrawableRes: Int = R.drawable.gradient_recipe

    private var snackbar: Snackbar? = null

    fun addAction(@StringRes stringRes: Int, listener: View.OnClickListener) {
        actions[stringRes] = listener
    }

    private fun createSnackBar() {

        snackbar = Snackbar.make(parentView, titleRes, duration)
        snackbar?.let {
            it.setActionTextColor(ContextCompat.getColor(parentView.context, actionColorRes))
            // The cast assumes the Snackbar's root view is a SnackbarLayout, whose background is
            // replaced with the drawable.
            val view = it.view as Snackbar.SnackbarLayout
            view.background = AppCompatResources.getDrawable(parentView.context, backgroundDrawableRes)

            // A Snackbar has a single action button, so each setAction replaces the previous one;
            // with the insertion-ordered map from mutableMapOf, the last action added is the one
            // shown.
            for ((stringRes, listener) in actions) {
                it.setAction(stringRes, listener)
            }
        }
    }

    fun show() {
        createSnackBar()
        snackbar?.run {
            show()
        }
    }
}
