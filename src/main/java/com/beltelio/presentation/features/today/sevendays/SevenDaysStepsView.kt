/*
 * Shows two step counts, an average and today's total, each formatted with localeFormat, in a view
 * inflated from its own layout.
 */
package com.beltelio.presentation.features.today.sevendays

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.beltelio.presentation.common.extensions.localeFormat

import de.beltelio.app.beltelio.R

class SevenDaysStepsView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_seven_days_steps, this)
    }

    /**
     * The init block above runs before these initializers, so the layout is already inflated when
     * the lookups happen.
     */
    private val averageStepsTextView: TextView = findViewById(R.id.txtAverageTotal)
    private val todaysStepsTextView: TextView = findViewById(R.id.txtTodayTotal)

    fun setData(averageSteps: Int, todaysSteps: Int) {
        averageStepsTextView.text = averageSteps.localeFormat()
        todaysStepsTextView.text = todaysSteps.localeFormat()
    }
}
