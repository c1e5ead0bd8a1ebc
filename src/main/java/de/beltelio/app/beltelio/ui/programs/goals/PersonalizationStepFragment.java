/*
 * Shows one personalization step taken from the host activity's step list, with the index read
 * from the fragment arguments. It sets the step's title and description, builds the list from the
 * step's own adapter, and sends the step's request only when the step has a fetch call and no
 * items yet. On success it tells the activity the step changed and redraws the whole list. It can
 * also start a new program or update an existing plan from the activity's plan configuration, and
 * both routes then open training.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.DividerExpandedItemDecoration;
import de.beltelio.app.beltelio.components.configurator.PlanActionManager;
import de.beltelio.app.beltelio.components.configurator.ProgramActionManager;
import de.beltelio.app.beltelio.components.configurator.action.PlanActionUpdate;
import de.beltelio.app.beltelio.components.configurator.action.ProgramActionStart;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

public class PersonalizationStepFragment extends NetworkCallFragment<StartProgramGoalsActivity> implements PersonalizationStep.PersonalizationCallback {

    @BindView(R.id.list_item)
    RecyclerView listItem;
    @BindView(R.id.txt_item_title)
    TextView txtItemTitle;
    @BindView(R.id.txt_item_description)
    TextView txtItemDescription;

    private PersonalizationMobileStep step;
    private RecyclerView.Adapter adapter;

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_personalization_step;
    }

    /**
     * The int is an index into getController().getSteps(); onViewCreated falls back to 0 if it is
     * missing.
     */
    public static PersonalizationStepFragment newInstance(int step) {
        PersonalizationStepFragment fragment = new PersonalizationStepFragment();
        Bundle arguments = new Bundle(1);
        arguments.putInt("step", step);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance is kept across configuration changes, but step is looked up again
        // in each onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int index = getArguments().getInt("step", 0);
        // Every entry at this index must be a PersonalizationMobileStep, or the cast throws.
        step = (PersonalizationMobileStep) getController().getSteps().get(index);
        txtItemTitle.setText(step.getTitle());
        txtItemDescription.setText(step.getDescription());
        setupListItem();
        // fetchItemsCall is used only as a flag; the request comes from getRequest with this
        // fragment as callback. Items restored from a Bundle or loaded earlier skip the request.
        if (step.fetchItemsCall() != null && (step.getItems() == null || step.getItems().isEmpty())) {
            sendRequest(step.getRequest(this));
        }
    }

    private void setupListItem() {
        adapter = step.createAdapter();
        listItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the notifyItemChanged sent after an expand click redraws the row
        // without a change animation.
        listItem.setItemAnimator(null);
        listItem.setAdapter(adapter);
        listItem.setNestedScrollingEnabled(false);
        listItem.addItemDecoration(new DividerExpandedItemDecoration(getController(), R.drawable.divider_shape));
    }

    @Override
    public void onResponseSuccess() {
        // The activity hears of the step change before the adapter redraws all rows with the
        // loaded items.
        getController().onStepChanged(step);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }

    public void startProgram() {
        ProgramActionStart.Builder actionStart = ProgramActionStart.builder(networkController, this, getController().getPlanConfiguration());
        actionStart.withOnProgramStarted(programV1Dto -> {
            // Tracking runs only for a non-null program, but training opens in either case.
            if(programV1Dto != null) {
                ServiceLocator.getTracking().track_program_start(programV1Dto.getProgramId(), programV1Dto.getTitle());
            }
            getController().openTraining();
        });
        ProgramActionManager.newInstance().execute(actionStart.build());
    }

    public void updateProgram() {
        // With no plan id there is no plan to update, so the call does nothing.
        if (getController().getPlanId() == null) {
            return;
        }
        PlanActionUpdate.Builder actionUpdate = PlanActionUpdate.builder(networkController, this, getController().getPlanConfiguration());
        actionUpdate.withOnPlanUpdated(planV1Dto -> getController().openTraining());
        PlanV1Dto planV1Dto = ServiceLocator.getPlanManager().getPlanById(getController().getPlanId());
        PlanActionManager.newInstance(planV1Dto).execute(actionUpdate.build());
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

}
