/*
 * Lets the user pick one of three difficulty levels and writes the choice into the onboarding
 * configuration as a Level ordinal. When the view is created, each button gets a click handler
 * from groupHandler over the shared group, and any previously stored level is selected again.
 * goForward reports the choice to tracking before the base class moves on.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.helper.IntegersUtil;

import beltelio.rest.dto.common.Level;

public class OnboardingStepLevelFragment extends OnboardingStep {

    @BindView(R.id.group_level) LinearLayout groupLevel;
    @BindView(R.id.btn_level_easy) View btnLevelEasy;
    @BindView(R.id.btn_level_medium) View btnLevelMedium;
    @BindView(R.id.btn_level_hard) View btnLevelHard;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLevelEasy.setOnClickListener(groupHandler(groupLevel));
        btnLevelMedium.setOnClickListener(groupHandler(groupLevel));
        btnLevelHard.setOnClickListener(groupHandler(groupLevel));
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        // Runs only when a level was stored. Selecting it again also enables the forward button,
        // so the user can continue without tapping a level a second time.
        if (!IntegersUtil.isEmpty(getCurrentConfiguration().getLevelOrdinal())) {
            Level level = Level.fromOrdinal(getCurrentConfiguration().getLevelOrdinal());
            switch (level) {
                case MEDIUM:
                    btnLevelMedium.setSelected(true);
                    break;
                case DIFFICULT:
                    btnLevelHard.setSelected(true);
                    break;
                // Any level other than MEDIUM or DIFFICULT, EASY included, selects the easy
                // button.
                default:
                    btnLevelEasy.setSelected(true);
                    break;
            }
            enableGoForward();
        }

    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withLevelOrdinal(getSelected().ordinal());
    }

    private Level getSelected() {
        // Checks hard first, then medium. With nothing selected the result is EASY, so
        // applyConfiguration always has a level to store.
        return btnLevelHard.isSelected() ? Level.DIFFICULT : btnLevelMedium.isSelected() ? Level.MEDIUM : Level.EASY;
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withLevelOrdinal(null);
    }

    @Override
    public void goForward() {
        String intensity = getSelectedTrackingString();
        // The step number comes from the parent's 1-based getStep, so this step, at index 4 in the
        // parent's list, reports 5.
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), PropertyBuilder.newInstance().put("intensity",intensity));
        super.goForward();
    }

    private String getSelectedTrackingString() {
        switch (getSelected()) {
            case MEDIUM:
                return "average";
            case DIFFICULT:
                return "high";
            default:
                return "low";
        }
    }

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_level;
    }
}
