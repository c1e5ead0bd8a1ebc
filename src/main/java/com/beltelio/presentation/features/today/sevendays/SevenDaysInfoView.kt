/*
 * Inflates a layout holding a title and a start button, and fills them from a SevenDaysInfoData
 * whose title is always set while the button is set only when a button text is given.
 */
package com.beltelio.presentation.features.today.sevendays

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.beltelio.presentation.entities.sevendays.SevenDaysInfoData

import de.beltelio.app.beltelio.R

class SevenDaysInfoView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_seven_days_steps_info, this)
    }

    private val titleTextView: TextView = findViewById(R.id.txtTitle)
    private val startButton: Button = findViewById(R.id.btnStart)

    fun setData(data: SevenDaysInfoData) {
        titleTextView.setText(data.titleRes)
        // With a null buttonTextRes, the button's text, click action and visibility stay as they
        // were.
        data.buttonTextRes?.let {
            startButton.setText(it)
            startButton.setOnClickListener {
                data.onButtonClick.invoke()
            }
            startButton.visibility = View.VISIBLE
        }
    }
}
