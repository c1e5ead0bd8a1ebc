/*
 * Runs one fitness check on screen. It holds the chosen program, its steps sorted by order, the
 * result being filled in and the final report, and it swaps fragments as the user moves from the
 * start screen through each step's list, detail, count and input screens to the result screen.
 * Fragments read this shared state through the getters and move the flow on by calling the move
 * methods. setFitnessCheckProgram must run before any step navigation, because it builds the
 * sorted steps and picks the first step. The state is kept in the saved-instance bundle, and the
 * back key and close button are intercepted to step backwards or finish.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.CustomBackAction;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.util.SoftKeyboard;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.result.FitnessCheckResultV1Dto;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FitnessCheckActivity extends BaseMobileActivity implements CustomBackAction {

    /**
     * Keys for the saved instance state. The step key is stored as an int and the other values as
     * serializable objects.
     */
    public static final String BUNDLE_FITNESS_CHECK_PROGRAM = "BUNDLE_FITNESS_CHECK_PROGRAM";
    public static final String BUNDLE_SORTED_STEPS = "BUNDLE_SORTED_STEPS";
    public static final String BUNDLE_FITNESS_CHECK_RESULT = "BUNDLE_FITNESS_CHECK_RESULT";
    public static final String BUNDLE_CURRENT_STEP_KEY = "BUNDLE_CURRENT_STEP_KEY";
    public static final String BUNDLE_FITNESS_CHECK_REPORT = "BUNDLE_FITNESS_CHECK_REPORT";
    @BindView(R.id.background)
    protected ImageView background;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private FitnessCheckProgramV1Dto fitnessCheckProgram;
    /**
     * Steps keyed by their order value, so iteration and higherKey follow ascending order. It is
     * null until a program is set or restored.
     */
    private TreeMap<Integer, FitnessCheckStepV1Dto> sortedSteps;
    private FitnessCheckResultV1Dto fitnessCheckResult;
    private FitnessCheckReportV1Dto fitnessCheckReport;
    /**
     * Order key of the step being worked on, or null when there is none. moveToNextStep advances
     * this cursor.
     */
    private Integer currentStepKey;

    public static Intent newIntent() {
        return newIntent(FitnessCheckActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the length of the check and routes the hardware volume keys to
        // the music stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fitness_check);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        updateBackground(R.color.image_filter_70);
        // The fields are restored before any fragment is shown, so a recreated fragment finds the
        // program and steps already in place.
        if (savedInstanceState != null) {
            restoreInstance(savedInstanceState);
        }
        GlideApp.with(this).load(R.drawable.fitness_check_background).into(background);
        final BaseFragment<?> fragmentToShow = getSavedFragment(
            savedInstanceState, FitnessCheckStartFragment.class);
        showFragment(fragmentToShow, false);
    }

    private void restoreInstance(final Bundle savedInstanceState) {
        fitnessCheckProgram = (FitnessCheckProgramV1Dto) savedInstanceState
            .getSerializable(BUNDLE_FITNESS_CHECK_PROGRAM);
        sortedSteps = (TreeMap<Integer, FitnessCheckStepV1Dto>) savedInstanceState.getSerializable(BUNDLE_SORTED_STEPS);
        fitnessCheckResult = (FitnessCheckResultV1Dto) savedInstanceState
            .getSerializable(BUNDLE_FITNESS_CHECK_RESULT);
        // The step key is only written when it is non-null, so a saved state without it restores 0
        // here rather than null. getCurrentStep then returns null unless a step has order 0.
        currentStepKey = savedInstanceState.getInt(BUNDLE_CURRENT_STEP_KEY, 0);
        fitnessCheckReport = (FitnessCheckReportV1Dto) savedInstanceState.getSerializable(BUNDLE_FITNESS_CHECK_REPORT);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCurrentFragment(outState);
        outState.putSerializable(BUNDLE_FITNESS_CHECK_REPORT, fitnessCheckReport);
        outState.putSerializable(BUNDLE_FITNESS_CHECK_PROGRAM, fitnessCheckProgram);
        outState.putSerializable(BUNDLE_SORTED_STEPS, sortedSteps);
        outState.putSerializable(BUNDLE_FITNESS_CHECK_RESULT, fitnessCheckResult);
        // A null key is left out because a Bundle int cannot hold null.
        if (currentStepKey != null) {
            outState.putInt(BUNDLE_CURRENT_STEP_KEY, currentStepKey);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AccountManager.refreshFitnessCheck is only called when a non-null report was stored
        // through setFitnessCheckReport during this activity's life.
        if (fitnessCheckReport != null) {
            AccountManager.refreshFitnessCheck(null);
        }
    }

    /**
     * SRC_ATOP paints the colour only over the image's opaque pixels, which tints the background.
     * onCreate starts with image_filter_70, and later callers can change the tint.
     */
    public void updateBackground(@ColorRes final int colorResId) {
        background.setColorFilter(new PorterDuffColorFilter(
            ContextCompat.getColor(this, colorResId),
            PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fitness_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final Drawable closeDrawable = menu.findItem(R.id.close).getIcon();
        if (closeDrawable != null) {
            // mutate gives this icon its own drawable state, so the white tint does not spread to
            // other users of the same icon resource.
            closeDrawable.mutate().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns the live map, not a copy, so callers that change it change the activity's steps.
     */
    public TreeMap<Integer, FitnessCheckStepV1Dto> getSortedSteps() {
        return sortedSteps;
    }

    /**
     * Copies the steps in ascending order of their key. It needs sortedSteps to have been set,
     * otherwise values() is called on null.
     */
    public List<FitnessCheckStepV1Dto> getSteps() {
        return new ArrayList<>(sortedSteps.values());
    }

    /**
     * Each call starts a new result with no step results. Steps are keyed by getOrder(), so a
     * later step with a duplicate order replaces the earlier one. When the program has no steps,
     * the map is empty and there is no current step.
     */
    public void setFitnessCheckProgram(final FitnessCheckProgramV1Dto newFitnessCheckProgram) {
        fitnessCheckProgram = newFitnessCheckProgram;
        fitnessCheckResult = FitnessCheckResultV1Dto.builder()
            .withFitnessCheckProgramId(fitnessCheckProgram.getId())
            .withStepResults(new ArrayList<>())
            .build();
        sortedSteps = new TreeMap<>();
        if (fitnessCheckProgram.getSteps() != null && !fitnessCheckProgram.getSteps().isEmpty()) {
            for (final FitnessCheckStepV1Dto step : newFitnessCheckProgram.getSteps()) {
                sortedSteps.put(step.getOrder(), step);
            }
        }
        // Example: steps with orders 3, 1 and 2 give keys 1, 2 and 3, so the first current step is
        // the one with order 1.
        currentStepKey = sortedSteps.isEmpty() ? null : sortedSteps.firstKey();
    }

    public void moveToNextStep() {
        // higherKey gives the next larger order, or null after the last one. With keys 1, 2 and 3
        // and a current key of 3, the flow goes to the result screen. currentStepKey must not be
        // null here, because a TreeMap with natural ordering rejects a null key.
        currentStepKey = sortedSteps.higherKey(currentStepKey);
        if (currentStepKey != null) {
            moveToSteps();
        } else {
            moveToResult();
        }
    }

    public FitnessCheckStepV1Dto getCurrentStep() {
        // The containsKey check covers keys that have no step, such as 0 after a restore. A null
        // key throws inside the TreeMap instead of giving null.
        return sortedSteps.containsKey(currentStepKey) ? sortedSteps.get(currentStepKey) : null;
    }

    public FitnessCheckProgramV1Dto getFitnessCheckProgram() {
        return fitnessCheckProgram;
    }

    public FitnessCheckResultV1Dto getFitnessCheckResult() {
        return fitnessCheckResult;
    }

    public void moveToSteps() {
        // Without a current step there is nothing to list, so the activity closes.
        if (currentStepKey != null) {
            showFragment(new FitnessCheckStepListFragment(), false);
        } else {
            finish();
        }
    }

    public void moveToDetailScreen() {
        final FitnessCheckStepDetailFragment fragment = new FitnessCheckStepDetailFragment();
        // Needs a current step, because its title is read without a null check.
        fragment.setTitle(getCurrentStep().getTitle());
        showFragment(fragment, false);
    }

    public void moveToCount() {
        final FitnessCheckStepCountFragment fragment = new FitnessCheckStepCountFragment();
        // Needs a current step, because its title is read without a null check.
        fragment.setTitle(getCurrentStep().getTitle());
        showFragment(fragment, false);
    }

    public void moveToInput() {
        // The factory builds the input fragment from the current step.
        final FitnessCheckStepInputFragment fragment = FitnessCheckStepInputFragment.inputFactory(getCurrentStep());
        showFragment(fragment, false);
    }

    public void moveToResult() {
        final FitnessCheckResultFragment fragment = new FitnessCheckResultFragment();
        showFragment(fragment, false);
    }

    @Override
    protected void onResume() {
        // Registering in onResume and removing in onPause keeps onCustomBackAction active only
        // while this activity is in the foreground.
        addCustomOnBackPressAction(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        removeCustomOnBackPressAction(this);
        super.onPause();
    }

    @Override
    public boolean onCustomBackAction() {
        if (getCurrentFocus() != null) {
            // Hides the soft keyboard first so it does not stay open over the previous screen.
            SoftKeyboard.hide(getCurrentFocus());
        }
        // With an empty fragment back stack, back is handled here. The count screen goes back to
        // the detail screen, the input screen goes back to the count screen, and on any other
        // fragment the key is consumed and nothing happens. If the back stack has entries,
        // returning false leaves back to the default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof FitnessCheckStepCountFragment) {
                moveToDetailScreen();
            } else if (fragment instanceof FitnessCheckStepInputFragment) {
                moveToCount();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        case R.id.close:
            // The finished result code is set only when the program's step count equals the number
            // of recorded step results. For example, 5 steps and 5 results set it, while 5 steps
            // and 4 results close the activity without it. The activity finishes in both cases.
            if (fitnessCheckProgram != null
                && fitnessCheckResult != null
                && fitnessCheckProgram.getSteps().size() == fitnessCheckResult.getStepResults().size()) {
                setResult(IntentCode.RESULT_FITNESS_CHECK_FINISHED);
            }
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    public void setFitnessCheckReport(final FitnessCheckReportV1Dto fitnessCheckReport) {
        // A non-null report stored here makes onDestroy call AccountManager.refreshFitnessCheck.
        this.fitnessCheckReport = fitnessCheckReport;
    }

    public FitnessCheckReportV1Dto getFitnessCheckReport() {
        return fitnessCheckReport;
    }
}
