/*
 * Shows the details of the controller's current fitness check step and offers a way to start it.
 * Most views are optional, so one class works with layouts that contain only some of them.
 * refreshUI fills whichever views are present from the step's data and checks each optional view
 * for null first. Clicks go to the controller: the start button moves to the count screen, and the
 * playback view opens a video of the step; expand_more scrolls past the first screen.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;

public class FitnessCheckStepDetailFragment extends FitnessCheckFragment {

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Null when the inflated layout lacks this id, so every use checks for it first.
     */
    @Nullable
    @BindView(R.id.animation_left)
    FitnessCheckAnimationView animationLeft;

    @Nullable
    @BindView(R.id.animation_right)
    FitnessCheckAnimationView animationRight;

    @BindView(R.id.btn_next)
    Button buttonStart;

    @Nullable
    @BindView(R.id.first_screen)
    ViewGroup firstScreen;

    @Nullable
    @BindView(R.id.second_screen)
    ViewGroup secondScreen;

    @Nullable
    @BindView(R.id.image_step)
    ImageView imageStep;

    @Nullable
    @BindView(R.id.text_title)
    TextView textTitle;

    /**
     * Required, so the step number is set without a null check.
     */
    @BindView(R.id.text_step)
    TextView textStep;

    @Nullable
    @BindView(R.id.text_description)
    TextView textDescription;

    @Nullable
    @BindView(R.id.text_how_to)
    TextView textHowTo;

    @Nullable
    @BindView(R.id.image_step_preview)
    ImageView imageStepPreview;

    @Nullable
    @BindView(R.id.text_step_preview)
    TextView textStepPreview;

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The step bar is filled by the superclass before refreshUI sets the step content.
        fillStepBar();

        refreshUI();
    }

    protected void refreshUI() {
        // Does nothing without a controller or a current step.
        if (getController() != null && getController().getCurrentStep() != null) {
            // Whichever screens the layout lacks are passed as null.
            resizeScrollingLayouts(firstScreen, secondScreen);

            final FitnessCheckStepV1Dto currentStep = getController().getCurrentStep();
            // The displayed number is the position in the step list plus one, so index 0 shows as
            // step 1; a step missing from the list gives -1 and shows 0.
            final int stepIndex = getController().getSteps().indexOf(currentStep);

            textStep.setText(getResources().getString(R.string.fc_step_number, stepIndex + 1));

            if (textTitle != null) {
                textTitle.setText(currentStep.getTitle());
            }

            if (textDescription != null) {
                textDescription.setText(currentStep.getDescription());
            }

            // Runs only when both animations exist; each is reset with setNoAnimation before it
            // restarts.
            if (animationLeft != null && animationRight != null) {
                animationLeft.setNoAnimation();
                animationRight.setNoAnimation();
                animationLeft.startAnimation();
                animationRight.startAnimation();
            }

            if (imageStep != null) {
                int imageSize = getResources().getDimensionPixelSize(R.dimen.fitness_check_step_list_icon_size_selected);
                // Prefixes '#' so parseColor gets a form like #RRGGBB; a malformed value throws
                // IllegalArgumentException.
                final int stepColor = Color.parseColor("#" + currentStep.getColor());
                // SRC_ATOP tints the step's vector icon with the step color while keeping its
                // shape.
                Draw.loadVector(ResourceUtil.getInstance().getStepDrawableId(currentStep))
                        .color(stepColor)
                        .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                        .into(imageStep);
                // Sets both sides of the icon to the selected size taken from the dimension
                // resources.
                imageStep.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
            }

            if (textStepPreview != null) {
                textStepPreview.setText(getString(R.string.fitness_check_how_to, currentStep.getAction()));
            }

            if (textHowTo != null) {
                textHowTo.setText(currentStep.getHowto());
            }

            if (imageStepPreview != null) {
                // Glide loads the image from the URL built from the step's image path and
                // center-crops it to fill the view.
                GlideApp.with(getContext()).load(ImageHelper.getResourceImageUrl(currentStep.getImageUrl()))
                        .centerCrop()
                        .into(imageStepPreview);
            }
        }
    }

    @OnClick(R.id.btn_next)
    void onClickButtonStart() {
        getController().moveToCount();
    }

    @Optional
    @OnClick(R.id.expand_more)
    void onClickExpandMore() {
        // Scrolls to the bottom of the first screen, where the second begins; without a first
        // screen it scrolls to the top.
        final int scrollToY = firstScreen != null ? firstScreen.getHeight() : 0;
        scrollView.smoothScrollTo(0, scrollToY);
    }

    @Optional
    @OnClick(R.id.view_playback)
    void onClickViewPlayback() {
        // Opens the video player for the current step through the controller.
        getController().startActivity(VideoResourcePlayerActivity.newIntent(getController().getCurrentStep()));
    }

    /**
     * No up arrow and no title on this screen.
     */
    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return false;
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_fitness_check_step_detail;
    }

    @Override
    protected boolean showBottomBar() {
        return true;
    }
}
