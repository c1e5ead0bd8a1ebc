/*
 * Runs the post-login onboarding as a sequence of fragments in one activity, starting with
 * PostLoginProgramFragment. On creation it loads the stored OnboardingConfiguration, settles the
 * gender, patches the user's gender and names once, and shows a blurred gender-specific
 * background. Fragments move the flow forward by calling the show methods here, which branch on
 * premium status: premium users skip billing, and only they are offered the frequency step. The
 * activity also holds data the fragments share: the free and premium programs, the watched video
 * ids and the configuration. The programs, the patched flag and the watched ids survive recreation
 * through the saved-state bundle.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.tasks.GetDefaultValuesAsyncTask;
import de.beltelio.app.beltelio.components.users.task.PatchUserAsyncTask;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.billing.support.BillingType;
import de.beltelio.app.beltelio.ui.videoplayer.VideoControllerListener;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropTransformation;

public class PostLoginActivity extends BaseMobileActivity implements VideoControllerListener {

    private static final String ARG_FREE_PROGRAM = "arg_free_program";
    private static final String ARG_PREMIUM_PROGRAM = "arg_premium_program";
    private static final String ARG_USER_PATCHED = "arg_user_patched";
    private static final String ARG_VIDEOS_WATCHED = "arg_videos_watched";

    /**
     * Identifies the billing activity's result in onActivityResult.
     */
    private static final int BILLING_REQUEST_CODE = 2000;

    @BindView(R.id.img_background)
    ImageView background;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ProgramV1Dto freeProgram;
    private ProgramV1Dto premiumProgram;
    @NonNull
    private OnboardingConfiguration onboardingConfiguration = OnboardingConfiguration.builder().build();
    private OnboardingSettings onboardingSettings;
    private boolean userPatched = false;
    private Gender gender;

    /**
     * Ids of programs whose video was reported finished; written to and restored from the
     * saved-state bundle.
     */
    private Set<Long> videosWatched = new HashSet<>();

    public static Intent newIntent() {
        return newIntent(PostLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_login);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().show();
        }

        onboardingSettings = OnboardingSettings.getInstance();
        // May be null when nothing was stored or the stored JSON failed to parse, in which case
        // the empty default stays.
        OnboardingConfiguration getOnboardingConfiguration = onboardingSettings.getOnboardingConfiguration();
        if (getOnboardingConfiguration != null) {
            onboardingConfiguration = getOnboardingConfiguration;
        }

        // Fall back to the account's gender if none was chosen during onboarding
        if (onboardingConfiguration.getGenderOrdinal() == null) {
            gender = ServiceLocator.getAccountManager().getGender();
        } else {
            gender = Gender.getByOrdinal(onboardingConfiguration.getGenderOrdinal());
        }

        // Enable default values for user
        GetDefaultValuesAsyncTask.run(options -> {
        });

        // Enable push for user
        ServiceLocator.getUserSettings().setPushEnabled(true);

        // Restore state
        if (savedInstanceExists(savedInstanceState)) {
            // userPatched carries over so a recreated activity does not patch the user again. The
            // programs are null here if they were null when state was saved, since they are only
            // put when set.
            userPatched = savedInstanceState.getBoolean(ARG_USER_PATCHED);
            freeProgram = (ProgramV1Dto) savedInstanceState.getSerializable(ARG_FREE_PROGRAM);
            premiumProgram = (ProgramV1Dto) savedInstanceState.getSerializable(ARG_PREMIUM_PROGRAM);
            videosWatched = (HashSet<Long>) savedInstanceState.getSerializable(ARG_VIDEOS_WATCHED);
        }

        // Set default user gender
        if (!userPatched) {
            // Also runs again after a recreation if an earlier attempt found no user id and left
            // userPatched false.
            saveUserForCompatibility();
        }

        // Must follow the gender lookup above, since the drawable is chosen from gender.
        showBackground();

        showFragment(getSavedFragment(savedInstanceState, PostLoginProgramFragment.class), false);
    }

    public void markVideoAsWatched(long programId) {
        // videosWatched can be null only after being restored from a bundle that held none.
        if (videosWatched != null) {
            videosWatched.add(programId);
        }
    }

    @NonNull
    public OnboardingConfiguration getOnboardingConfiguration() {
        return onboardingConfiguration;
    }

    /**
     * FEMALE selects the female image and any other gender selects the male one. The image is
     * blurred and darkened by a color filter. In portrait it fills the view with a center crop; in
     * landscape it is cropped from the top.
     */
    public void showBackground() {
        int drawable;
        if (gender.equals(Gender.FEMALE)) {
            drawable = R.drawable.background_premium_female;
        } else {
            drawable = R.drawable.background_premium_male;
        }

        background.setColorFilter(ContextCompat.getColor(this, R.color.background_black_30));
        if (isPortrait()) {
            GlideApp.with(this)
                    .load(drawable)
                    .transforms(new BlurTransformationFixed(this), new CenterCrop())
                    .dontAnimate()
                    .into(background);
        } else {
            GlideApp.with(this)
                    .load(drawable)
                    .transforms(new BlurTransformationFixed(this), new CropTransformation(0, 0, CropTransformation.CropType.TOP))
                    .dontAnimate()
                    .into(background);
        }
    }

    public Gender getGender() {
        return gender;
    }

    public ProgramV1Dto getFreeProgram() {
        return freeProgram;
    }

    public ProgramV1Dto getPremiumProgram() {
        return premiumProgram;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveCurrentFragment(outState);

        // Save free program
        if (freeProgram != null) {
            outState.putSerializable(ARG_FREE_PROGRAM, freeProgram);
        }

        // Save premium program
        if (premiumProgram != null) {
            outState.putSerializable(ARG_PREMIUM_PROGRAM, premiumProgram);
        }

        // Save user patched
        outState.putBoolean(ARG_USER_PATCHED, userPatched);
        // The field is declared as Set, so it is cast to Serializable; it holds a HashSet or null.
        outState.putSerializable(ARG_VIDEOS_WATCHED, (Serializable) videosWatched);
    }

    public void showTrialFragment() {
        showFragment(new PostLoginTrialFragment());
    }

    public void showNewsletterFragment() {
        showFragment(new PostLoginNewsletterFragment());
    }

    /**
     * Non-premium users skip the frequency choice and go straight to the vital data consent
     * screen.
     */
    public void showFrequencyFragment() {
        if (ServiceLocator.getAccountManager().isPremium()) {
            showFragment(new PostLoginFrequencyFragment());
        } else {
            showVitalDataConsentFragment();
        }
    }

    public void showVitalDataConsentFragment() {
        showFragment(PostLoginVitalDataConsentFragment.newInstance());

    }

    public void showVitalDataFragment(boolean isConnected) {
        showFragment(PostLoginVitalDataFragment.newInstance(isConnected));
    }

    public void showProgramListFragment(ProgramV1Dto programDto) {
        showFragment(PostLoginProgramListFragment.newInstance(programDto));
    }

    public void showBillingActivity(ProgramV1Dto freeProgram, ProgramV1Dto premiumProgram) {
        // Both programs are stored before branching, so later steps and saved state can read them
        // whichever path is taken.
        this.freeProgram = freeProgram;
        this.premiumProgram = premiumProgram;
        if (ServiceLocator.getAccountManager().isPremium()) {
            showNewsletterFragment();
        } else {
            // Start billing
            startActivityForResult(BillingActivity.newIntent(BillingType.ONBOARDING, getPremiumProgram()), BILLING_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 99 is ignored here
        if (requestCode == BILLING_REQUEST_CODE && resultCode != 99) {
            // Any other result, including a cancel, is tracked as step 2 and moves on to the trial
            // fragment. A cancel records subscription as no; any other code records the desiredSKU
            // extra from the returned intent.
            String subtype = "no";
            if (resultCode != RESULT_CANCELED) {
                subtype = data.getStringExtra("desiredSKU");
            }
            ServiceLocator.getTracking().track_onboarding_step_post_login(2,
                    PropertyBuilder.newInstance()
                            .put("subscription", subtype));
            showTrialFragment();
        }
    }

    public void setNumberOfDays(int numberOfDays) {
        // The configuration is rebuilt with the new day count and committed right away, so it
        // persists even if the flow is left here.
        onboardingConfiguration = onboardingConfiguration.newBuilder().withNumberOfDays(numberOfDays).build();
        onboardingSettings.setOnboardingConfiguration(onboardingConfiguration);
    }

    public void cleanOnboardingSettings() {
        // Removes both the stored step and the stored configuration.
        onboardingSettings.clear();
    }

    public void hideToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Turns on the up arrow and titles the bar for the program list; hideToolbar reverses both.
     */
    public void showToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(R.string.other_programs);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button.
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveUserForCompatibility() {
        UserV1Dto patchedUser = getPatchedUser();
        // Nothing is sent when the current user has no id, and userPatched stays false so the next
        // onCreate tries again.
        if (patchedUser.getId() != null) {
            // The local account user is updated first, with the false flag, and the patch request
            // is then started with the reduced DTO.
            ServiceLocator.getAccountManager().setUser(getCurrentUserPatched(patchedUser), false);
            PatchUserAsyncTask.run(patchedUser);
            userPatched = true;
        }
    }

    /**
     * Builds a DTO holding only the current user's id, the resolved gender and the onboarding
     * names. A null or empty name becomes an empty string, so both name fields are always set.
     */
    public UserV1Dto getPatchedUser() {
        UserV1Dto currentUser = ServiceLocator.getAccountManager().getUser();
        UserV1Dto.Builder userBuilder = UserV1Dto.builder();
        userBuilder.withId(currentUser.getId());
        userBuilder.withGender(gender);
        if (!TextUtils.isEmpty(onboardingConfiguration.getFirstName())) {
            userBuilder.withFirstName(onboardingConfiguration.getFirstName());
        } else {
            userBuilder.withFirstName("");
        }
        if (!TextUtils.isEmpty(onboardingConfiguration.getLastName())) {
            userBuilder.withLastName(onboardingConfiguration.getLastName());
        } else {
            userBuilder.withLastName("");
        }
        return userBuilder.build();
    }

    private UserV1Dto getCurrentUserPatched(UserV1Dto patchedUser) {
        // Copies the full current user and replaces only gender and names, so all other fields
        // keep their values.
        UserV1Dto.Builder userBuilder = ServiceLocator.getAccountManager().getUser().newBuilder();

        userBuilder.withGender(patchedUser.getGender());
        userBuilder.withFirstName(patchedUser.getFirstName());
        userBuilder.withLastName(patchedUser.getLastName());

        return userBuilder.build();
    }

    public Set<Long> getVideosWatched() {
        return videosWatched;
    }

    public void setPremiumProgram(ProgramV1Dto premiumProgram) {
        this.premiumProgram = premiumProgram;
    }

    @Override
    public void onVideoFinished() {
        // Forwarded only when the visible fragment implements VideoControllerListener; otherwise
        // the event is dropped.
        if (getCurrentFragment() instanceof VideoControllerListener) {
            ((VideoControllerListener) getCurrentFragment()).onVideoFinished();
        }
    }
}
