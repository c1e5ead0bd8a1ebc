/*
 * Gives the fitness check input screens one shared save button and the path from a typed value to
 * the stored result. onViewCreated labels the button by whether the controller's current step is
 * the last entry of its sorted steps, wires it to the save handler and fills the step bar. The
 * handler asks the subclass for getResult, appends a result for the current step to the
 * controller's fitness check result, advances the controller and then calls handleResultSaved.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.result.FitnessCheckStepResultV1Dto;

/**
 * Base of the screens that take the current step's result. Saving records the result and moves
 * on to the next step; a null result saves nothing and stays on the step.
 */
public abstract class FitnessCheckStepInputFragment extends FitnessCheckFragment {

    /**
     * Every step gets the free-number input; the step only supplies the title.
     */
    public static FitnessCheckStepInputFragment inputFactory(final FitnessCheckStepV1Dto step) {
        final FitnessCheckStepInputFragment fragment = new FitnessCheckStepFreeNumberInput();
        fragment.setTitle(step.getTitle());
        return fragment;
    }

    abstract Integer getResult();

    abstract void handleResultSaved();

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last-step test compares references, so the current step must be the same object that
        // the sorted map holds as its last value.
        final Button buttonNext = view.findViewById(R.id.btnNext);
        // The last step gets the save-and-end label.
        buttonNext.setText(getController().getCurrentStep() == getController().getSortedSteps().lastEntry().getValue()
                ? R.string.save_and_end : R.string.save_and_continue);
        buttonNext.setOnClickListener(v -> onClickSaveAndContinue());
        fillStepBar();
    }

    private void onClickSaveAndContinue() {
        final Integer result = getResult();
        if (result != null) {
            // The step id is read before moveToNextStep runs, so the result names the step it
            // answers; handleResultSaved runs only after the move.
            getController().getFitnessCheckResult().getStepResults().add(FitnessCheckStepResultV1Dto.builder()
                    .withFitnessCheckStepId(getController().getCurrentStep().getId())
                    .withResult(result)
                    .build());
            getController().moveToNextStep();
            handleResultSaved();
        }
    }

    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return true;
    }
}
