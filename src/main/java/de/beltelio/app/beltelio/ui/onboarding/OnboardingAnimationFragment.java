/*
 * Plays a timed onboarding sequence that lists the user's chosen gender, level and body parts,
 * then moves on to the post-login screen. onViewCreated fills the attribute list, hides the views
 * and, 500 ms later, startAnimations runs two chains side by side. In the first chain the ring
 * layout slides in, its progress refills from 0 to 25, and then it spins without end through
 * ringRotation. In the second chain the attribute list slides into place, shrinks and fades out,
 * and the "preparing your program" text fades in. Four seconds after that fade ends, the activity
 * starts PostLoginActivity and finishes itself, while back presses go to customBackAction as long
 * as the fragment is resumed.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.CustomBackAction;
import de.beltelio.app.beltelio.util.helper.StringHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.common.Level;

import java.util.Map;

public class OnboardingAnimationFragment extends BaseFragment<OnboardingActivity> {

    @BindDimen(R.dimen.onboarding_progress_ring) int progressRingSize;
    /**
     * Distance in pixels the ring layout travels when it enters: it starts this far above its
     * place, or this far to the left of it in tablet landscape.
     */
    @BindDimen(R.dimen.onboarding_progress_ring_end) int progressRingSizeEnd;
    /**
     * Fixed pixel height given to each attribute row built in addAttribute.
     */
    @BindDimen(R.dimen.onboarding_attribute_height) int attributeHeight;
    @BindView(R.id.layout_progress_bar) FrameLayout layoutProgressBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_attributes) LinearLayout layoutAttributes;
    @BindView(R.id.txt_preparing_program) TextView txtPreparingProgram;
    /**
     * The handler is registered in onResume and removed in onPause, and both calls must receive
     * this same instance for the removal to match.
     */
    private CustomBackAction customBackAction;
    /**
     * Holds the endless ring spin so that onDestroyView can cancel it. It stays null until the
     * ring refill has ended.
     */
    private ObjectAnimator ringRotation;

    public static OnboardingAnimationFragment newInstance() {
        return new OnboardingAnimationFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final OnboardingConfiguration onboardingConfiguration = OnboardingSettings.getInstance().getOnboardingConfiguration();
        // Disable back pressed until animation has finished
        customBackAction = () -> true;
        // Set progressbar by default to max
        progressBar.setProgress(100);
        // Add gender, level and body parts
        addAttribute(getString(Gender.getByOrdinal(onboardingConfiguration.getGenderOrdinal()).equals(Gender.FEMALE) ?
                R.string.female : R.string.male));
        // The level ordinal is unboxed and used as an array index, so it must be set and must lie
        // within Level.values() when this screen opens.
        addAttribute(getLevelString(Level.values()[onboardingConfiguration.getLevelOrdinal()]));
        // Adds one row for each body-part value, in the map's iteration order. The keys are not
        // shown.
        for (Map.Entry<Integer, String> entry : onboardingConfiguration.getBodyParts().entrySet()) {
            addAttribute(entry.getValue());
        }

        // A null or empty first name falls back to "User". Otherwise the name is capitalized
        // through StringHelper.
        String name = TextUtils.isEmpty(onboardingConfiguration.getFirstName()) ? "User" : StringHelper.capitalize(onboardingConfiguration.getFirstName());
        txtPreparingProgram.setText(getString(R.string.we_are_preparing_your_program, name));
        // INVISIBLE, unlike GONE, keeps the views in the layout, so positions such as
        // layoutAttributes.getTop() are measured before textAnimationStart reads them.
        txtPreparingProgram.setVisibility(View.INVISIBLE);
        layoutProgressBar.setVisibility(View.INVISIBLE);
        layoutAttributes.setVisibility(View.INVISIBLE);

        // Let it finish setting up the layout first
        new Handler().postDelayed(this::startAnimations, 500);
    }

    /**
     * MEDIUM and DIFFICULT get their own labels. Any other Level value falls through to the easy
     * label.
     */
    private String getLevelString(final Level level) {
        switch (level) {
            case MEDIUM:
                return getString(R.string.level_medium_hr);
            case DIFFICULT:
                return getString(R.string.level_hard_hr);
            default:
                return getString(R.string.level_easy_hr);
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_onboarding_animation;
    }

    @Override
    public void onResume() {
        // Registering here and removing the handler in onPause keeps it active only while the
        // fragment is in the foreground.
        addCustomOnBackPressAction(customBackAction);
        super.onResume();
    }

    @Override
    public void onPause() {
        removeCustomOnBackPressAction(customBackAction);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The rotator repeats forever, so it is stopped here to keep it from driving progressBar
        // after the view is torn down.
        if (ringRotation != null) {
            ringRotation.cancel();
            ringRotation = null;
        }
        super.onDestroyView();
    }

    private void startAnimations() {
        final TranslateAnimation animationLeftToRight;
        // On phones the ring slides down from above, and in tablet landscape it slides in from the
        // left, in both cases by progressRingSizeEnd over 2 s. textAnimationStart starts the
        // list's entrance at the same moment.
        if (!isTabletLandscape()) {
            animationLeftToRight = new TranslateAnimation(0, 0, -progressRingSizeEnd, 0);
        } else {
            animationLeftToRight = new TranslateAnimation(-progressRingSizeEnd, 0, 0, 0);
        }
        animationLeftToRight.setDuration(2000);
        animationLeftToRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutProgressBar.setVisibility(View.VISIBLE);
                // The ring shows as full while it slides. animateRingStart then resets it to 0 and
                // refills it to 25.
                progressBar.setProgress(100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateRingStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutProgressBar.startAnimation(animationLeftToRight);
        textAnimationStart();
    }

    private void textAnimationStart() {
        // The list starts offset downward by twice its top offset and moves back to its laid-out
        // position. For example, a top of 200 px gives a start offset of 400 px, and a top of 0
        // gives no motion at all.
        final TranslateAnimation animationTopToBottom = new TranslateAnimation(0, 0, layoutAttributes.getTop() * 2, 0);
        animationTopToBottom.setDuration(2000);
        animationTopToBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutAttributes.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutAttributes.startAnimation(animationTopToBottom);
    }

    private void textAnimationEnd() {
        // Shrinks the list to nothing around its center while the alpha animation fades it out,
        // both over 1 s. The AnimationSet(true) below makes them share one interpolator.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(1000);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAdded()) {
                    // GONE takes the emptied list out of the layout before the program text fades
                    // in.
                    layoutAttributes.setVisibility(View.GONE);
                    textProgramAnimationStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        layoutAttributes.startAnimation(set);
    }

    private void textProgramAnimationStart() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAdded()) {
                    textProgramAnimationEnd();
                    // The text stays visible once the fade ends. textProgramAnimationEnd only
                    // schedules the hand-off.
                    txtPreparingProgram.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        txtPreparingProgram.startAnimation(alphaAnimation);
    }

    private void textProgramAnimationEnd() {
        // Holds the program text on screen for 4 s. The isAdded guard skips the hand-off if the
        // fragment has been removed in the meantime.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                animationsFinished();
            }
        }, 4000);
    }

    private void animationsFinished() {
        // getActivity is only reached after an isAdded check. Finishing the activity keeps back
        // navigation from returning to onboarding.
        getActivity().startActivity(PostLoginActivity.newIntent());
        getActivity().finish();
    }

    /**
     * Builds one row in the primary color at 16 sp, with a check icon on the left and height
     * attributeHeight, and appends it to layoutAttributes in call order.
     */
    private void addAttribute(final String transKey) {
        final int colorPrimary = ContextCompat.getColor(getContext(), R.color.primary);
        final Typeface typeFace = ResourcesCompat.getFont(getContext(), R.font.opensans_regular);
        final TextView txtView = new TextView(getContext());
        txtView.setTypeface(typeFace);
        txtView.setTextColor(colorPrimary);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtView.setText(transKey);
        // This padding is in raw pixels, unlike the sp text size above.
        txtView.setCompoundDrawablePadding(16);
        txtView.setGravity(Gravity.CENTER_VERTICAL);
        Draw.loadVector(R.drawable.ic_check)
                .maxSizeRes(R.dimen.onboarding_attribute_icon)
                .direction(DrawableDirection.LEFT)
                .colorRes(R.color.primary)
                .into(txtView);
        txtView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                attributeHeight));
        layoutAttributes.addView(txtView);
    }

    private void animateRingStart() {
        // Progress stood at 100 during the slide, so it snaps to 0 and fills to 25 over 1 s before
        // the spin begins in animateRingEnd.
        final ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, 25);
        anim.setDuration(1000);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateRingEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressBar.startAnimation(anim);
    }

    private void animateRingEnd() {
        // Turns progressBar's rotation from 0 to 360 every 2 s and restarts indefinitely. The
        // linear interpolator keeps each turn at constant speed, with no easing at the seam.
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(progressBar, "rotation", 0f, 360f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
        ringRotation = rotation;
    }

    /**
     * A view Animation that changes the bar's progress value instead of applying a transform. Each
     * frame sets progress by interpolating between from and to.
     */
    static class ProgressBarAnimation extends Animation {
        private final ProgressBar progressBar;
        private final float from;
        private final float to;

        ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // For example, from 0 and to 25 at interpolatedTime 0.5 gives 12.5, which the int cast
            // truncates to 12.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
}
