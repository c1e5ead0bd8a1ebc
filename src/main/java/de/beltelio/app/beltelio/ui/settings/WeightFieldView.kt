/*
 * Weight input field that inflates its own layout, binds the edit text and its wrapping layout,
 * and parses the typed text into a number for both the weight property and validateInput. Any edit
 * clears the shown error. validateInput checks the parsed value against the range of
 * ProfileDataType.Weight, then either sets the error and shakes the field or clears the error.
 */
package de.beltelio.app.beltelio.ui.settings

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils

import butterknife.BindView
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.util.inRange

class WeightFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.txt_weight) lateinit var txtWeight: TextInputEditText
    @BindView(R.id.til_weight) lateinit var tilWeight: TextInputLayout

    val weight: Double
        get() = getWeightFromString(txtWeight.text.toString())

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.view_weight_field, this, true)
        // Inflating with attachToRoot true returns this view, so the bind fills this view's
        // fields. It must finish before the listener below is added, since txtWeight and tilWeight
        // are lateinit and throw if read unset.
        ButterKnife.bind(v)

        txtWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tilWeight.error = ""
            }
        })
    }

    fun validateInput(): Boolean {
        val weight = getWeightFromString(txtWeight.text.toString())
        // For example, "72,5" is checked as 72.5, while an empty or unparsable field is checked as
        // 0.0. Whether the field passes then depends only on whether 0.0 lies in the range.
        val isWeightValid = ProfileDataType.Weight.inRange(weight)

        if (!isWeightValid) {
            tilWeight.error = resources.getString(R.string.error_weight_range)
            tilWeight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        } else {
            tilWeight.error = ""
        }

        return isWeightValid
    }

    // Accepts a comma as decimal separator; unparsable input yields 0.0
    private fun getWeightFromString(weightString: String): Double {
        val weightParsable = weightString.replace(',', '.')

        var weight = 0.0
        try {
            weight = weightParsable.toDouble()
        } catch (e: NumberFormatException) {
        }
        return weight
    }
}
