/*
 * Lets the user set up a program before starting it: choose workout days, see the start and end
 * dates, and on some programs pick a due date. Arguments carry the program and an optional
 * preselected set of days. The fragment retains its instance so these fields survive configuration
 * changes. Each day toggle pushes the WorkoutDays to the controller's updateStartButton, and
 * hideStartButton hides the button unless the number of days is within WorkoutDays' limits.
 * onStartProgram hands the chosen days and the optional end date to ProgramActionManager and opens
 * training once the program has started.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.configurator.ProgramActionManager;
import de.beltelio.app.beltelio.components.configurator.WorkoutDays;
import de.beltelio.app.beltelio.components.configurator.action.ProgramActionStart;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.CustomBackStack;
import android.app.DatePickerDialog;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public class StartProgramFragment extends ProgramDayFragment<StartProgramFragment.StartProgramCallbacks> implements StartButtonInterface {

	private static final String ARGS_PROGRAM = "args_program";
	private static final String ARGS_WORKOUT_DAYS = "args_workout_days";

	@BindView(R.id.due_date_group) LinearLayout dueDateGroup;
	@BindView(R.id.due_date_button) Button dueDateButton;
	@BindView(R.id.program_start) TextView programStart;
	@BindView(R.id.program_end) TextView programEnd;
	@BindView(R.id.txt_recommended_workouts_per_week) TextView txtRecommendedWorkoutsPerWeek;

	private ProgramV1Dto program;
	private WorkoutDays workoutDays;
	/**
	 * Stays null until the user confirms a date in the picker; it is passed as-is to
	 * ProgramActionStart.
	 */
	private Date endDate;
	private int recommendedWorkoutsPerWeek;
	/**
	 * Becomes true once days come from the arguments or the user toggles a day; only then does
	 * prepareUI push a start-button update.
	 */
	private boolean activateStartButton = false;
	/**
	 * Reset whenever a picker opens and set only by its positive button, so the date listener
	 * ignores every other path.
	 */
	private boolean dateOk;

	/**
	 * A null workoutDays leaves the day set empty, and the start button is not updated until the
	 * first toggle.
	 */
	public static StartProgramFragment newInstance(ProgramV1Dto program, EnumSet<Day> workoutDays) {
		StartProgramFragment newFragment = new StartProgramFragment();
		Bundle bundle = new Bundle(2);
		bundle.putSerializable(ARGS_PROGRAM, program);
		bundle.putSerializable(ARGS_WORKOUT_DAYS, workoutDays);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps program, workoutDays and endDate across configuration changes instead of
		// rebuilding them from the arguments.
		setRetainInstance(true);

		program = (ProgramV1Dto) getArguments().getSerializable(ARGS_PROGRAM);
		EnumSet<Day> workoutDays = (EnumSet<Day>) getArguments().getSerializable(ARGS_WORKOUT_DAYS);

		this.workoutDays = WorkoutDays.newInstance();
		if (workoutDays != null) {
			this.workoutDays.setDays(workoutDays);
			activateStartButton = true;
		}

		// Days in a week minus the program's optimal rest days. If Day has seven constants and two
		// rest days are listed, the text shows 5.
		recommendedWorkoutsPerWeek = Day.values().length - program.getOptimalRestDays().size();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Uses the same formatter that showDatePickerFor later uses to parse these labels back
		// into dates.
		programStart.setText(DateHelper.dateFormatter.format(new Date()));
		prepareEndDateUI();
		prepareUI();

	}

	private void prepareUI() {
		int accentColor;
		int darkColor;
		// A program background colour becomes the accent and a darker shade at factor 0.8; without
		// one, the app's primary colours are used.
		if (program.getMobileConfig().getBackgroundColor() != null) {
			accentColor = ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor());
			darkColor = ColorHelper.applyFactorToColorValue(accentColor, 0.8f);
		} else {
			accentColor = ContextCompat.getColor(getContext(), R.color.primary);
			darkColor = ContextCompat.getColor(getContext(), R.color.primaryDark);
		}

		dueDateButton.setTextColor(accentColor);
		programStart.setTextColor(accentColor);
		programEnd.setTextColor(accentColor);

		txtRecommendedWorkoutsPerWeek.setText(getString(R.string.recommended_workouts_per_week, recommendedWorkoutsPerWeek));

		setupWorkoutDays(accentColor, darkColor);

		if(activateStartButton) {
			getController().updateStartButton(workoutDays);
		}
	}

	@OnClick(R.id.due_date_button)
	public void onBirthEditClicked() {
		openDatePicker();
	}

	@Override
	protected void toggleWorkoutDay(Day day) {
		// Any toggle turns on start-button updates and passes the changed set to the controller
		// right away.
		activateStartButton = true;
		workoutDays.toggleWorkoutDay(day);
		getController().updateStartButton(workoutDays);
	}

	@Override
	protected WorkoutDays getWorkoutDays() {
		return workoutDays;
	}

	/**
	 * Without a confirmed due date, endDate is still null here. Once started, tracking runs only
	 * when a program object comes back, but training opens in both cases.
	 */
	public void onStartProgram() {
		ProgramActionStart.Builder builder = ProgramActionStart
				.builder(getNetworkController(), this, program.getId(), workoutDays, endDate);
		builder.withOnProgramStarted(programV1Dto -> {
			if (programV1Dto != null) {
				ServiceLocator.getTracking().track_program_start(programV1Dto.getProgramId(), programV1Dto.getTitle());
			}
			getController().openTraining();
		});
		ProgramActionManager.newInstance(program).execute(builder.build());
	}

	private void openDatePicker() {
		// The end label and endDate change only after an OK press, because the listener checks
		// dateOk.
		showDatePickerFor(programEnd, (view, year, monthOfYear, dayOfMonth) -> {
			if (dateOk) {
				endDate = DateHelper.getDateFromPicker(year, monthOfYear, dayOfMonth);
				programEnd.setText(DateHelper.dateFormatter.format(endDate));
			}
		});
	}

	/**
	 * Opens a Holo-themed date picker preset to the date shown in target. If that text does not
	 * parse as a date, for example a label in place of one, the picker starts on today.
	 */
	private void showDatePickerFor(TextView target, DatePickerDialog.OnDateSetListener listener) {
		dateOk = false;
		int year;
		int month;
		int day;

		try {
			Date date;
			Calendar c = Calendar.getInstance();
			date = DateHelper.dateFormatter.parse(target.getText().toString());
			c.setTime(date);

			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);

		} catch (ParseException e) {
			e.printStackTrace();
			year = DateHelper.getCurrentYear();
			month = DateHelper.getCurrentMonth();
			day = DateHelper.getCurrentDay();
		}

		ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
		final DatePickerDialog datePickerDialog = new DatePickerDialog(ctw);

		{
			// Limits apply only when the program's due-date offset is non-zero. For offset 14 and
			// 12 duration weeks, the range runs from 14 days ahead, less one minute, to 84 days
			// ahead.
			ProgramEnum programEnum = ProgramEnum.valueOf(program.getId());
			final int dueDateMinDaysOffset = programEnum.getDueDateMinDaysOffset();
			if (dueDateMinDaysOffset != 0) {
				datePickerDialog.getDatePicker().setMinDate(DateHelper.getDatePlusDays(new Date(), dueDateMinDaysOffset).getTime() - 1 * 60 * 1000);
				datePickerDialog.getDatePicker().setMaxDate(DateHelper.getDatePlusWeeks(new Date(), program.getDurationWeeks()).getTime());
			}
		}
		// No change listener is set; the picker's values are read only when OK is pressed.
		datePickerDialog.getDatePicker().init(year, month, day, null);
		DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
			// Only the positive button marks the date as confirmed and forwards the picker's
			// current year, month and day.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				dateOk = true;
				DatePicker datePicker = datePickerDialog.getDatePicker();
				listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			}
		};
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), onClickListener);
		datePickerDialog.show();
	}

	private void prepareEndDateUI() {
		// The due-date row shows only for programs that ProgramEnum.isHBB accepts.
		if (ProgramEnum.isHBB(program.getId())) {
			dueDateGroup.setVisibility(View.VISIBLE);
		} else {
			dueDateGroup.setVisibility(View.GONE);
		}

		// A null continuous flag counts as false. Otherwise the end is today plus durationWeeks ×
		// 7 days, so 8 weeks gives a date 56 days from now.
		if (program.getContinuous() != null && program.getContinuous()) {
			programEnd.setText(R.string.endless);
		} else {
			Date futureDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(program.getDurationWeeks() * 7));
			programEnd.setText(DateHelper.dateFormatter.format(futureDate));
		}
	}

	@Override
	public String getDynamicTitle() {
		return this.program != null ? program.getTitle() : null;
	}

	@Override
	public boolean hideStartButton() {
		// A null day set or a day count outside WorkoutDays' limits keeps the start button hidden.
		return workoutDays == null || workoutDays.hasNotEnoughDays() || workoutDays.hasTooManyDays();
	}

	/**
	 * Implemented by the controller that hosts this fragment; getController() calls go through it.
	 */
	public interface StartProgramCallbacks extends CustomBackStack {
		void popFromStack(Fragment fragment);

		void invalidateActivityOptionsMenu();

		void startProgram(ProgramV1Dto program);

		void startProgram(ProgramV1Dto program, EnumSet<Day> workoutDays);

		void updateStartButton(WorkoutDays workoutDays);

		void openTraining();
	}

	@LayoutRes
	@Override
	protected int getViewLayoutId() {
		return R.layout.fragment_programs_start;
	}
}
