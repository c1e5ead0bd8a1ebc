/*
 * Hosts the program recommendation screen: it reads the recommended program from its launch
 * intent, shows a ProgramRecommendationFragment in the container, and serves as the navigation
 * target for that fragment's buttons. Starting a program or the goals wizard first finishes any
 * active plan on the server, then launches the next screen for a result. An OK result clears the
 * back stack into the dashboard, and any other result closes this screen. Without a program extra
 * the activity finishes at once.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity;
import de.beltelio.app.beltelio.ui.programs.goals.StartProgramGoalsActivity;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramRecommendationActivity extends BaseMobileActivity {

    @BindView(R.id.fragment_container)
    ViewGroup container;

    /**
     * Builds a launch intent with no program extra; an activity started this way finishes in
     * onCreate because the program is missing.
     */
    public static Intent newIntent() {
        return newIntent(ProgramRecommendationActivity.class);
    }

    public static Intent newIntent(final ProgramV1Dto program) {
        Intent intent = newIntent(ProgramRecommendationActivity.class);
        // The program travels as a Serializable extra under the key shared with the helper, and
        // onCreate reads it back under the same key.
        intent.putExtra(ProgramRecommendationHelper.ARGS_PROGRAM, program);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        final ProgramV1Dto program = (ProgramV1Dto) getIntent().getSerializableExtra(ProgramRecommendationHelper.ARGS_PROGRAM);
        if (program == null) {
            // Returning right after finish() keeps the rest of onCreate from touching the missing
            // program.
            finish();
            return;
        }

        final int color = ContextCompat.getColor(this, R.color.secondaryBackground);
        container.setBackgroundColor(color);

        // A fragment stored earlier by saveCurrentFragment is reused after re-creation; a new one
        // is built from the program only when none was saved.
        BaseFragment fragment = getSavedFragment(savedInstanceState);
        if (fragment == null) {
            fragment = ProgramRecommendationFragment.newIntent(program);
        }
        showFragment(fragment, false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        saveCurrentFragment(outState);
    }

    public void openPrograms() {
        startActivity(ProgramsActivity.newIntent());
        // finishAffinity closes this activity and those below it in the task, so pressing back
        // from the program list does not return here.
        finishAffinity();
    }

    /**
     * Purchases allowed open billing, otherwise the unable-to-proceed message is shown; in both
     * branches this screen then finishes.
     */
    public void openGoPremium() {
        if (ServiceLocator.getAccountManager().isPurchaseAllowed()) {
            Intent intent = BillingActivity.newIntent(null, 0L, null, 0L);
            startActivity(intent);
        } else {
            BillingActivity.unableToProceed(this);
        }
        finish();
    }

    /**
     * With an active plan, the server call to finish it runs first and the wizard opens from its
     * onResponse callback; with no active plan the wizard opens at once.
     */
    public void openMyGoalsWizard(final ProgramV1Dto program) {
        if (ServiceLocator.getPlanManager().hasActivePlan()) {
            ServiceLocator.getWebService().finishPlan(ServiceLocator.getPlanManager().getPlan().getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    deferredOpenMyGoalsWizard(program);
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                }
            });
        } else {
            deferredOpenMyGoalsWizard(program);
        }
    }

    private void deferredOpenMyGoalsWizard(final ProgramV1Dto program) {
        try {
            // A failure to launch is caught and turned into the update-services prompt instead of
            // a crash.
            startActivityForResult(StartProgramGoalsActivity.newIntent(program), REQUEST_OPEN_DASHBOARD);
        } catch (Exception e) {
            showIntentToUpdateServices();
        }
    }

    /**
     * Same finish-plan-then-open sequence as openMyGoalsWizard, but it leads to the program detail
     * screen.
     */
    public void openProgram(final ProgramV1Dto program) {
        if (ServiceLocator.getPlanManager().hasActivePlan()) {
            ServiceLocator.getWebService().finishPlan(ServiceLocator.getPlanManager().getPlan().getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    deferredOpenProgram(program);
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

                }
            });
        } else {
            deferredOpenProgram(program);
        }
    }

    public void deferredOpenProgram(final ProgramV1Dto program) {
        try {
            // The detail screen is started under REQUEST_OPEN_DASHBOARD, so its result decides in
            // onActivityResult whether the dashboard opens.
            startActivityForResult(ProgramDetailActivity.newIntent(program, null, null), REQUEST_OPEN_DASHBOARD);
        } catch (Exception e) {
            showIntentToUpdateServices();
        }
    }

    /**
     * The request code for starting a program; a successful result opens the dashboard.
     */
    private static final int REQUEST_OPEN_DASHBOARD = 17234;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome finishes this screen, e.g. leaving the detail screen with back gives
        // RESULT_CANCELED and closes the recommendation too.
        if (requestCode == REQUEST_OPEN_DASHBOARD && resultCode == RESULT_OK) {
            startActivityAndClearStack(DashboardActivity.newIntent());
        } else {
            finish();
        }
    }
}
