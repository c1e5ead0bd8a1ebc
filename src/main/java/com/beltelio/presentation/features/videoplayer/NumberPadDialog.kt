/*
 * Shows a number pad dialog for typing a number of one to three digits with no leading zero. Digit
 * buttons are created in code; each digit goes through numberPressed, which enforces the length
 * and leading-zero rules. Delete removes the last digit and shows the hint again once the field is
 * empty. OK parses the text and, when a number results, passes it to the listener. Back and OK
 * both end in inputComplete, which always dismisses the dialog.
 */
package com.beltelio.presentation.features.videoplayer

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.facebook.login.R
import de.beltelio.app.beltelio.databinding.DialogNumberPadBinding

class NumberPadDialog(
    context: Context,
    hint: String,
    private val listener: NumberPadListener,
) : Dialog(context, R.style.Theme_AppCompat_Dialog) {
    companion object {
        private const val NUMBER_COUNT = 10
        private const val MAX_DIGITS = 3
    }

    private val numberButtons = mutableListOf<Button>()

    /**
     * Inflated lazily, on its first access in init.
     */
    private val binding: DialogNumberPadBinding by lazy {
        DialogNumberPadBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        binding.txtHint.hint = hint

        // Create buttons for numbers
        for (number in 1..NUMBER_COUNT) {
            // number % 10 turns 1..10 into buttons showing 1–9 and then 0. Indexes 0–4 hold 1–5,
            // and indexes 5–9 hold 6–9 and 0.
            val digit = number % NUMBER_COUNT
            val btn =
                Button(
                    ContextThemeWrapper(this.context, de.beltelio.app.beltelio.R.style.Beltelio_TV_NumberPad_Button),
                )
            btn.layoutParams = ViewGroup.LayoutParams(150, 150)
            btn.id = View.generateViewId()
            btn.text = digit.toString()
            btn.setOnClickListener { numberPressed(binding, digit) }
            numberButtons.add(btn)
            binding.layoutNumbers.addView(btn)
        }

        // Wrap focus horizontally within the first row
        numberButtons[4].nextFocusRightId = numberButtons[0].id
        numberButtons[0].nextFocusLeftId = numberButtons[4].id

        // Wrap focus horizontally within the second row
        numberButtons[9].nextFocusRightId = numberButtons[5].id
        numberButtons[5].nextFocusLeftId = numberButtons[9].id

        // Up from Delete goes to the button showing 6; up from OK goes to the one showing 0.
        binding.btnDelete.nextFocusUpId = numberButtons[5].id
        binding.btnOk.nextFocusUpId = numberButtons[9].id

        setOnKeyListener { _, keyCode, _ ->
            // Just dismiss the dialog when 'backarrow' is pressed
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                inputComplete(null)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        binding.btnDelete.setOnClickListener { onDeleteClicked() }
        binding.btnOk.setOnClickListener { onOkClicked() }
    }

    /**
     * A null result skips the listener, but the dialog is still dismissed.
     */
    private fun inputComplete(result: Int?) {
        result?.let { listener.onInputComplete(it) }
        dismiss()
    }

    private fun numberPressed(
        binding: DialogNumberPadBinding,
        number: Int,
    ) {
        // Together with the leading-zero rule below, this limits the accepted values to 1–999.
        if (binding.txtNumber.length() >= MAX_DIGITS) {
            // Only allow three digits, prevent overflows
            return
        }
        if (binding.txtNumber.length() == 0 && number == 0) {
            // Don't allow to add 0 at the beginning
            return
        }
        binding.txtNumber.append("$number")
        binding.txtHint.visibility = View.INVISIBLE
    }

    private fun onDeleteClicked() {
        val text = binding.txtNumber.text.toString()
        if (text.isNotEmpty()) {
            val newText = text.substring(0, text.length - 1)
            binding.txtNumber.setText(newText)
            if (newText.isEmpty()) {
                binding.txtHint.visibility = View.VISIBLE
            }
        }
    }

    private fun onOkClicked() {
        val result =
            try {
                // Empty text throws NumberFormatException here; it maps to null, so the dialog
                // closes without a callback.
                binding.txtNumber.text.toString().toInt()
            } catch (e: NumberFormatException) {
                null
            }
        inputComplete(result)
    }
}
