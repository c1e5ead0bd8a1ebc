/*
 * Hosts the onboarding flow as a sequence of child step fragments, mapped by index in createSteps,
 * and collects each step's answers in one shared OnboardingConfiguration builder. onCreate
 * restores the index and configuration from saved state or arguments, and onViewCreated shows the
 * step for that index. Each step advances by calling goForward, which first pulls the current
 * step's values into the builder. Every switch and every state save also persists the index and
 * the built configuration through the controller's onboarding settings. Back presses move
 * backwards through the steps via a custom back action that is registered only while the fragment
 * is resumed.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;


import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.CustomBackAction;
import de.beltelio.app.beltelio.ui.login_and_registration.RegisterCredentialsFragment;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.SoftKeyboard;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

public class OnboardingStepsFragment extends BaseFragment<OnboardingActivity> {

    private static final String KEY_ONBOARDING_INDEX = "onboarding_index";
    private static final String KEY_ONBOARDING_CONFIGURATION = "onboarding_configuration";

    @BindView(R.id.progress_bar)ProgressBar progressBar;
    private int currentStepIndex = 0;
    private final SparseArray<Class<? extends BaseFragment>> steps = createSteps();
    /**
     * Starts empty and is replaced as a whole by restoreInstance or by the result of each step's
     * applyConfiguration.
     */
    private OnboardingConfiguration.Builder configuration = OnboardingConfiguration.builder();
    private OnboardingStep currentStep;
    private CustomBackAction customBackAction;

    public OnboardingConfiguration getConfiguration() {
        return configuration.build();
    }

    public static OnboardingStepsFragment newInstance(int index, OnboardingConfiguration configuration) {
        OnboardingStepsFragment fragment = OnboardingStepsFragment.newInstance();
        Bundle bundle = new Bundle(2);
        bundle.putInt(KEY_ONBOARDING_INDEX, index);
        bundle.putParcelable(KEY_ONBOARDING_CONFIGURATION, configuration.parcel());
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OnboardingStepsFragment newInstance() {
        return new OnboardingStepsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a recreated fragment resumes where it was rather
        // than at the index it was created with.
        if (savedInstanceState != null ) {
            restoreInstance(savedInstanceState);
        } else if (getArguments() != null){
            restoreInstance(getArguments());
        }
        customBackAction = () -> {
            // At the first step, back leaves the steps for the onboarding screen; at any later
            // step it shows the previous step. It returns true in both cases.
            if (currentStepIndex == 0) {
                getController().showOnboarding(true);
            } else {
                currentStepIndex--;
                switchToStep(currentStepIndex);
            }
            return true;
        };
    }

    @Override
    public void onResume() {
        getController().showToolbar(false);
        addCustomOnBackPressAction(customBackAction);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides the keyboard before leaving, with the progress bar serving only as the view handle
        // passed in.
        SoftKeyboard.hide(progressBar);
        removeCustomOnBackPressAction(customBackAction);
        super.onPause();
    }

    private void restoreInstance(Bundle savedInstanceState) {
        currentStepIndex = savedInstanceState.getInt(KEY_ONBOARDING_INDEX, 0);
        Parcelable savedConfig = savedInstanceState.getParcelable(KEY_ONBOARDING_CONFIGURATION);
        // A missing configuration falls back to an empty builder, and a missing index defaults to
        // 0.
        configuration = savedConfig != null ? OnboardingConfiguration.unparcel(savedConfig).newBuilder() : OnboardingConfiguration.builder();
    }


    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_onboarding_steps;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchToStep(currentStepIndex);
    }

    private void switchToStep(int step) {
        if (currentStepIndex > 1 )
            SoftKeyboard.hide(progressBar);
        // Saved before the range check, so moving past the last step still persists the final
        // index and configuration.
        getController().getOnboardingSettings().saveOnboarding(step, getConfiguration());
        if (step >= steps.size())
            return;

        Class<? extends BaseFragment> currentStepClass = steps.get(step);
        BaseFragment baseFragment = null;
        try {
            // Created through its no-argument constructor. Only OnboardingStep instances get this
            // fragment as their parent and become currentStep.
            baseFragment = currentStepClass.newInstance();
            if (baseFragment instanceof OnboardingStep) {
                currentStep = (OnboardingStep) baseFragment;
                currentStep.setParent(this);
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Progress counts the shown step from 1, e.g. index 4 of 7 gives (5 * 100) / 7 = 71.
        progressBar.setProgress(getProgress(step, steps.size()));
        showStepFragment(baseFragment, null);
    }

    /**
     * Shows a step fragment in foreground
     *
     * @param newStep  Fragment to be shown
     * @param callback Callback being used to change transactional behavior.
     */
    private void showStepFragment(BaseFragment newStep, @Nullable SimpleTypedCallback<FragmentTransaction> callback) {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }

        // Adds new fragment
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (callback != null)
            callback.apply(fragmentTransaction);

        fragmentTransaction.replace(R.id.fragment_step, newStep);
        // commitNow applies the replace synchronously, so the new step is attached by the time
        // switchToStep returns.
        fragmentTransaction.commitNow();
    }

    private SparseArray<Class<? extends BaseFragment>> createSteps() {
        SparseArray<Class<? extends BaseFragment>> steps = new SparseArray<>();
        steps.put(0, OnboardingStepFirstNameFragment.class);
        steps.put(1, OnboardingStepLastNameFragment.class);
        steps.put(2, OnboardingStepGenderFragment.class);
        steps.put(3, OnboardingStepGoalFragment.class);
        steps.put(4, OnboardingStepLevelFragment.class);
        steps.put(5, OnboardingStepBodyPartsFragment.class);
        steps.put(6, RegisterCredentialsFragment.class);
        return steps;
    }

    public void applyConfiguration() {
        if (currentStep != null && currentStep instanceof OnboardingStep) {
            configuration = currentStep.applyConfiguration(configuration);
        }
    }

    public void goForward() {
        applyConfiguration();
        currentStepIndex++;
        // Capped at steps.size(), which is 7. After the last step the index stays at 7, and
        // switchToStep only saves.
        currentStepIndex = Math.min(currentStepIndex, steps.size());
        switchToStep(currentStepIndex);
    }

    private int getProgress(int current, int max) {
        int currentStep = current + 1;
        // For the first of 7 steps, (1 * 100) / 7 gives 14 before the rounding call.
        return Math.round((currentStep * 100) / max);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Pulls in the visible step's current answers first, so they are kept if the fragment is
        // recreated.
        applyConfiguration();
        getController().getOnboardingSettings().saveOnboarding(currentStepIndex, getConfiguration());
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ONBOARDING_INDEX, currentStepIndex);
        outState.putParcelable(KEY_ONBOARDING_CONFIGURATION, getConfiguration().parcel());
    }

    public int getStep() {
        // Returns the 1-based step number used for tracking, e.g. 1 for index 0.
        return currentStepIndex + 1;
    }
}
