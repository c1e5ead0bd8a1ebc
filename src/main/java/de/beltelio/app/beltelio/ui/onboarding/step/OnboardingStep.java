/*
 * Base class for each onboarding step fragment. It holds the OnboardingStepsFragment that hosts
 * the step, reads that parent's current configuration, and hands forward navigation to the parent.
 * Subclasses write their view state into a configuration builder through applyConfiguration and
 * clear it through removeConfiguration, returning the builder each time. The optional forward
 * button is disabled as soon as the view exists. Steps re-enable it once input is valid, through a
 * text check, the IME Done listener or groupHandler's single-choice click handler. setParent must
 * run before getCurrentConfiguration or goForward, because both go through the stored parent.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;

public abstract class OnboardingStep extends BaseFragment<OnboardingActivity> {

    /**
     * Host that supplies the configuration and performs navigation. It is set from outside through
     * setParent, not in a constructor.
     */
    @NonNull
    private OnboardingStepsFragment parent;

    @Nullable
    @BindView(R.id.btn_forward)
    Button btnForward;

    public void setParent(@NonNull OnboardingStepsFragment parent) {
        this.parent = parent;
    }

    @NonNull
    protected OnboardingStepsFragment getParent() {
        return parent;
    }

    protected OnboardingConfiguration getCurrentConfiguration() {
        return getParent().getConfiguration();
    }

    @OnClick(R.id.btn_forward)
    @Optional
    void onBtnForwardOnClick() {
        goForward();
    }

    protected void enableGoForward() {
        if (this.btnForward != null) {
            this.btnForward.setEnabled(true);
        }
    }

    protected void disableGoForward() {
        if (this.btnForward != null) {
            this.btnForward.setEnabled(false);
        }
    }

    /**
     * Advances only on the IME Done action and only when the field has text besides whitespace. Returning false in
     * every other case leaves the event to the default editor handling.
     */
    protected TextView.OnEditorActionListener getImeActionDoneListener() {
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    goForward();
                    return true;
                }
            }
            return false;
        };
    }

    public abstract OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder);

    public abstract OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder);

    /**
     * Subclasses override this to record tracking and then call super, so the parent's navigation
     * happens last.
     */
    public void goForward() {
        parent.goForward();
    }

    /**
     * Makes the children of group act as a one-of-many choice. A click deselects every other
     * selected child, compared by id, selects the clicked view, then enables forward because a
     * choice now exists. Example: with A selected, clicking B clears A and selects B; clicking A
     * again leaves A selected.
     */
    protected View.OnClickListener groupHandler(LinearLayout group) {
        return (view) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getId() != view.getId() && child.isSelected()) {
                    child.setSelected(false);
                }
            }
            view.setSelected(true);
            enableGoForward();
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every step starts with forward disabled. Subclasses call super first and then re-enable
        // forward when they restore a previous value.
        disableGoForward();
    }

}
