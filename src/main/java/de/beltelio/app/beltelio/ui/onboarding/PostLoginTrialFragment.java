/*
 * Shows the trial step for the premium program held by the host activity: a subtitle formatted
 * with the program's title and a title image loaded from a URL derived from the program's image
 * URL. The forward button records onboarding step "2_1" and asks the activity to show the
 * newsletter screen. Both paths check for a missing controller before using it.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public class PostLoginTrialFragment extends NetworkCallFragment<PostLoginActivity> {
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.img_program_title)
    ImageView imgProgramTitle;

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreate, so it only applies once a view has been created.
        setRetainInstance(true);
        refreshUI();
    }

    private void refreshUI() {
        // Without a controller there is no program to show, so the views keep their layout
        // defaults.
        if (getController() == null) {
            return;
        }
        final ProgramV1Dto dto = getController().getPremiumProgram();
        txtSubtitle.setText(getString(R.string.post_login_trial_subtitle, dto.getTitle()));
        // Glide ties the request to the image view; fitCenter scales the title image to fit inside
        // it without cropping.
        GlideApp.with(imgProgramTitle).load(ImageHelper.getTitleTextUrl(dto.getImageUrl()))
                .fitCenter()
                .into(imgProgramTitle);
    }

    @LayoutRes
    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_post_login_trial;
    }

    @OnClick(R.id.btn_forward)
    void onForwardClick() {
        // Tracking runs even when no controller is attached and navigation is skipped.
        ServiceLocator.getTracking().track_onboarding_step_post_login("2_1", null);
        if (getController() != null) {
            getController().showNewsletterFragment();
        }
    }
}
