/*
 * Shows one profile series as a scrollable line chart of daily values, and writes the selected
 * point's value, unit and date into optional text views; the type and challenge id kept in the
 * fragment arguments choose the series. onViewCreated loads the series, tints the views,
 * configures the chart once in createChart and fills it in updateData. It then builds the toolbar
 * spinner and registers for data changes, and onDestroyView undoes those last two steps. Spinner
 * selections and the change callbacks replace profileData and call updateData again. The spinner
 * also rewrites the arguments, so the callbacks keep matching whichever series is currently shown.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.ChallengeOptions;
import de.beltelio.app.beltelio.components.provider.vitals.DataSetChangeListener;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataChallenge;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import com.beltelio.presentation.common.chart.ChartMarkerCircle;
import com.beltelio.presentation.common.chart.ChartMarkerView;
import com.beltelio.presentation.common.chart.DayAxisValueFormatter;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChartFragment extends BaseFragment<ProfileActivity> implements DataSetChangeListener {

	private static final String NON_DROPDOWN_TAG = "NON_DROPDOWN";
	private static final String DROPDOWN_TAG = "DROPDOWN";
	/**
	 * Static, so every instance and updateHighlight share it; it always prints German month names,
	 * whatever the device locale.
	 */
	public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY);

	static {
		// x values are whole UTC days since 1970, so their dates are formatted in UTC.
		dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * Width in days of the window shown when data is loaded, and also the x label count; the
	 * binding class reads it from resources.
	 */
	@BindInt(R.integer.daysToShowOnChart)
	int daysToShowOnChart;

	@BindView(R.id.chart)
	LineChart chart;

	/**
	 * These optional views exist only in some layouts; onViewCreated treats a present
	 * highlightView as meaning all of them are present and uses them without null checks.
	 */
	@BindView(R.id.value)
	@Nullable
	TextView value;

	@BindView(R.id.unit)
	@Nullable
	TextView unit;

	@BindView(R.id.date)
	@Nullable
	TextView date;

	@BindView(R.id.emptyText)
	@Nullable
	TextView emptyText;

	@BindView(R.id.edit)
	@Nullable
	Button editBtn;

	@BindView(R.id.circle)
	@Nullable
	ChartMarkerCircle circle;

	@BindView(R.id.highlight)
	@Nullable
	View highlightView;

	/**
	 * The series currently drawn. It must be a ProfileDataPaged, and spinner selections and the
	 * data-change callbacks replace it before each updateData.
	 */
	private ProfileDataPaged profileData;

	/**
	 * The challenge id may be null for non-challenge types; the spinner later overwrites both keys
	 * with the user's choice.
	 */
	public static ChartFragment newInstance(final ProfileDataType type, final String challengeId) {
		final Bundle args = new Bundle(2);
		args.putSerializable("profile_data", type);
		args.putString("challenge_id", challengeId);
		final ChartFragment f = new ChartFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onResume() {
		super.onResume();
		getController().setToolbarColor(false);

	}

	/**
	 * Empty constructor for android framework
	 */
	public ChartFragment() {
		super();
		// Transitions are set at construction, so they are already in place when the fragment is
		// first shown.
		setupAnimations();
	}

	private void setupAnimations() {
		// ChangeBounds, Slide and Fade need API 21; older versions get no transitions and no
		// overlap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			final Transition changeTransform = new ChangeBounds();

			// Setup enter transition
			setSharedElementEnterTransition(changeTransform);

			// Overlap lets this fragment's enter and return transitions start before the other
			// fragment's exit transitions finish.
			setAllowEnterTransitionOverlap(true);
			setAllowReturnTransitionOverlap(true);

			final Interpolator animationInterpolator = new AccelerateDecelerateInterpolator();
			final Slide enterSlide = new Slide(Gravity.TOP);
			enterSlide.setInterpolator(animationInterpolator);
			setEnterTransition(enterSlide);

			final Fade returnFade = new Fade();
			returnFade.setInterpolator(animationInterpolator);
			setReturnTransition(returnFade);
		} else {
			setSharedElementEnterTransition(null);

			setAllowEnterTransitionOverlap(false);
			setAllowReturnTransitionOverlap(false);

			setEnterTransition(null);
			setReturnTransition(null);
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistering first stops data callbacks from reaching updateData once the views are
		// released; the spinner is also removed from the shared toolbar.
		getController().removeDataSetChangeListener(this);
		destroyToolbarSpinner();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(@NonNull final View v, final Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		// init data
		final String challengeId = getArguments().getString("challenge_id");
		// The arguments are read here rather than cached, so a recreated view reopens the series
		// last picked in the spinner.
		final ProfileDataType type = (ProfileDataType) getArguments().getSerializable("profile_data");
		profileData = (ProfileDataPaged) ServiceLocator.getAccountManager().getVitalDataProvider().getData(type, challengeId);

		// set card color
		final int cardColor = profileData.getCardColor(v.getContext());
		// Only layouts with highlightView get these views tinted, and that branch expects circle,
		// value, unit, date, emptyText and editBtn all to be present.
		if (highlightView != null) {
			circle.setColor(cardColor);
			value.setTextColor(cardColor);
			unit.setTextColor(cardColor);
			date.setTextColor(cardColor);
			emptyText.setTextColor(cardColor);
			editBtn.setBackgroundColor(cardColor);
		}

		// init chart
		setHasOptionsMenu(true);
		// createChart must run before updateData, and both must run after profileData is loaded,
		// because the marker colour and the data come from it.
		createChart();
		updateData();

		// set transition id
		if (getClass().equals(ChartFragment.class)) {
			// Only the exact ChartFragment class sets a shared-element name, not a subclass. The
			// name "trans" plus the card id goes on whichever view setChartVisibility left
			// visible: the circle when data exists, otherwise the edit button.
			if (circle.getVisibility() == View.VISIBLE) {
				ViewCompat.setTransitionName(circle, "trans" + profileData.getCardId());
			} else {
				ViewCompat.setTransitionName(editBtn, "trans" + profileData.getCardId());
			}
		}

		// init spinner
		setupToolbarSpinner();

		// resume animation
		chart.animate().alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).start();

		// add datachanged listener
		getController().addDataSetChangeListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getController().expandAndBlockToolbar(false, true);
	}

	/**
	 * The spinner lists sibling series: the waist, hip and thigh types that have data, or each
	 * challenge the user has. Any other type gets no items and a plain title. For a Hip chart with
	 * data only for Waist and Hip, the items are Waist and Hip, and the initial position is 1.
	 */
	private void setupToolbarSpinner() {
		final SpinnerAdapter spinnerAdapter = new SpinnerAdapter();
		switch (profileData.getType()) {
		case Waist:
		case Hip:
		case Thigh:
			if (getController().hasData(ProfileDataType.Waist))
				spinnerAdapter.add(getString(R.string.waist), ProfileDataType.Waist);
			if (getController().hasData(ProfileDataType.Hip))
				spinnerAdapter.add(getString(R.string.hip), ProfileDataType.Hip);
			if (getController().hasData(ProfileDataType.Thigh))
				spinnerAdapter.add(getString(R.string.thigh), ProfileDataType.Thigh);
			break;
		case Challenge:
			final ResourceUtil util = ResourceUtil.newInstance();
			for (final String challengeId : ChallengeOptions.getInstance().getChallengeIds())
				if (getController().hasChallenge(challengeId))
					spinnerAdapter.add(getString(util.getUserChallengeStringId(ChallengeOptions.getInstance().get(challengeId))), challengeId);
			break;
		}
		// getItemPosition returns -1 when the current series is not among the items, and that
		// value is passed on as the initial selection.
		final int itemPosition = spinnerAdapter.getItemPosition(profileData.getType(), profileData.getChallengeId());
		if (spinnerAdapter.getCount() > 0)
			getController().setupNavSpinner(spinnerAdapter, new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
					final SpinnerAdapter.SpinnerItem item = spinnerAdapter.getItem(position);
					// Items without a challenge id always reload, even the one already shown;
					// challenge items reload only when their id differs from the current one.
					if ((profileData == null) || (item.challengeId == null) || !profileData.getChallengeId().equals(item.challengeId)) {
						// The choice is written back into the arguments, so onDataChanged,
						// onChallengeChanged and a recreated view all use the new series.
						final Bundle b = getArguments();
						b.putSerializable("profile_data", item.type);
						b.putString("challenge_id", item.challengeId);
						profileData = (ProfileDataPaged) getController().getData(item.type, item.challengeId);
						updateData();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}

			}, itemPosition);
		else
			getController().setTitle(profileData.getTitle(getController()));
	}

	private void destroyToolbarSpinner() {
		getController().destroyNavSpinner();
	}

	@Override
	public void onDataChanged(final ProfileDataType type, final ProfileData data) {
		// Only updates for the type currently held in the arguments are taken, and the data must
		// be a ProfileDataPaged.
		if (((ProfileDataType) getArguments().getSerializable("profile_data")) == type) {
			profileData = (ProfileDataPaged) data;
			updateData();
		}

	}

	@Override
	public void onChallengeChanged(final String challengeId, final ProfileDataChallenge challengeData) {
		// A challenge update is used only while a challenge is shown and its id equals the one in
		// the arguments; challengeId must not be null.
		if (((ProfileDataType) getArguments().getSerializable("profile_data")) == ProfileDataType.Challenge && challengeId.equals(getArguments().getString("challenge_id"))) {
			profileData = challengeData;
			updateData();
		}

	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// The edit action exists only for measurement series. The string resource id doubles as
		// the item id that onOptionsItemSelected matches.
		if (profileData.isMeasurement()) {
			final MenuItem mItem = menu.add(Menu.NONE, R.string.edit, Menu.NONE, R.string.edit);
			mItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			Draw.loadVector(R.drawable.ic_mode_edit).colorRes(R.color.white).into(mItem);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Case order does not matter here: the edit item and home return true, and every other
		// item goes to the superclass.
		switch (item.getItemId()) {
		case R.string.edit:
			((ProfileActivity) getActivity()).showEditScreen(profileData);
			return true;
		default:
			break;

		case android.R.id.home:
			getActivity().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Optional
	@OnClick(R.id.edit)
	protected void onEditClicked() {
		// The edit button reaches the same edit screen as the menu item, through the controller
		// rather than a cast activity.
		getController().showEditScreen(profileData);
	}

	/**
	 * Configures the chart once per view: day-based x labels on top, and a left y axis starting at
	 * 0 with whole-number labels. Drag and zoom work horizontally only, there is no legend, and a
	 * marker plus a tap listener refresh the text views.
	 */
	private void createChart() {
		// no description text
		final Description desc = new Description();
		desc.setText("");
		chart.setDescription(desc);
		// no data text
		chart.setNoDataText("");
		// don't draw grid background
		chart.setDrawGridBackground(false);

		// x axis
		chart.getXAxis().setDrawGridLines(true);
		chart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
		chart.getXAxis().setDrawAxisLine(false);
		// no first/last clipping
		chart.getXAxis().setAvoidFirstLastClipping(true);
		// set formatter
		chart.getXAxis().setValueFormatter(new DayAxisValueFormatter());
		// DayAxisValueFormatter truncates to whole days, so a step of 1 keeps labels such as 3.0
		// and 3.5 from both printing the same date.
		chart.getXAxis().setGranularity(1f);

		//y axis
		chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		// Zero decimals and a y step of 1 give labels like 70, 71, 72 rather than 70.5.
		chart.getAxisLeft().setValueFormatter(new DefaultAxisValueFormatter(0));
		chart.getAxisLeft().setDrawGridLines(false);
		chart.getAxisLeft().setDrawAxisLine(false);
		chart.getAxisLeft().setDrawLimitLinesBehindData(false);
		chart.getAxisLeft().setGranularity(1);
		chart.getAxisLeft().setAxisMinimum(0f);
		chart.getAxisRight().setEnabled(false);

		chart.setDrawMarkers(true);
		// enable touch and scaling
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleXEnabled(true);
		chart.setScaleYEnabled(false);
		chart.setPinchZoom(false);
		chart.getLegend().setEnabled(false);

		// set offset
		chart.setExtraLeftOffset(10);
		chart.setExtraRightOffset(30);

		// create and add marker view
		final ChartMarkerView mv = new ChartMarkerView(getActivity(), profileData.getCardColor(getActivity()));
		// The marker uses the card colour, so profileData must already be set when this runs.
		chart.setMarker(mv);

		// Tapping a point rewrites the value, unit and date views; clearing the selection leaves
		// the last values in place.
		chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(final Entry e, final Highlight h) {
				updateHighlight(h);
			}

			@Override
			public void onNothingSelected() {
			}
		});
	}

	/**
	 * Fills the optional value, unit and date views from the point at h's x. The y stored in h is
	 * ignored and read back from the data set.
	 */
	private void updateHighlight(final Highlight h) {
		if (highlightView != null) {
			final int dataSetIndex = h.getDataSetIndex();
			final float xValue = h.getX();
			// When several entries fall on one day, the one whose y is closest to 100000 is taken,
			// which for smaller values is the largest.
			final float yValue = chart.getData().getDataSetByIndex(dataSetIndex).getEntryForXValue(xValue, 100000).getY();
			if (unit != null)
				unit.setText(profileData.getType() == ProfileDataType.Challenge ? "" : profileData.getUnit(getActivity()));
			// Weight shows one decimal and other types none, so 72.46 becomes 72.5 and 12.6
			// becomes 13. String.format uses the default locale, so the separator may be a comma.
			final String format = profileData.getType() == ProfileDataType.Weight ? "%.1f" : "%.0f";
			if (value != null)
				value.setText(String.format(format, yValue));
			// The float is cast to int before the long multiply, so day 3 gives 259,200,000 ms
			// without int overflow. Formatting in UTC keeps it on the same day.
			final Calendar cal = Calendar.getInstance();
			// x values are days since 1970
			cal.setTimeInMillis((int) xValue * 86400000L);
			if (date != null)
				date.setText(dateFormatter.format(cal.getTime()));

		}
	}

	/**
	 * There are three states. With no data on a measurement series, the empty text and edit button
	 * show. With no data otherwise, everything is hidden. With data, only the circle and highlight
	 * view show.
	 */
	private void setChartVisibility(final boolean hasNoData) {
		final boolean hasData = profileData.isMeasurement();
		if (emptyText != null)
			emptyText.setVisibility(hasNoData && hasData ? View.VISIBLE : View.GONE);
		if (editBtn != null)
			editBtn.setVisibility(hasNoData && hasData ? View.VISIBLE : View.GONE);
		if (circle != null)
			circle.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
		if (highlightView != null)
			highlightView.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
	}

	/**
	 * A null or empty value list only switches to the empty state and leaves the chart's previous
	 * data in place.
	 */
	protected void updateData() {
		if ((profileData.getValues() == null) || profileData.getValues().isEmpty()) {
			setChartVisibility(true);
		} else {
			setChartVisibility(false);
			final ChartLineData values = new ChartLineData(getContext(), profileData, false);
			chart.setData(values);
			// The initial highlight is the latest day on data set 0, the only set ChartLineData
			// creates; updateHighlight looks up that day's value itself.
			final Highlight h = new Highlight(values.getXMax(), values.getYMax(), 0);
			chart.highlightValue(h, true);
			updateHighlight(h);

			// One day of padding on each side keeps the first and last points off the edges: days
			// 100 to 130 give an axis from 99 to 131.
			chart.getXAxis().setAxisMaximum(values.getXMax() + 1f);
			chart.getXAxis().setAxisMinimum(values.getXMin() - 1f);

			// These steps must run in this order: reset any earlier zoom, cap the window at
			// daysToShowOnChart days, then scroll so the latest day is in view.
			chart.fitScreen();
			chart.setVisibleXRangeMaximum(daysToShowOnChart);
			chart.getXAxis().setLabelCount(daysToShowOnChart);

			chart.moveViewToX(values.getXMax());

			chart.notifyDataSetChanged();

			// Once the window is set, -1 lifts the range cap, so the user can zoom back out to the
			// full range.
			chart.setVisibleXRangeMaximum(-1f);
		}
	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.fragment_profile_chart;
	}

	class SpinnerAdapter extends BaseAdapter {

		/**
		 * A fresh list is built on each setupToolbarSpinner call; positions are list indexes and
		 * also serve as item ids.
		 */
		private final List<SpinnerItem> items = new ArrayList<>();

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public SpinnerItem getItem(int position) {
			return items.get(position);
		}

		public void add(String title, ProfileDataType type) {
			items.add(new SpinnerItem(title, type, null));
		}

		public void add(String title, String challengeId) {
			items.add(new SpinnerItem(title, ProfileDataType.Challenge, challengeId));
		}

		public int getItemPosition(ProfileDataType type, String challengeId) {
			// Matches on type and challenge id. TextUtils.equals treats two nulls as equal, so
			// measurement items match a null id.
			for (int i = 0; i < items.size(); i++) {
				final SpinnerItem item = items.get(i);
				if ((item.type == type) && TextUtils.equals(item.challengeId, challengeId))
					return i;
			}
			return -1;
		}

		private String getTitle(final int position) {
			return items.get(position).title;
		}

		@Override
		public View getDropDownView(final int position, View convertView, final ViewGroup parent) {

			// Dropdown and toolbar rows use different layouts, so a recycled view is reused only
			// if its tag marks the same kind; every view inflated here gets a tag.
			if (convertView == null || !convertView.getTag().toString().equals(DROPDOWN_TAG)) {
				convertView = getLayoutInflater().inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
				convertView.setTag(DROPDOWN_TAG);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(getTitle(position));

			return convertView;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if (convertView == null || !convertView.getTag().toString().equals(NON_DROPDOWN_TAG)) {
				convertView = getLayoutInflater().inflate(R.layout.toolbar_spinner_item_actionbar, parent, false);
				convertView.setTag(NON_DROPDOWN_TAG);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(getTitle(position));

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * challengeId is null for measurement items and set for challenge items.
		 */
		class SpinnerItem {
			public final String title;
			public final ProfileDataType type;
			public final String challengeId;

			public SpinnerItem(String title, ProfileDataType type, String challengeId) {
				this.title = title;
				this.type = type;
				this.challengeId = challengeId;
			}
		}
	}
}
