/*
 * Shows the confirmation screen after a successful purchase. It picks a gender-specific background
 * image and crops it differently by orientation, and a button hands control back to the
 * BillingActivity to start the program. The view field is filled by the matching binding class
 * before onViewCreated runs.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;

import beltelio.rest.dto.common.Gender;

import jp.wasabeef.glide.transformations.CropTransformation;

public class BillingSuccessFragment extends BaseFragment<BillingActivity> {
    @BindView(R.id.img_background) ImageView imgBackground;

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background depends on the account's gender, so the account manager must already hold
        // a gender when this screen opens.
        showBackground(ServiceLocator.getAccountManager().getGender());
    }

    private void showBackground(Gender gender) {
        // equals is called on the argument, so a null gender throws here. Every value other than
        // FEMALE, including any gender added later, falls back to the male image.
        final int imageRes = gender.equals(Gender.FEMALE) ? R.drawable.background_premium_female
                : R.drawable.background_premium_male;
        if (getController().isPortrait()) {
            // Glide is tied to the image view, so the load is dropped if the view goes away before
            // it finishes.
            GlideApp.with(imgBackground).load(imageRes).centerCrop().into(imgBackground);
        } else {
            // in landscape, keep the top of the image instead of center-cropping
            GlideApp.with(imgBackground).load(imageRes).transform(new CropTransformation(0, 0, CropTransformation.CropType.TOP)).into(imgBackground);
        }
    }

    @OnClick(R.id.button_start_program) public void onStartProgramClicked() {
        // The activity, not this fragment, decides how the program is started.
        getController().startProgram();
    }

    @Override protected int getViewLayoutId() {
        return R.layout.fragment_billing_success;
    }

    @Override public int getTitleRes() {
        return R.string.become_premium_now;
    }
}
