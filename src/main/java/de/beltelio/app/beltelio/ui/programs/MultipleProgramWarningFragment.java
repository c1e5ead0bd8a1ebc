/*
 * Builds the warning screen for one program. newInstance stores the program in the fragment
 * arguments, and onViewCreated reads it back, shows its title, hides the replace button and wires
 * the start button to the controller.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

/**
 * Warns that a plan is already running before a second program starts; the start button starts
 * the program beside it.
 */
public class MultipleProgramWarningFragment extends BaseFragment<StartProgramFragment.StartProgramCallbacks> {

    private static final String ARGS_PROGRAM = "program";

    /**
     * Keeping the program in the arguments rather than in a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static MultipleProgramWarningFragment newInstance(final ProgramV1Dto program) {
        final MultipleProgramWarningFragment fragment = new MultipleProgramWarningFragment();
        final Bundle bundle = new Bundle(1);
        bundle.putSerializable(ARGS_PROGRAM, program);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment came from newInstance; without those arguments getArguments returns
        // null and this line throws.
        final ProgramV1Dto program = (ProgramV1Dto) getArguments().getSerializable(ARGS_PROGRAM);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(program.getTitle());
        // Replacing the running plan is not offered here.
        view.findViewById(R.id.btnReplace).setVisibility(View.GONE);
        view.findViewById(R.id.btnStart).setOnClickListener(v -> getController().startProgram(program));
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_multiple_program_warning;
    }
}
