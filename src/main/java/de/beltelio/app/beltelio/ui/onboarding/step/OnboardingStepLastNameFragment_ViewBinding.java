/*
 * Binds the last-name step's views: after the base binding sets up the forward button, it looks up
 * the required txt_lastname view as an EditText, attaches a TextWatcher to it, and looks up the
 * title TextView. The view and the watcher are kept in fields so that unbind can remove exactly
 * that listener. Unbind then clears the target's fields and calls the base unbind last.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepLastNameFragment_ViewBinding extends OnboardingStep_ViewBinding {
    private OnboardingStepLastNameFragment target;

    private View view2131558694;

    private TextWatcher view2131558694TextWatcher;

    @UiThread
    public OnboardingStepLastNameFragment_ViewBinding(final OnboardingStepLastNameFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails at bind time with the given description if the layout lacks txt_lastname. The same
        // view both fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.txt_lastname, "field 'txtLastName' and method 'onTxtFirstNameTextChanged'");
        target.txtLastName = Utils.castView(view, R.id.txt_lastname, "field 'txtLastName'", EditText.class);
        view2131558694 = view;
        view2131558694TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Runs on every text change, so the fragment's handler runs once per keystroke.
                // The before and after hooks do nothing.
                target.onTxtFirstNameTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131558694TextWatcher);
        target.txtLastNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_lastname_title, "field 'txtLastNameTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OnboardingStepLastNameFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txtLastName = null;
        target.txtLastNameTitle = null;

        ((TextView) view2131558694).removeTextChangedListener(view2131558694TextWatcher);
        view2131558694TextWatcher = null;
        view2131558694 = null;

        super.unbind();
    }
}
