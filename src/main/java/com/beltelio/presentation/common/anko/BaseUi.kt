/*
 * Base for view builders that build into a given parent ViewGroup through Anko; createView runs
 * the subclass's builder and keeps the result as itemView.
 */
package com.beltelio.presentation.common.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup

import org.jetbrains.anko.AnkoContext

abstract class BaseUi(private val parent: ViewGroup) {
    val context: Context = parent.context

    /**
     * Unset until createView has run; reading it earlier throws.
     */
    lateinit var itemView: View

    fun createView(): View {
        itemView = createView(AnkoContext.create(parent.context, parent))
        return itemView
    }

    protected abstract fun createView(ui: AnkoContext<ViewGroup>): View
}
