/*
 * Shows the fitness check steps in a vertical list, on a screen that also shows the step bar and
 * the bottom bar. onViewCreated hands the controller's steps and current step to the inner adapter
 * once. Each bound row takes its step's title, and it is marked and clickable only when its id
 * matches the current step's; that click sends the controller to the detail screen.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;

import java.util.List;

/**
 * Lists the steps with the current one marked; a tap on the current step opens its detail.
 */
public class FitnessCheckStepListFragment extends FitnessCheckFragment {

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView listSteps = view.findViewById(R.id.listSteps);
        listSteps.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the current step it gets here, so a later change of the controller's
        // step shows only when the view is created again.
        listSteps.setAdapter(new StepListAdapter(getController().getSteps(), getController().getCurrentStep()));
        fillStepBar();
    }

    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return false;
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_fitness_check_step_list;
    }

    @Override
    protected boolean showBottomBar() {
        return true;
    }

    class StepListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<FitnessCheckStepV1Dto> steps;
        private final FitnessCheckStepV1Dto currentStep;

        StepListAdapter(final List<FitnessCheckStepV1Dto> steps, final FitnessCheckStepV1Dto currentStep) {
            this.steps = steps;
            this.currentStep = currentStep;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_step_large_fitness_check, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final FitnessCheckStepV1Dto step = steps.get(position);
            // Rows match by id with equals, so a different object with the current step's id still
            // counts as current.
            final boolean isCurrentStep = step.getId().equals(currentStep.getId());
            ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(step.getTitle());
            holder.itemView.setSelected(isCurrentStep);
            // Passing null for the other rows also drops a listener that a recycled holder kept
            // from binding the current step.
            holder.itemView.setOnClickListener(isCurrentStep ? v -> getController().moveToDetailScreen() : null);
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }
    }
}
