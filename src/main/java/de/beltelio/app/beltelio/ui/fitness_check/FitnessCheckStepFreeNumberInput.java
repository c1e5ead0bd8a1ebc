/*
 * Input screen where the user types a whole number as the step's result. The current step's input
 * title labels the field, and the soft keyboard opens when the view is created. The keyboard is
 * hidden again when handleResultSaved is called. getResult turns the typed text into an Integer.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.SoftKeyboard;

public class FitnessCheckStepFreeNumberInput extends FitnessCheckStepInputFragment {

    @BindView(R.id.text_insert_number)
    TextView textInsertNumber;

    @BindView(R.id.edit_insert_number)
    EditText editInsertNumber;

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects the current step to carry an input with a title.
        textInsertNumber.setText(getController().getCurrentStep().getInput().getTitle());
        SoftKeyboard.show(editInsertNumber);
    }

    @Override
    Integer getResult() {
        // Empty text gives null, meaning there is no result. "12" gives 12, while non-numeric or
        // out-of-range text makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(editInsertNumber.getText())) {
            return Integer.valueOf(editInsertNumber.getText().toString());
        }

        return null;
    }

    @Override
    void handleResultSaved() {
        // Closes the keyboard that was opened in onViewCreated.
        SoftKeyboard.hide(editInsertNumber);
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_fitness_check_step_free_number_input;
    }

    @Override
    protected boolean showBottomBar() {
        return true;
    }
}
