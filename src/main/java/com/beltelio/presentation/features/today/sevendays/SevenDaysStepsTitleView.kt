/*
 * A fixed header view that only inflates its layout into itself and has no data to bind.
 */
package com.beltelio.presentation.features.today.sevendays

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import de.beltelio.app.beltelio.R

class SevenDaysStepsTitleView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_seven_days_steps_title, this)
    }
}
