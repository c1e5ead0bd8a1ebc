package com.beltelio.presentation.entities.menu

import android.content.Context

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import androidx.leanback.widget.m0_2

class HeaderMenuItem : MenuItemBase() {
    /**
     * Because getRow is overridden here, it never resolves the 0 title ID below.
     */
    override fun getRow(ordinal: Int, context: Context?): Row = m0_2(HeaderItem(""))
    override fun getTitleId() = 0
    override fun showGradientOverlay() = false
}
