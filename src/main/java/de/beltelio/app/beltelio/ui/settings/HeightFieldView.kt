/*
 * Provides a reusable height input made from a TextInputLayout and an edit text inflated into this
 * ConstraintLayout. Callers should call validateInput, which sets or clears the error and shakes
 * the field on failure, before reading the value with getHeightValue. A text watcher clears the
 * error on every edit.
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

class HeightFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.tilHeight)
    lateinit var tilHeight: TextInputLayout
    @BindView(R.id.txtHeight)
    lateinit      var txtHeight: TextInputEditText

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true returns this view itself, so the ButterKnife bind below
        // binds the fields on this instance.
        val layout = inflater.inflate(R.layout.view_height_field, this, true)
        ButterKnife.bind(layout)
        val errorHeightWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                tilHeight.error = ""
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        }
        txtHeight.addTextChangedListener(errorHeightWatcher)
    }

    /**
     * Throws NumberFormatException for empty or non-numeric text, for example "" or "1,80", so it
     * is only safe after validateInput has returned true.
     */
    fun getHeightValue():Long{
        return  txtHeight.text.toString().toLong()
    }

    fun validateInput(): Boolean {
        val parsedHeight = txtHeight.text.toString().toLongOrNull()
        val isValid: Boolean
        if (txtHeight.text.toString().isEmpty() || parsedHeight == null) {
            isValid = false
            tilHeight.error = resources.getString(R.string.error_height)
            tilHeight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        } else if (!ProfileDataType.Height.inRange(parsedHeight)) {
            // The number parsed, for example "180" gives 180, but ProfileDataType.Height.inRange
            // rejected it, so the range message is shown instead of the format message.
            isValid = false
            tilHeight.error = resources.getString(R.string.error_height_range)
            tilHeight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        } else {
            isValid = true
            // Clearing the error on success removes a message left over from an earlier failed
            // check.
            tilHeight.error = ""
        }
        return isValid
    }
}
