/*
 * Number entry made of a picker for the whole part and an optional picker for one decimal digit,
 * plus a unit label and a tinted selection band. setup seeds the pickers from a
 * VitalsConfigurator's last value and range, and getValue joins them into one integer. Views are
 * bound at construction and released when the view leaves the window.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CustomNumberPicker;
import de.beltelio.app.beltelio.components.configurator.VitalsConfigurator;

public class EditDecimalView extends FrameLayout {

    @BindView(R.id.list_integer) CustomNumberPicker integerPicker;
    @BindView(R.id.list_decimal) CustomNumberPicker decimalPicker;
    @BindView(R.id.txt_decimal) TextView txtDecimal;
    @BindView(R.id.txt_unit) TextView txtUnit;
    @BindView(R.id.view_selection) View selection;

    private Unbinder unbinder;
    private boolean showDecimal;

    public EditDecimalView(@NonNull Context context) {
        super(context);
        init();
    }

    public EditDecimalView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EditDecimalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addView(inflate(getContext(), R.layout.item_edit_decimal, null));
        unbinder = ButterKnife.bind(this);
    }

    public void setup(@NonNull VitalsConfigurator configurator, @ColorInt int selectionColor, boolean showDecimal) {
        this.showDecimal = showDecimal;
        int value = (int) configurator.getLastValue();
        // Splits off the tenths: 72.34 gives 72 and round(3.4) = 3.
        int dec = Math.round((configurator.getLastValue() - value) * 10);
        // Rounding can reach 10. For example, 72.96 gives round(9.6) = 10, so the whole part
        // carries to 73 with tenths 0.
        if (dec == 10) {
            value++;
            dec = 0;
        }
        integerPicker.setup(configurator.getMinimum(), configurator.getMaximum(), value);
        txtUnit.setText(configurator.getUnitRes());
        if (showDecimal) {
            decimalPicker.setup(0, 9, dec);
        } else {
            txtDecimal.setVisibility(View.GONE);
            decimalPicker.setVisibility(View.GONE);
        }
        selection.setBackgroundColor(selectionColor);
        // Alpha 20 of 255 overrides the color's own alpha and leaves a faint band.
        selection.getBackground().setAlpha(20);
    }

    /**
     * With decimals the result is scaled by 1000, so 72 and 5 give 72000 + 500 = 72500. Without
     * decimals the whole part is returned as it is, and a null whole part yields null.
     */
    public Integer getValue() {
        Integer iv = integerPicker.getValue();
        Integer dv = decimalPicker.getValue();
        Integer iPart = iv;
        if (iv != null) {
            if (showDecimal) {
                iPart = iv * 1000;
                if (dv != null) {
                    iPart += dv * 100;
                }
            }
        }
        return iPart;
    }

    /**
     * Repeat calls return early because the binder is cleared. After the first call the bound
     * fields are null, so setup and getValue must not follow it.
     */
    public void release() {
        if (unbinder == null) return;
        integerPicker.release();
        decimalPicker.release();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

}
