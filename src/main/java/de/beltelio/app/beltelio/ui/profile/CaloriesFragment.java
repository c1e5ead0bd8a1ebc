/*
 * Shows the user's burnt calories as a chart page. When the view is created, the calories data is
 * read from the account manager's vital data provider. A positive calorie goal shows the progress
 * view with a greeting; otherwise an empty state with a button to the programs appears. The
 * layout, the chart and the controller come from the ChartFragment base class.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataCalories;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.custom.CaloriesView;

public class CaloriesFragment extends ChartFragment {

    @BindView(R.id.caloriesView) CaloriesView caloriesView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.empty) View empty;
    @BindView(R.id.go_to_programs) Button goToPrograms;

    private ProfileDataCalories profileData;

    /**
     * The arguments carry the profile data type under the key "profile_data".
     */
    public static CaloriesFragment newInstance() {
        final CaloriesFragment fragment = new CaloriesFragment();
        final Bundle args = new Bundle(1);
        args.putSerializable("profile_data", ProfileDataType.Calories);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getController().expandAndBlockToolbar(false, true);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_profile_calories;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast holds only if the provider returns a ProfileDataCalories for this type;
        // anything else throws ClassCastException.
        profileData = (ProfileDataCalories) ServiceLocator.getAccountManager().getVitalDataProvider().getData(ProfileDataType.Calories);
        // Set values
        if (profileData.getGoalCalories() > 0) {
            // This branch runs only for a goal above zero; a goal of zero or below falls to the
            // empty state. The transition name goes on whichever view is shown, so card id 3 gives
            // "trans3" on either caloriesView or empty.
            ViewCompat.setTransitionName(caloriesView, "trans" + profileData.getCardId());
            caloriesView.setData(profileData.getCurrentWeekCalories(), profileData.getGoalCalories());

            String message = getString(R.string.well_done);
            // TextUtils.isEmpty covers both null and "", so a user without a first name gets only
            // the well-done text with no trailing comma.
            if (!TextUtils.isEmpty(ServiceLocator.getAccountManager().getUser().getFirstName())) {
                message += ", ";
                message += ServiceLocator.getAccountManager().getUser().getFirstName();
            }

            title.setText(message);
            description.setText(R.string.go_on_and_let_the_calories_burn);

            empty.setVisibility(View.GONE);
            caloriesView.setVisibility(View.VISIBLE);
            goToPrograms.setVisibility(View.GONE);

            chart.setVisibility(View.VISIBLE);
        } else {
            ViewCompat.setTransitionName(empty, "trans" + profileData.getCardId());

            title.setText(R.string.start_first_program);
            description.setText(R.string.and_let_the_calories_burn);

            empty.setVisibility(View.VISIBLE);
            caloriesView.setVisibility(View.GONE);
            goToPrograms.setVisibility(View.VISIBLE);

            // INVISIBLE, unlike the GONE used for the other views, keeps the chart's space in the
            // layout.
            chart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The click is wired by the binding class through a debounced listener.
     */
    @OnClick(R.id.go_to_programs)
    protected void goToPrograms() {
        getController().goToPrograms();
    }

    @Override
    public int getTitleRes() {
        return R.string.burnt_calories;
    }
}
