/*
 * Collects up to three digits for a workout challenge result and hands them to the hosting
 * activity. The challenge arrives through arguments set by newInstance; tagged keypad keys append
 * to a shared buffer, backspace trims it, and every change goes through updateUI. Done sends a
 * user-challenge DTO to the controller, while exit pops the back stack without a result.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;
import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto;

public class ChallengeFragment extends BaseFragment<VideoResourcePlayerActivity> implements View.OnClickListener {
    /**
     * Must equal the number of views in inputDigits, since updateUI indexes them up to this value.
     */
    public static final int INPUT_LENGTH = 3;
    public static final String EXTRA_CHALLENGE = "challenge";

    private final StringBuilder input = new StringBuilder();
    private FitnessVideoResourceChallengeV1Dto challenge;

    @BindView(R.id.done)
    ImageView done;

    /**
     * Index 0 is inputDigit2; updateUI fills slots starting at index 0 with the last typed
     * character.
     */
    @BindViews({R.id.inputDigit2, R.id.inputDigit1, R.id.inputDigit0})
    TextView[] inputDigits;

    @BindView(R.id.keypad)
    GridLayout keypad;

    @BindView(R.id.title)
    TextView title;

    public static ChallengeFragment newInstance(FitnessVideoResourceChallengeV1Dto challenge) {
        final Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_CHALLENGE, challenge);
        final ChallengeFragment fragment = new ChallengeFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_workout_challenge;
    }


    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only newInstance sets the arguments this reads.
        challenge = (FitnessVideoResourceChallengeV1Dto) getArguments().getSerializable(EXTRA_CHALLENGE);

        final ResourceUtil resourceUtil = ResourceUtil.newInstance();
        final int stringRes = resourceUtil.getUserChallengeStringId(challenge.getName());
        // A string id of zero or less falls back to the generic challenge title.
        title.setText((stringRes > 0) ? stringRes : R.string.challenge);

        // Only tagged keypad children become digit keys, and their tag text is what onClick
        // appends.
        for (int i = 0, count = keypad.getChildCount(); i < count; i++) {
            final View digit = keypad.getChildAt(i);
            if (digit.getTag() != null) {
                digit.setOnClickListener(this);
            }
        }

        updateUI();
    }

    private void updateUI() {
        for (int i = 0; i < INPUT_LENGTH; i++) {
            inputDigits[i].setText("0");
            inputDigits[i].setAlpha(0.5f);
        }
        // Slot k shows the k-th character from the end: input "12" puts "2" in slot 0, "1" in slot
        // 1, and slot 2 keeps the dimmed zero from the reset above.
        for (int i = input.length(); i > 0; i--) {
            inputDigits[input.length() - i].setText(input.substring(i - 1, i));
            inputDigits[input.length() - i].setAlpha(1f);
        }

        // With empty input done is disabled and drawn gray; otherwise it is enabled and white.
        done.setEnabled(input.length() > 0);
        Draw.loadVector(R.drawable.ic_check)
            .colorRes(input.length() > 0 ? R.color.white : R.color.gray_70)
            .into(done);
    }

    @Override
    public void onClick(final View view) {
        // Presses past the third character are ignored, but the display still refreshes.
        if (input.length() < INPUT_LENGTH) {
            input.append(view.getTag().toString());
        }
        updateUI();
    }

    @OnClick(R.id.backspace)
    void onBackspaceClicked() {
        if (input.length() > 0) {
            input.setLength(input.length() - 1);
        }
        updateUI();
    }

    @OnClick(R.id.done)
    void onDoneClicked() {
        // The buffer is parsed as decimal, so "007" gives a total of 7; an empty buffer sends null
        // instead of a DTO.
        final FitnessVideoUserChallengeV1Dto userChallengeDto = (input.length() > 0) ? FitnessVideoUserChallengeV1Dto.builder()
            .withDate(System.currentTimeMillis())
            .withTotal(Integer.parseInt(input.toString()))
            .withResourceChallengeId(challenge.getId())
            .withUserResourceId(getController().getResourceData().getUserOrPlanResourceId())
            .build() : null;

        getController().challengeDone(userChallengeDto);
    }

    @OnClick(R.id.button_exit)
    void onClickButtonExit() {
        getController().getSupportFragmentManager().popBackStack();
    }
}
