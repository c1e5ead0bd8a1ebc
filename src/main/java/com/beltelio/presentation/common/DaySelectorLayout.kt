/*
 * Layout of circular toggle buttons, one per week day, which the user checks to pick a set of
 * days. The init block lays a ConstraintLayout Flow across the full width and adds one toggle per
 * day from weekDays for the system locale, keeping each in dayToggleButtons by DayOfWeek. Every
 * click republishes the checked days through selectedDaysLiveData. initialize sets the checked
 * days and rebuilds the backgrounds with a given colour before publishing the same list.
 * Backgrounds are state lists of inset circles: the colour when checked, gray when unchecked and a
 * colour derived from it while pressed.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beltelio.common.utils.weekDays
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.entities.resourceIdentifier
import com.beltelio.presentation.entities.shortName
import com.beltelio.shared.R
import java.time.DayOfWeek
import kotlin.jvm.JvmOverloads

class DaySelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Both values are in dp and go through dp() before use.
         */
        private const val BUTTON_SIZE = 48
        private const val BUTTON_PADDING = 8
    }

    /**
     * mutableMapOf keeps insertion order, so selectedDays lists days in the order weekDays
     * returned them.
     */
    private val dayToggleButtons = mutableMapOf<DayOfWeek, ToggleButton>()
    private val _selectedDaysLiveData = MutableLiveData<List<DayOfWeek>>()
    /**
     * Only the read-only LiveData is exposed; the private mutable one is written solely by this
     * layout.
     */
    val selectedDaysLiveData: LiveData<List<DayOfWeek>> = asLiveData(_selectedDaysLiveData)

    init {
        val flow = createFlow()
        addView(flow, createFlowLayoutParams())

        val days = weekDays(App.systemLocale)
        // Each toggle is created with this themed context so its text takes the style's
        // attributes.
        val wrapperDrawable = ContextThemeWrapper(context, R.style.Beltelio_Headline6_Bold_Uppercase)
        days.forEach {
            val view = createToggle(it, wrapperDrawable)
            // The toggle must be a child of this layout with a fixed square size, and the Flow
            // only references it to position it, so both addView calls are needed.
            addView(view, dp(BUTTON_SIZE), dp(BUTTON_SIZE))
            flow.addView(view)
            dayToggleButtons[it] = view
        }
    }

//
// PRIVATE METHODS
//

    private fun createBackground(programColor: Int): StateListDrawable {
        // Pressed colour comes from ColorHelper with a factor of 1.2.
        val buttonClickedColor = ColorHelper.applyFactorToColorValue(programColor, 1.2f)
        val customCheckOnPressedBackground =
            InsetDrawable(createCircle(programColor), 1)
        val customCheckOffPressedBackground =
            InsetDrawable(createCircle(color(R.color.gray)), 1)
        val customClickedBackground = InsetDrawable(createCircle(buttonClickedColor), 1)

        val stateDrawable = StateListDrawable()
        // A StateListDrawable uses the first matching entry, so pressing shows the clicked circle
        // whether or not the toggle is checked; the empty set at the end is the fallback for
        // unchecked and unpressed.
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), customClickedBackground)
        stateDrawable.addState(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            customClickedBackground
        )
        stateDrawable.addState(
            intArrayOf(android.R.attr.state_checked, -android.R.attr.state_pressed),
            customCheckOnPressedBackground
        )
        stateDrawable.addState(intArrayOf(), customCheckOffPressedBackground)
        return stateDrawable
    }

    private fun createCircle(color: Int): ShapeDrawable {
        val circle = ShapeDrawable(OvalShape())
        circle.paint.color = color
        return circle
    }

    private fun createFlow(): Flow {
        return Flow(context).apply {
            val margin = dp(BUTTON_PADDING)
            // Zero biases with packed chains keep the buttons grouped at the top-start, and
            // WRAP_CHAIN starts new rows when they don't fit.
            setHorizontalBias(0f)
            setHorizontalGap(margin)
            setHorizontalStyle(Flow.CHAIN_PACKED)
            setVerticalBias(0f)
            setVerticalGap(margin)
            setVerticalStyle(Flow.CHAIN_PACKED)
            setVerticalAlign(Flow.VERTICAL_ALIGN_TOP)
            setWrapMode(Flow.WRAP_CHAIN)
            val deviceIsTablet = context.deviceIsTablet
            // On phones at most five buttons fit in a row, so seven days wrap as five plus two;
            // tablets wrap only by width.
            if (!deviceIsTablet) {
                setMaxElementsWrap(5)
            }
        }
    }

    private fun createFlowLayoutParams(): ConstraintLayout.LayoutParams {
        // Width 0 with start and end tied to the parent makes the Flow span the full width, so
        // wrapping uses the layout's width.
        return ConstraintLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // attach to the parent
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    private fun createTextColor(): ColorStateList {
        // First match wins here too: pressed or checked gives white text, anything else dark gray.
        val statesChecked = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colorsChecked = intArrayOf(
            color(de.beltelio.app.beltelio.R.color.white),
            color(de.beltelio.app.beltelio.R.color.white),
            color(de.beltelio.app.beltelio.R.color.gray_dark)
        )
        return ColorStateList(statesChecked, colorsChecked)
    }

    private fun createToggle(week: DayOfWeek, context: Context): AppCompatToggleButton {
        return AppCompatToggleButton(context).apply {
            // Flow references views by id, so each toggle needs its own id before flow.addView
            // runs.
            id = week.resourceIdentifier
            setText(week.shortName)
            // textOn and textOff get the same label so toggling never changes the shown text.
            textOn = string(week.shortName)
            textOff = string(week.shortName)
            setTextColor(createTextColor())
            // No state list animator and zero elevation keep the button flat with no press shadow.
            stateListAnimator = null
            val programColor = color(de.beltelio.app.beltelio.R.color.primary03)
            background = createBackground(programColor)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            elevation = 0f
            maxLines = 1
            // The toggle has already flipped its checked state when the listener runs, so
            // selectedDays includes this click.
            setOnClickListener {
                _selectedDaysLiveData.value = selectedDays
            }
        }
    }

    /**
     * Recomputed on each read from the toggles' checked states.
     */
    val selectedDays get() = dayToggleButtons.filter { it.value.isChecked }.map { it.key }

    /**
     * Days not in the list end up unchecked, and every toggle gets a new background in
     * selectedColor; setChecked fires no click listener, so nothing is published until the end.
     */
    fun initialize(selectedColor: Int, selectedDays: List<DayOfWeek> = emptyList()) {
        dayToggleButtons.forEach {
            it.value.setChecked(selectedDays.contains(it.key))
            it.value.background = createBackground(selectedColor)
        }
        // this.selectedDays is the property, not the parameter, so the published list is read back
        // from the toggles.
        _selectedDaysLiveData.value = this.selectedDays
    }
}
