/*
 * A menu entry that exposes the supplied lambda through the callback property and shows no
 * gradient overlay.
 */
package com.beltelio.presentation.entities.menu

class CallbackMenuItem(private val titleIdRes: Int, private val cb: () -> Unit) : MenuItemBase() {
    override val callback: () -> Unit get() = cb
    override fun getTitleId() = titleIdRes
    override fun showGradientOverlay() = false

}
