/*
 * A menu entry shown as a section divider: it returns a SectionRow instead of the base class's
 * PageRow, uses 0 as its title id and has no overlay.
 */
package com.beltelio.presentation.entities.menu

import androidx.leanback.widget.SectionRow
import android.content.Context

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row

class HeaderMenuItem : MenuItemBase() {
    override fun getRow(ordinal: Int, context: Context?): Row = SectionRow(HeaderItem(""))
    override fun getTitleId() = 0
    override fun showGradientOverlay() = false
}
