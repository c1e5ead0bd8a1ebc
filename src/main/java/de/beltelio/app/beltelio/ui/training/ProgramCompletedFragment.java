/*
 * Shows the end screen of a completed training plan inside a popup host and, on creation, submits
 * a finish action for that plan. onCreate reads the plan from the arguments, derives the title
 * text and title image URLs and the stats helper, then sends the finish request. onViewCreated
 * fills the host's background color, title and image, the description, and the two stat circles
 * from that state. The instance is retained, so onCreate, and with it the finish request, does not
 * run again when only the view is recreated.
 */
package de.beltelio.app.beltelio.ui.training;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.configurator.PlanActionManager;
import de.beltelio.app.beltelio.components.configurator.action.PlanActionFinish;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView;
import de.beltelio.app.beltelio.ui.dashboard.PopupLoaderFragment;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.TrainingStatsHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.util.Arrays;

public class ProgramCompletedFragment extends NetworkCallFragment {
    /**
     * Bundle key under which newInstance stores the plan and onCreate reads it back.
     */
    private static final String ARG_PLAN = "plan";

    private PlanV1Dto plan;
    private String titleTextUrl;
    private String titleImageUrl;
    private TrainingStatsHelper statsHelper;

    @BindView(R.id.txt_program_description)
    TextView txtProgramDescription;

    @BindView(R.id.img_program_title)
    ImageView imgProgramTitle;

    @BindViews({R.id.progress_workouts, R.id.progress_calories})
    ProgressCircleView[] circles;

    @BindViews({R.id.caption_workouts, R.id.caption_calories})
    TextView[] captions;

    /**
     * The plan travels as a Serializable in the arguments, so it is available again when the
     * fragment is restored. The bundle is sized for that single entry.
     */
    public static ProgramCompletedFragment newInstance(PlanV1Dto plan) {
        Bundle args = new Bundle(1);
        args.putSerializable(ARG_PLAN, plan);
        ProgramCompletedFragment fragment = new ProgramCompletedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        plan = (PlanV1Dto) getArguments().getSerializable(ARG_PLAN);
        // Without a plan there is nothing to show or finish, so the hosting activity is closed and
        // the URL fields and stats helper stay null.
        if (plan == null) {
            getActivity().finish();
            return;
        }
        titleTextUrl = ImageHelper.getTitleTextUrl(plan.getImageUrl());
        titleImageUrl = ImageHelper.getTitleImageUrl(plan.getImageUrl());
        statsHelper = new TrainingStatsHelper(plan);

        finishPlan(plan);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment is nested in a PopupLoaderFragment; any other parent fails this
        // cast.
        PopupLoaderFragment popupLoaderFragment = (PopupLoaderFragment) getParentFragment();

        // Reports a changed plan to the calling activity regardless of how the finish request
        // turns out.
        getActivity().setResult(IntentCode.RESULT_PLAN_CHANGED);

        popupLoaderFragment.setBackgroundColor(ColorHelper.parseColor(plan.getMobileConfiguration().getBackgroundColor()));
        popupLoaderFragment.setPopupTitle(getString(R.string.program_completed_title));

        // The completed duration is narrowed to an int of seconds before being formatted.
        StringBuilder durationSting = DateHelper.getCompletedDuration(plan.getCompletedDurationSeconds().intValue());

        // The format string receives the plan title and the duration text as its two arguments.
        String draftText = getResources().getString(R.string.program_completed_description, plan.getTitle(), durationSting);
        txtProgramDescription.setText(draftText);
        GlideApp.with(getContext()).load(titleTextUrl).fitCenter().into(imgProgramTitle);
        GlideApp.with(getContext()).load(titleImageUrl).fitCenter().into(popupLoaderFragment.getImgBackground());

        // Circles and captions are paired by index: workouts first, calories second, following the
        // BindViews order.
        statsHelper.updateViews(Arrays.asList(circles), Arrays.asList(captions));
    }

    /**
     * Builds a finish action that uses the network controller and reports back to this fragment,
     * with cancel UI feedback enabled, and runs it through a plan action manager created for this
     * plan.
     */
    private void finishPlan(PlanV1Dto plan) {
        PlanActionFinish action = PlanActionFinish.builder(getNetworkController(), this).withCancelUIFeedback(true).build();
        PlanActionManager.newInstance(plan).execute(action);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_program_completed;
    }
}
