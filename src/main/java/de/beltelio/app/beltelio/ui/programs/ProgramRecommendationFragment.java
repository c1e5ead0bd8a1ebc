/*
 * Shows the recommendation layout and hands it to a ProgramRecommendationHelper, which fills the
 * views and reports button clicks back here; each click is then forwarded to the hosting
 * ProgramRecommendationActivity. The continue action picks the premium upsell, the goals wizard or
 * the regular program screen from the program and the account state.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public class ProgramRecommendationFragment extends NetworkCallFragment<ProgramRecommendationActivity> implements ProgramRecommendationListener {

    private ProgramRecommendationHelper helper;

    /**
     * Creates the fragment itself, with the program placed in its arguments, where the helper
     * later reads it.
     */
    public static ProgramRecommendationFragment newIntent(final ProgramV1Dto program) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ProgramRecommendationHelper.ARGS_PROGRAM, program);
        final ProgramRecommendationFragment f = new ProgramRecommendationFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, while onViewCreated still builds a
        // fresh helper for each new view.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        helper = new ProgramRecommendationHelper(
                view, getArguments(), ServiceLocator.getAccountManager().isPremium(), this);
    }

    @Override
    public void onCloseClick() {
        getController().finish();
    }

    @Override
    public void onAllProgramsClick() {
        getController().openPrograms();
    }

    @Override
    public void onContinueClick() {
        // No program to continue with
        if (helper.getProgram() == null) {
            return;
        }
        // Non-express programs need premium: e.g. express false and no premium leads to the
        // upsell, which matches the button label the helper chose.
        if (!helper.getProgram().getExpress() && !ServiceLocator.getAccountManager().isPremium()) {
            getController().openGoPremium();
            return;
        }
        // Only the program whose id matches the goals entry goes to the wizard; every other
        // program opens its detail screen.
        if (helper.getProgram().getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId())) {
            getController().openMyGoalsWizard(helper.getProgram());
        } else {
            getController().openProgram(helper.getProgram());
        }
    }

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_program_recommendation;
    }
}
