/*
 * Runs a two-phase countdown for the controller's current fitness check step. A tap starts a
 * five-second preparation countdown, which is followed by an exercise countdown as long as the
 * step's time; after that the controller moves on to input. Both phases share one CountDownTimer
 * field and drive the CircleProgress ring and its number text, and a beep plays when each phase
 * ends. A step with no time skips this screen when the view is created. The timer is cancelled in
 * onDestroy.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.Sound;
import com.beltelio.presentation.features.fitnesscheck.CircleProgress;

public class FitnessCheckStepCountFragment extends FitnessCheckFragment {

    /**
     * Length of the preparation countdown shown before the exercise timer.
     */
    private static final int INIT_TIME_IN_SECONDS = 5;

    @BindView(R.id.count_down)
    CircleProgress countDown;

    @BindView(R.id.text_time_count)
    TextView countDownText;

    @BindView(R.id.start_now)
    TextView buttonStartNow;

    /**
     * Last whole second shown during preparation; the fade replays only when the displayed second
     * drops below it. Null means nothing has been shown yet.
     */
    private Integer previousTime = null;
    private Sound sound;

    /**
     * Kept in a field so a recreated view restores the hidden start button once the countdown has
     * begun.
     */
    private int startNowVisibility = View.VISIBLE;
    /**
     * Null until the first accepted tap; it stays non-null afterwards, so later taps never restart
     * the countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so both timer phases can play the end beep.
        sound = new Sound(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonStartNow.setVisibility(startNowVisibility);

        // Steps without a time go straight to input instead of showing the timer.
        if (getController().getCurrentStep().getTime() != null) {
            // Seeds previousTime with 5, so the first tick, which also shows 5, does not replay
            // the fade.
            previousTime = getTime(INIT_TIME_IN_SECONDS);
            countDownText.setText(String.valueOf(getTime(INIT_TIME_IN_SECONDS)));
            fillStepBar();
        } else {
            getController().moveToInput();
        }
    }

    @OnClick({R.id.start_now, R.id.count_down, R.id.screen_timer, R.id.text_time_count})
    void onClickStartNow() {
        // Starts only when no countdown has begun yet and the controller, its current step and
        // that step's time are all present.
        if (countDownTimer == null && getController() != null &&
                getController().getCurrentStep() != null &&
                getController().getCurrentStep().getTime() != null) {
            startCountDownPreparation(getTime(INIT_TIME_IN_SECONDS));
        }
    }

    /**
     * Maximum amount of time in seconds. The parameter is to make it flexible (way to change the
     * initial time). Start fitness check counter.
     *
     * @param maxTimeInSeconds maximum amount of time, which cannot be passed
     */
    private void startCountDownPreparation(final int maxTimeInSeconds) {
        // Milliseconds, also used as the ring's maximum; 5 seconds gives 5000.
        final int maxTime = maxTimeInSeconds * 1000;
        final Animation fadeOut = new AlphaAnimation(1, 0);

        // A one-second fade lasts as long as one displayed second.
        fadeOut.setDuration(1000);

        // Hide the button, when the count is started
        startNowVisibility = View.GONE;
        buttonStartNow.setVisibility(startNowVisibility);

        countDown.setMax(maxTime);
        // Ticks every 10 ms so the ring fills smoothly, while the number changes once per second.
        countDownTimer = new CountDownTimer(maxTime, 10) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // Rounds up, so 3200 ms left gives 3.2, shown as 4; the last second shows 1, never
                // 0.
                final int currentSeconds = (int) Math.ceil((float) millisUntilFinished / 1000);

                // Progress is the elapsed time: with a maximum of 5000 and 3200 ms left, it is
                // 1800.
                countDown.setProgress((int) (maxTime - millisUntilFinished));
                countDownText.setText(String.valueOf(currentSeconds));
                countDownText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                // Replays the fade only when the shown second decreases, once per second rather
                // than on every 10 ms tick.
                if (previousTime == null || previousTime > currentSeconds) {
                    previousTime = currentSeconds;
                    countDownText.startAnimation(fadeOut);
                }
            }

            @Override
            public void onFinish() {
                // Fills the ring completely, since the last onTick can come before all the time
                // has elapsed.
                countDown.setProgress(maxTime);
                sound.play(R.raw.fitness_beep);
                // Chains into the exercise phase using the step's time in seconds, replacing
                // countDownTimer with the new timer.
                startCountDownExercise(getTime(getController().getCurrentStep().getTime()));
            }
        };

        countDownTimer.start();
        // Fades the first number straight away, because previousTime already equals 5 and the
        // first tick will not fade it.
        countDownText.startAnimation(fadeOut);
        countDownText.animate();
    }

    /**
     * @param maxTimeInSeconds maximum amount of time, which cannot be passed
     */
    private void startCountDownExercise(final int maxTimeInSeconds) {
        // The ring restarts from 0 with a new maximum; a 30-second step gives 30000.
        final int maxTime = maxTimeInSeconds * 1000;

        countDown.setProgress(0);
        countDown.setMax(maxTime);
        // Switches the number and the ring to the primary color for the exercise phase.
        countDownText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        countDown.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.primary));

        countDownTimer = new CountDownTimer(maxTime, 10) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // Same rounding as in preparation, but this phase has no fade.
                int currentSeconds = (int) Math.ceil((float) millisUntilFinished / 1000);
                countDown.setProgress((int) (maxTime - millisUntilFinished));
                countDownText.setText(String.valueOf(currentSeconds));
                countDownText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
            }

            @Override
            public void onFinish() {
                countDown.setProgress(maxTime);
                sound.play(R.raw.fitness_beep);
                // Shows 0 explicitly, because ceil during ticks never reaches 0.
                countDownText.setText("0");
                // Ends the timer screen by handing over to the input step.
                getController().moveToInput();
            }
        };

        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops further ticks from touching views and the controller after the fragment is
        // destroyed; the timer is null if nobody tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private int getTime(int time) {
        return time;
    }

    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return true;
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        // Layout that must contain count_down, text_time_count, start_now and screen_timer for the
        // binding.
        return R.layout.fragment_fitness_check_step_timer;
    }

    @Override
    protected boolean showBottomBar() {
        return true;
    }
}
