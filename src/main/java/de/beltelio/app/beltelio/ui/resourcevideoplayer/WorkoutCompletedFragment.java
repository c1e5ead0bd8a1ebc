/*
 * Shows the screen that follows a finished fitness video. It fills in the title, calories and
 * favourite state, then shows a panel chosen from difficulty feedback, share, an app-store rating
 * prompt or a go-premium offer. onViewCreated fills the fixed texts, restores any chosen
 * difficulty rating from saved state and calls updateUI. updateUI picks the panel from the
 * account's premium status and the Rating singleton's checks. A difficulty choice is patched to
 * the server and runs updateUI again, while the rating-prompt buttons set alreadyShown and switch
 * panels through shareFlow.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.util.Rating;
import de.beltelio.app.beltelio.util.callback.network.EmptyCallback;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.common.WorkoutDifficultyRating;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.userresource.FitnessVideoUserResourceV1Dto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutCompletedFragment extends BaseFragment<VideoResourcePlayerActivity> {

    /**
     * Bundle key under which the chosen difficulty rating survives recreation of the fragment.
     */
    private static final String ICI_RATING =  "rating";

    /**
     * Set once the user answers the rating prompt either way, which keeps premium users from
     * getting the prompt again from this instance; it is not saved in the bundle, so a recreated
     * fragment starts at false.
     */
    private boolean alreadyShown;
    @BindView(R.id.feedbackView) View feedbackView;
    @BindView(R.id.shareView) View shareView;
    @BindView(R.id.share_app_view) View ratingAppView;
    @BindView(R.id.workoutDoneText) TextView workoutDone;
    @BindView(R.id.caloriesBurnt) TextView caloriesBurnt;
    @BindView(R.id.caloriesBurntText) TextView caloriesBurntText;
    @BindView(R.id.favourite) TextView workoutFavourite;
    @BindView(R.id.favouriteText) TextView workoutFavouriteText;
    @BindView(R.id.txt_rate_us_text) TextView txtRateUsText;
    @BindView(R.id.group_go_premium) LinearLayout groupGoPremium;
    /**
     * Difficulty chosen by the user, or null while none is chosen; in the premium share flow null
     * keeps the feedback buttons visible and non-null hides them.
     */
    WorkoutDifficultyRating rating = null;
    /**
     * The share panel appears only when this is true and a rating exists.
     */
    private boolean shareEnabled = false;

    public static WorkoutCompletedFragment newInstance() {
        return new WorkoutCompletedFragment();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // fillUI only reads the DTO, but updateUI must come after the restore because
        // showPremiumShareFlow reads rating.
        fillUI();

        if (savedInstanceState != null) {
            rating = (WorkoutDifficultyRating) savedInstanceState.getSerializable(ICI_RATING);
        }

        updateUI();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A null rating is stored as is and restores as null, so the feedback buttons return.
        bundle.putSerializable(ICI_RATING, this.rating);
    }

    @OnClick(R.id.workout_was_easy)
    void onFeedbackTooEasyClicked() {
        sendVideoFeedback(WorkoutDifficultyRating.TOO_EASY);
    }

    @OnClick(R.id.workout_was_medium)
    void onFeedbackOkClicked() {
        sendVideoFeedback(WorkoutDifficultyRating.JUST_RIGHT);
    }

    @OnClick(R.id.workout_was_hard)
    void onFeedbackTooDifficultClicked() {
        sendVideoFeedback(WorkoutDifficultyRating.TOO_HARD);
    }

    @OnClick(R.id.btn_share_on_facebook)
    void onShareClicked() {
        getController().shareSuccessOnFacebook();
    }

    @OnClick(R.id.favourite)
    void onFavoriteClicked() {
        toggleFavorite();
    }

    @OnClick(R.id.favouriteText)
    void onFavoriteTextClicked() {
        toggleFavorite();
    }

    @OnClick(R.id.button_go_premium)
    void onClickButtonGoPremium() {
        // Without purchase permission the user is not sent to billing;
        // BillingActivity.unableToProceed handles the case instead.
        if (ServiceLocator.getAccountManager().isPurchaseAllowed()) {
            FitnessVideoResourceV1Dto resourceDto = getController().getFitnessVideoResource();
            startActivity(BillingActivity.newIntent(null, 0, resourceDto.getTitle(), resourceDto.getId()));
        } else {
            BillingActivity.unableToProceed(getController());
        }
    }

    /**
     * Optimistic toggle: the icon, label and DTO flag change at once and return to oldState only
     * in onFailure, and only while the screen is still shown. Any HTTP response, including an
     * error status, keeps the new state.
     */
    private void toggleFavorite() {
        final FitnessVideoResourceV1Dto resource = getController().getFitnessVideoResource();
        final boolean oldState = resource.getFavorite();
        final boolean newState = !oldState;
        // UI and DTO flip before the request is sent, so a second tap reads the flipped flag and
        // sends the opposite call.
        toggleResourceFavorite(newState);
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // A screen already left has no controller or views to set back.
                if (getController() == null || workoutFavouriteText == null) return;
                //set back the previous state
                toggleResourceFavorite(oldState);
            }
        };
        // The request follows the old state: a resource that was a favourite gets unmarked, and
        // the reverse.
        if (oldState) {
            ServiceLocator.getWebService().unmarkResourceAsFavorite(resource.getId()).enqueue(callback);
        } else {
            ServiceLocator.getWebService().markResourceAsFavorite(resource.getId()).enqueue(callback);
        }
    }

    private void toggleResourceFavorite(boolean favorite) {
        // The flag is written into the DTO held by the controller, so later
        // getFitnessVideoResource reads see the same state as the icon.
        FitnessVideoResourceV1Dto exerciseDto = getController().getFitnessVideoResource();
        setFavouriteIcon(favorite);
        exerciseDto.setFavorite(favorite);
    }

    private void setFavouriteIcon(boolean isFavorite) {
        // Filled icon with the favorited label for true, outlined icon with the plain label for
        // false.
        @DrawableRes int favIcon = isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
        if (isFavorite) {
            workoutFavouriteText.setText(getString(R.string.workout_favorited));
        } else {
            workoutFavouriteText.setText(getString(R.string.workout_favorite));
        }
        Draw.loadVector(favIcon)
                .colorRes(R.color.white)
                .direction(DrawableDirection.LEFT)
                .into(workoutFavourite);
    }

    private void sendVideoFeedback(WorkoutDifficultyRating rating) {
        // The rating is stored before the id check, so the panel changes even when nothing is sent
        // to the server.
        this.rating = rating;
        ResourceData resourceData = getController().getResourceData();
        // A patch goes out only for a user or plan resource id above zero, and EmptyCallback
        // ignores its result.
        if (resourceData != null && resourceData.getUserOrPlanResourceId() > 0) {
            FitnessVideoUserResourceV1Dto fitnessVideoUserResource = FitnessVideoUserResourceV1Dto
                    .builder()
                    .withDifficultyRating(rating)
                    .build();
            ServiceLocator.getWebService().patchUserResource(resourceData.getUserOrPlanResourceId(), fitnessVideoUserResource)
                    .enqueue(new EmptyCallback<>());
        }

        // Running updateUI again also calls passSignificantEvent, so each feedback tap counts as
        // one more event for Rating.
        updateUI();
    }

    private void fillUI() {
        // Returns early when there is no controller or the views are not bound yet.
        if (getController() == null || caloriesBurnt == null) return;
        FitnessVideoResourceV1Dto resourceDto = getController().getFitnessVideoResource();

        // The exit button is shown even when the resource DTO is null.
        getController().showExitButton();

        if (resourceDto != null) {
            setFavouriteIcon(resourceDto.getFavorite());
            workoutDone.setText(getString(R.string.workout_done, resourceDto.getTitle()));
            caloriesBurnt.setText(resourceDto.getCalories().toString());
            caloriesBurntText.setText(getString(R.string.calories_burnt_short));
        }

    }

    private void updateUI() {
        Rating rating = Rating.getInstance();
        // Every call registers a significant event before any check below reads the counters.
        rating.passSignificantEvent(getContext());

        if (!ServiceLocator.getAccountManager().isPremium()) {
            // Free accounts set Rating's event count to 2 on every call, before isOverEventPass is
            // checked.
            rating.setEventsTimes(2);
            // When Rating is limited to premium users, free users always get the go-premium offer
            // here.
            if (rating.isOnlyIfPremium()) {
                showFreemiumGoPremiumFlow();
                return;
            }

            // Free users see the prompt only when it is not deactivated, enough events have passed
            // and the show limit is not reached; any failed check leads to the go-premium offer.
            if (!rating.isDeactivateFor(getContext()) && rating.isOverEventPass(getContext()) && !rating.isBeenShownTooManyTimes(getContext())) {
                showRatingFlow(rating);
            } else {
                showFreemiumGoPremiumFlow();
            }
        } else {
            // Premium
            if (!rating.isDeactivateFor(getContext()) && !rating.isBeenShownTooManyTimes(getContext()) && !alreadyShown) {
                showRatingFlow(rating);
            } else {
                showPremiumShareFlow();
            }
        }
    }

    private void showRatingFlow(Rating rating) {
        // Counts this display toward the limit that isBeenShownTooManyTimes checks.
        rating.shownOnce(getContext());
        feedbackView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        // Prompt text comes from the store type Rating reports.
        txtRateUsText.setText(rating.getStoreType().getStringRes());
        ratingAppView.setVisibility(View.VISIBLE);
    }

    private void showFreemiumGoPremiumFlow() {
        groupGoPremium.setVisibility(View.VISIBLE);
        feedbackView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        ratingAppView.setVisibility(View.GONE);
    }

    private void showPremiumShareFlow() {
        ratingAppView.setVisibility(View.GONE);
        // Feedback buttons stay visible until a difficulty is chosen.
        feedbackView.setVisibility(rating != null ? View.GONE : View.VISIBLE);
        shareView.setVisibility(rating != null && shareEnabled ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rate_us_button)
    void onRateUsButtonClicked() {
        alreadyShown = true;
        Rating rating = Rating.getInstance();
        // The prompt is marked deactivated in Rating before the store opens.
        rating.setDeactivateFor(getContext());

        startActivity(rating.getStoreType().getIntentForMarket(getController()));

        // The panel is swapped right away, without waiting for the user to come back from the
        // store.
        shareFlow();
    }

    @OnClick(R.id.do_not_rate_us_button)
    void onDoNotRateUsButtonClicked() {
        alreadyShown = true;
        shareFlow();
    }

    private void shareFlow() {
        if (!ServiceLocator.getAccountManager().isPremium()) {
            showFreemiumGoPremiumFlow();
        } else {
            showPremiumShareFlow();
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_workout_completed;
    }

    @OnClick(R.id.button_exit)
    void onClickButtonExit() {
        getController().onExitClicked();
    }
}
