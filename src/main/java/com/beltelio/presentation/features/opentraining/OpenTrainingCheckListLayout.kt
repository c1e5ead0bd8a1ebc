/*
 * Builds a vertical list of styled checkboxes under a title, one per item, pre-checking items
 * found in the given set. Every box's listener routes into checkChanged. That method clears
 * conflicting radio-style selections and then reports every item with its current checked flag to
 * the caller.
 */
package com.beltelio.presentation.features.opentraining

import android.annotation.SuppressLint
import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import de.beltelio.app.beltelio.R

@SuppressLint("ViewConstructor")
class OpenTrainingCheckListLayout<T : OpenTrainingItem>(
    context: Context,
    itemList: OpenTrainingItemList<T>,
    checkedItems: Set<T?>,
    private val onItemsChecked: (items: List<Pair<Boolean, T>>) -> Unit
) : LinearLayout(context, null, 0) {

    /**
     * Each checkbox is paired with its item in display order, so the reported list follows
     * itemList.items.
     */
    private val checkBoxItems = mutableListOf<Pair<CheckBox, T>>()

    init {
        orientation = VERTICAL
        // The title gets a 20dp bottom margin; checkboxes get none.
        addView(createTitle(itemList.titleRes), createLayoutParams(dp(20)))
        itemList.items.forEach { item ->
            val checkBox = createCheckBox(item.text.toString(context)).apply {
                // The initial state is set before the listener is attached, so pre-checked items
                // do not trigger onItemsChecked during construction.
                isChecked = checkedItems.contains(item)
                setOnCheckedChangeListener { buttonView, isChecked ->
                    checkChanged(
                        clickedCheckBox = buttonView,
                        checked = isChecked,
                        clickedIsRadioButton = item.isRadioButton
                    )
                }
            }
            addView(checkBox, createLayoutParams())
            checkBoxItems.add(Pair(checkBox, item))
        }
    }

    /**
     * Clearing another box here fires that box's listener, so this method re-enters with checked
     * false, which clears nothing and only reports. One click can therefore call onItemsChecked
     * more than once.
     */
    private fun checkChanged(clickedCheckBox: CompoundButton, checked: Boolean, clickedIsRadioButton: Boolean) {
        checkBoxItems.forEach {
            val checkBox = it.first
            val item = it.second
            // Checking a radio item clears every other checked box, radio or plain.
            if (clickedIsRadioButton && checked && checkBox.isChecked && clickedCheckBox != checkBox) {
                checkBox.isChecked = false
            }
            // Checking any box also clears other checked radio items; e.g. with radio A checked,
            // ticking plain B unchecks A, while plain boxes stay checked together.
            if (item.isRadioButton && checked && checkBox.isChecked && clickedCheckBox != checkBox) {
                checkBox.isChecked = false
            }
        }
        // All items are reported, unchecked ones too, each paired with its checked flag.
        onItemsChecked(
            checkBoxItems.map {
                Pair(it.first.isChecked, it.second)
            }
        )
    }

    private fun createCheckBox(text: String) =
        AppCompatCheckBox(ContextThemeWrapper(context, R.style.Beltelio_CheckBox_OpenTraining)).also { checkBox ->
            checkBox.setTextColor(checkBox.color(R.color.gray_dark))
            checkBox.text = text
        }

    /**
     * bottomPadding is applied as a bottom margin, not as padding.
     */
    private fun createLayoutParams(bottomPadding: Int = 0) =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, bottomPadding)
        }

    private fun createTitle(@StringRes titleRes: Int) =
        AppCompatTextView(context).also { textView ->
            TextViewCompat.setTextAppearance(textView, com.beltelio.shared.R.style.Beltelio_Headline3_Bold)
            textView.setTextColor(textView.color(R.color.gray_dark))
            textView.setText(titleRes)
        }
}
