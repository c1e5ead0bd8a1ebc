/*
 * Shows a stored fitness check result on the profile screen. It reuses the base result fragment's
 * drawing with dark colors, and its button starts a new fitness check. The requested data type
 * travels through the fragment arguments under "profile_data". onViewCreated passes that key to
 * the host activity's getData and hands the fitness-check payload to refreshUI. Transitions are
 * set in the constructor. The toolbar is expanded and locked once the activity exists, and its
 * color is set again on every resume.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataFitnessCheck;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType;
import de.beltelio.app.beltelio.ui.fitness_check.BaseFitnessCheckResultFragment;
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity;

public class ProfileFitnessCheckResultFragment  extends BaseFitnessCheckResultFragment<ProfileActivity> {
    /**
     * Use this factory rather than the bare constructor: without arguments, getArguments() in
     * onViewCreated returns null and the fragment crashes with a NullPointerException.
     */
    public static ProfileFitnessCheckResultFragment newInstance(ProfileDataType profileData) {
        final Bundle bundle = new Bundle();
        // The key must match the one read back in onViewCreated.
        bundle.putSerializable("profile_data", profileData);
        final ProfileFitnessCheckResultFragment fragment = new ProfileFitnessCheckResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Transitions are set here so that every instance gets them, including instances the framework
     * recreates through this no-argument constructor.
     */
    public ProfileFitnessCheckResultFragment() {
        setupAnimations();
    }

    private void setupAnimations() {
        // On API 21 and above, shared elements animate bounds, the fragment slides in from the top
        // and fades out on return, all with accelerate-decelerate easing; below that, all
        // transitions are cleared and overlap is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final ChangeBounds transition = new ChangeBounds();
            setSharedElementEnterTransition(transition);

            // Overlap lets this fragment's transitions start before the outgoing fragment's
            // transitions have finished.
            setAllowEnterTransitionOverlap(true);
            setAllowReturnTransitionOverlap(true);

            final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            final Slide slideTransition = new Slide(Gravity.TOP);
            slideTransition.setInterpolator(interpolator);
            setEnterTransition(slideTransition);

            final Fade fadeTransition = new Fade();
            fadeTransition.setInterpolator(interpolator);
            setReturnTransition(fadeTransition);
        }
        else {
            setAllowEnterTransitionOverlap(false);
            setAllowReturnTransitionOverlap(false);

            setSharedElementEnterTransition(null);
            setEnterTransition(null);
            setReturnTransition(null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs in onActivityCreated so the host activity has finished its own onCreate before
        // its toolbar is changed.
        getController().expandAndBlockToolbar(false, true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The argument must be a ProfileDataType, and getData must return a
        // ProfileDataFitnessCheck for it; otherwise either cast throws ClassCastException.
        final ProfileDataType profileData = (ProfileDataType) getArguments().getSerializable("profile_data");
        final ProfileDataFitnessCheck profileDataFitnessCheck = (ProfileDataFitnessCheck) getController().getData(profileData);

        refreshUI(profileDataFitnessCheck.getData());

        // nestedScrollView comes from the base fragment; turning off nested scrolling keeps its
        // scrolling from being passed on to parent views.
        nestedScrollView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done on every resume so the color is reapplied after returning from FitnessCheckActivity
        // or another screen.
        getController().setToolbarColor(false);
    }

    @OnClick(R.id.btn_next)
    void onClickButtonStart() {
        getController().startActivity(FitnessCheckActivity.newIntent());
    }

    @Override
    public int getBaseLineColor() {
        // This and the other color getters need an attached fragment, because getContext() is null
        // otherwise.
        return ContextCompat.getColor(getContext(), R.color.fitness_check_baseline_dark_color);
    }

    @Override
    public int getLineColor() {
        return ContextCompat.getColor(getContext(), R.color.darkText);
    }

    @Override
    public int getTextColor() {
        return ContextCompat.getColor(getContext(), R.color.darkText);
    }

    @Override
    public int getIconColor() {
        return ContextCompat.getColor(getContext(), R.color.darkText);
    }

    @Override
    public boolean getDarkPreviousBar() {
        return false;
    }

    @Override
    public int getLabelButton() {
        return R.string.lets_go;
    }

    @Override
    public int getTitleRes() {
        return R.string.fitness_check_title;
    }

    @Override
    protected boolean getShowLastDate() {
        return true;
    }
}
