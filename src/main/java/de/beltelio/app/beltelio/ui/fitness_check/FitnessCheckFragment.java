/*
 * Base for the fitness check screens. Each is hosted by FitnessCheckActivity and reads the shared
 * steps through getController. Subclasses decide the toolbar title, the up button and whether the
 * bottom step bar is shown. fillStepBar draws that bar as one segment per step, and
 * resizeScrollingLayouts sizes two layouts to the screen height.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;

import java.util.Map;
import java.util.Set;

public abstract class FitnessCheckFragment extends NetworkCallFragment<FitnessCheckActivity> {

    @BindView(R.id.bottom_bar)
    protected LinearLayout bottomBar;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object is kept across configuration changes instead of being recreated.
        setRetainInstance(true);
    }


    protected abstract boolean getDisplayHomeAsUpEnabled();

    protected abstract boolean getDisplayShowTitleEnabled();

    public void fillStepBar() {
        if (!showBottomBar()) {
            // INVISIBLE keeps the bar's space in the layout.
            bottomBar.setVisibility(View.INVISIBLE);
        } else {
            // Cleared first so repeated calls do not add duplicate segments.
            bottomBar.removeAllViews();
            final Set<Map.Entry<Integer, FitnessCheckStepV1Dto>> stepEntries = getController()
                .getSortedSteps().entrySet();
            for (final Map.Entry<Integer, FitnessCheckStepV1Dto> stepEntry : stepEntries) {
                final Integer index = stepEntry.getKey();
                final FitnessCheckStepV1Dto step = stepEntry.getValue();
                final View view = new View(getController());
                // Steps up to and including the current one take their own colour, and later steps
                // are translucent white. With keys 1, 2 and 3 and a current order of 2, the first
                // two segments are coloured. This needs a current step. The step colour must be
                // hex digits without '#', because parseColor throws on anything else.
                if (index <= getController().getCurrentStep().getOrder()) {
                    view.setBackgroundColor(Color.parseColor("#" + step.getColor()));
                } else {
                    view.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                }
                // A weight of 1 on every segment splits the bar into equal parts.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
                bottomBar.addView(view);
            }
        }
    }

    protected abstract boolean showBottomBar();

    @Override
    public void configureToolbar(@Nullable final ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(getDisplayShowTitleEnabled());
        actionBar.setDisplayHomeAsUpEnabled(getDisplayHomeAsUpEnabled());
    }

    protected void resizeScrollingLayouts(final ViewGroup topLayout, final ViewGroup bottomLayout) {
        // Example: a screen height of 1920 minus a status bar of 63 gives 1857 px for each layout.
        // Nothing changes if either layout is null.
        final int height = getController().getScreenHeight() - getResources()
            .getDimensionPixelSize(R.dimen.status_bar_height);
        if (topLayout != null && bottomLayout != null) {
            topLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }
}
