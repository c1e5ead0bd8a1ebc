/*
 * Lets the user pick how many days to train, from four options with the values 2 to 5, shown
 * beneath the premium program's title image. GroupButtonHelper is given the option group and the
 * forward button and tracks which option is selected; its state is saved with the fragment.
 * Pressing forward stores the chosen count in the activity's configuration, tracks step 5 and
 * moves on to the vital data consent screen.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.helper.GroupButtonHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

import java.util.List;

public class PostLoginFrequencyFragment extends NetworkCallFragment<PostLoginActivity> {

    @BindView(R.id.img_program_title)
    ImageView imgProgramTitle;

    @BindView(R.id.btn_forward)
    Button btnForward;
    @BindViews({R.id.btn_frequency_1, R.id.btn_frequency_2, R.id.btn_frequency_3, R.id.btn_frequency_4})
    List<LinearLayout> layoutFrequencies;
    @BindViews({R.id.txt_frequency_1, R.id.txt_frequency_2, R.id.txt_frequency_3, R.id.txt_frequency_4})
    List<TextView> txtFrequencies;

    @BindView(R.id.group_frequency)
    LinearLayout group;

    private GroupButtonHelper groupButtonHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance is kept across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires the activity's premium program to be set, since its image URL is read here.
        refreshUI();

        // Passing savedInstanceState lets the helper restore the previous selection. The helper
        // must exist before onSaveInstanceState runs, because that method calls saveState on it.
        groupButtonHelper = GroupButtonHelper.newInstance(savedInstanceState, group, btnForward);

        // Set frequency values
        for (int i = 0; i < txtFrequencies.size(); i++) {
            LinearLayout frequency = layoutFrequencies.get(i);
            // Index 0 becomes 2 days and index 3 becomes 5; the value is stored as the view's tag
            // and read back in onForwardClicked.
            int value = i + 2;
            frequency.setTag(value);
            txtFrequencies.get(i).setText(getString(R.string.post_login_frequency_value, value));
        }

    }

    private void refreshUI() {
        String imageUrl = ImageHelper.getTitleTextUrl(getController().getPremiumProgram().getImageUrl());
        GlideApp.with(imgProgramTitle)
                .load(imageUrl)
                .fitCenter()
                .into(imgProgramTitle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        groupButtonHelper.saveState(outState);
    }

    @OnClick(R.id.btn_forward)
    void onForwardClicked() {
        // Defaults to 2 days when no option is selected.
        int frequency = 2;
        final View selectedButton = groupButtonHelper.getSelectedView();
        if (selectedButton != null) {
            // The tag was set as an Integer in onViewCreated, so the cast unboxes it.
            frequency = (int) selectedButton.getTag();
        }

        // Save number of days in onboarding settings
        getController().setNumberOfDays(frequency);
        // Tracked as onboarding step 5 with the chosen day count.
        ServiceLocator.getTracking().track_onboarding_step_post_login(5,
                PropertyBuilder.newInstance()
                        .put("days", frequency));
        getController().showVitalDataConsentFragment();
    }

///////////////////////////////////////////////////////////////////////////
// NetworkCallFragment
///////////////////////////////////////////////////////////////////////////

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_post_login_frequency;
    }

}
