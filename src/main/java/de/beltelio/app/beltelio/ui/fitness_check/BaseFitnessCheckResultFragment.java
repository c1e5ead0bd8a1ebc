/*
 * Renders a fitness-check report screen whose text colors, line colors, bar shading, date
 * visibility and button label come from subclasses through abstract getters. refreshUI is the
 * entry point. It recolors the static views, fills in the texts, and installs a BottomGraphAdapter
 * that shows each step of the target report beside the same-position step of the previous report.
 * It then calls setupChart, which highlights the reached level, replaces any earlier chart view
 * with a new FitnessCheckResultChartView, and rebuilds the legend row from that chart's legends.
 * The view fields are filled by the matching binding, so refreshUI has to run after binding and
 * before unbind.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckProgramReportV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckStepReportV1Dto;

import java.util.Date;
import java.util.List;

public abstract class BaseFitnessCheckResultFragment<CONTROLLER extends AppCompatActivity> extends NetworkCallFragment<CONTROLLER> {

    @BindView(R.id.bottom_graph)
    protected RecyclerView bottomGraph;
    @BindView(R.id.text_sub_line_header)
    protected TextView textSubLineHeader;
    @BindView(R.id.text_bottom_chart_header)
    protected TextView textBottomChartHeader;
    /**
     * The binding looks this view up as optional, so every use below checks it for null first.
     */
    @BindView(R.id.text_last_date)
    @Nullable
    protected TextView textLastDate;

    @BindView(R.id.text_level)
    protected TextView textLevel;

    @BindView(R.id.text_motivational_text)
    protected TextView textMotivationalText;
    @BindView(R.id.chart_fitness_container)
    protected RelativeLayout chartFitnessContainer;

    @BindView(R.id.nested_scroll_container)
    protected NestedScrollView nestedScrollView;

    //Reference line views
    @BindView(R.id.text_level_expert)
    protected TextView textLevelExpert;
    @BindView(R.id.text_level_advanced)
    protected TextView textLevelAdvanced;
    @BindView(R.id.text_level_medium)
    protected TextView textLevelMedium;
    @BindView(R.id.text_level_beginner)
    protected TextView textLevelBeginner;
    @BindView(R.id.reference_line_expert)
    protected View referenceLineExpert;
    @BindView(R.id.reference_line_advanced)
    protected View referenceLineAdvanced;
    @BindView(R.id.reference_line_medium)
    protected View referenceLineMedium;
    @BindView(R.id.reference_line_beginner)
    protected View referenceLineBeginner;
    @BindView(R.id.btn_next)
    Button buttonStart;

    @BindView(R.id.container_legends)
    LinearLayout containerLegends;

    /**
     * The layout must contain every id the binding requires, otherwise binding fails.
     */
    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_fitness_check_result;
    }

    /**
     * A null report is ignored. Otherwise report.getTarget() must be non-null, because the level
     * text, the optional date and the chart all read it. report.getPrevious() may be null; rows
     * then hide the previous bar.
     */
    protected void refreshUI(FitnessCheckReportV1Dto report) {
        if (report == null) return;
        // Colors are reset first so that setupChart, which runs last, can give one level label the
        // primary color without being overwritten.
        changeColors();
        buttonStart.setText(getLabelButton());
        bottomGraph.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomGraph.setAdapter(new BottomGraphAdapter(getContext(), report.getTarget(), report.getPrevious()));
        textMotivationalText.setText(report.getDescription());
        // The display text is looked up through ResourceUtil from the qualitative score's toString
        // value.
        textLevel.setText(ResourceUtil.getInstance().getFitnessCheckLevelText(report.getTarget().getQualitativeScore().toString()));
        // The date appears only when the subclass asks for it and the layout has the view;
        // otherwise the view is hidden if present. The Date constructor reads the target's getDate
        // as epoch milliseconds.
        if (getShowLastDate() && textLastDate != null) {
            textLastDate.setText(DateHelper.dateFormatter.format(new Date(report.getTarget().getDate())));
            textLastDate.setVisibility(View.VISIBLE);
        } else {
            if(textLastDate != null) textLastDate.setVisibility(View.GONE);
        }
        setupChart(report);

    }

    /**
     * Every level label gets the base text color, which also clears a highlight left by an earlier
     * refresh.
     */
    protected void changeColors() {
        textSubLineHeader.setTextColor(getTextColor());
        if(textLastDate != null) textLastDate.setTextColor(getTextColor());
        textMotivationalText.setTextColor(getTextColor());
        textBottomChartHeader.setTextColor(getTextColor());

        referenceLineExpert.setBackgroundColor(getBaseLineColor());
        referenceLineAdvanced.setBackgroundColor(getBaseLineColor());
        referenceLineMedium.setBackgroundColor(getBaseLineColor());
        referenceLineBeginner.setBackgroundColor(getBaseLineColor());

        textLevelExpert.setTextColor(getTextColor());
        textLevelAdvanced.setTextColor(getTextColor());
        textLevelMedium.setTextColor(getTextColor());
        textLevelBeginner.setTextColor(getTextColor());
    }

    protected void setupChart(FitnessCheckReportV1Dto report) {
        // Only the label matching the target's score turns primary. A score outside these four
        // cases leaves all labels in the text color, and the score must be non-null for the
        // switch.
        switch (report.getTarget().getQualitativeScore()) {

            case EXPERT:
                textLevelExpert.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                break;
            case ADVANCED:
                textLevelAdvanced.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                break;

            case MEDIUM:
                textLevelMedium.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                break;
            case BEGINNER:
                textLevelBeginner.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                break;

        }
        // Walking backwards keeps removeViewAt from shifting indices that are still to be visited.
        // Charts from earlier refreshes are dropped, while children of other types stay.
        for (int i = chartFitnessContainer.getChildCount() - 1; i >= 0; i--) {
            if (chartFitnessContainer.getChildAt(i) instanceof FitnessCheckResultChartView) chartFitnessContainer.removeViewAt(i);
        }
        FitnessCheckResultChartView chartView = new FitnessCheckResultChartView(this, report);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The left margin reuses the expert label's layout width so that the chart starts right of
        // the label column, which requires that width to be an exact pixel size in the layout.
        params.setMargins(textLevelExpert.getLayoutParams().width, 0, 0, 0);
        chartView.setLayoutParams(params);
        // The expert reference line's top margin becomes the chart's limit-line Y. The cast
        // requires that line to sit in a LinearLayout.
        chartView.setLimitLineY(((LinearLayout.LayoutParams) referenceLineExpert.getLayoutParams()).topMargin);
        chartFitnessContainer.addView(chartView);
        // Legends come from the new chart view, so they always match the chart just added.
        setupLegends(chartView.getLegends());

    }

    /**
     * Empties the legend row and adds one all-caps text view per legend, so repeated refreshes do
     * not stack legends. Each icon is sized to the icon dimension square and tinted with the
     * legend color using SRC_ATOP.
     */
    private void setupLegends(List<Legend> legends) {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.fitness_check_icon_size);
        containerLegends.removeAllViews();
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.opensans_semibold);
        for (int i = 0; i < legends.size(); i++) {
            Legend legend = legends.get(i);
            TextView textView = new TextView(getContext());
            textView.setTypeface(typeface);
            textView.setText(legend.getText());
            Drawable icon = legend.getIcon();
            // setCompoundDrawables draws a drawable at the bounds it already has, so without this
            // the icon could have no visible size.
            icon.setBounds(0, 0, iconSize, iconSize);
            icon.setColorFilter(legend.getColor(), PorterDuff.Mode.SRC_ATOP);
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_4));
            textView.setCompoundDrawables(icon, null, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_16), 0);
            textView.setLayoutParams(params);
            textView.setTextColor(getTextColor());
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // a second scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_10));
            textView.setAllCaps(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            containerLegends.addView(textView);
        }


    }


    /**
     * This color is used for the header texts, the level labels, the legend texts and each row
     * title.
     */
    public abstract int getTextColor();

    public abstract int getIconColor();

    public abstract int getLineColor();

    /**
     * Background color applied to all four reference lines.
     */
    public abstract int getBaseLineColor();

    /**
     * Chooses the overlay on previous-report bars: true composites a dark overlay, false a light
     * one.
     */
    public abstract boolean getDarkPreviousBar();

    /**
     * Decides whether refreshUI fills in and shows the last-date text.
     */
    protected abstract boolean getShowLastDate();

    /**
     * String resource id, passed to setText(int) on the start button.
     */
    public abstract int getLabelButton();

    /**
     * The adapter is a non-static inner class so that rows can call the fragment's color getters
     * and getContext. Both reports are captured once, at creation.
     */
    protected class BottomGraphAdapter extends RecyclerView.Adapter<BaseFitnessCheckResultFragment<CONTROLLER>.BottomGraphAdapter.BottomGraphViewHolder> {

        private final FitnessCheckProgramReportV1Dto current;
        private final FitnessCheckProgramReportV1Dto previous;

        public BottomGraphAdapter(@NonNull Context context, FitnessCheckProgramReportV1Dto report, FitnessCheckProgramReportV1Dto previousReport) {
            this.current = report;
            this.previous = previousReport;
        }

        @NonNull
        @Override
        public BottomGraphViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder receives the same previous report, which may be null.
            return new BottomGraphViewHolder(parent, previous);
        }

        @Override
        public void onBindViewHolder(@NonNull BottomGraphViewHolder holder, int position) {
            // Position indexes current.getSteps() directly, so rows and steps match one to one,
            // and that list must be non-null.
            holder.bindData(current.getSteps().get(position), position);
        }

        @Override
        public int getItemCount() {
            return current.getSteps().size();
        }

        class BottomGraphViewHolder extends BaseViewHolder<FitnessCheckStepReportV1Dto> {

            @BindView(R.id.current_progress)
            ProgressBar currentProgress;
            @BindView(R.id.previous_progress)
            ProgressBar previousProgress;
            @BindView(R.id.text_title)
            TextView textTitle;
            private final FitnessCheckProgramReportV1Dto previous;


            public BottomGraphViewHolder(ViewGroup viewGroup, FitnessCheckProgramReportV1Dto dto) {
                super(viewGroup, R.layout.item_fitness_check_result_bottom);
                this.previous = dto;
            }

            @Override
            public void bindData(FitnessCheckStepReportV1Dto data, int position) {
                textTitle.setTextColor(getTextColor());
                textTitle.setText(data.getTitle());
                prepareProgressBar(data, currentProgress, true, false);
                // Previous steps are read at the current step's position. A row past the previous
                // report's steps gets no previous bar, and a recycled holder shows it again.
                if (previous != null && position < previous.getSteps().size()) {
                    previousProgress.setVisibility(View.VISIBLE);
                    prepareProgressBar(previous.getSteps().get(position), previousProgress, false, getDarkPreviousBar());
                } else {
                    previousProgress.setVisibility(View.GONE);
                }

            }

            private void prepareProgressBar(FitnessCheckStepReportV1Dto data, ProgressBar progressBar, boolean current, boolean dark) {
                LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
                if (drawable != null) {
                    // The layer at index 2 is recolored and then replaced below, so the progress
                    // drawable must be a LayerDrawable with at least three layers.
                    Drawable progress = drawable.getDrawable(2);
                    // Step colors arrive as hex without a leading '#'; for example "FF8800"
                    // becomes "#FF8800". Text that parseColor does not accept throws.
                    int progressColor = Color.parseColor("#" + data.getColor());
                    // A previous-report bar gets an overlay color from resources, composited on
                    // top of the step color. This way the same step color looks darker or lighter
                    // than the current bar, depending on the dark flag.
                    if (!current) {
                        if (dark) {
                            progressColor = ColorUtils.compositeColors(ContextCompat.getColor(BaseFitnessCheckResultFragment.this.getContext(), R.color.background_black_10), progressColor);
                        } else {
                            progressColor = ColorUtils.compositeColors(ContextCompat.getColor(BaseFitnessCheckResultFragment.this.getContext(), R.color.background_white_40), progressColor);
                        }
                    }
                    progress.setColorFilter(progressColor, PorterDuff.Mode.SRC_OVER);
                    // The tinted layer is wrapped in a horizontal ClipDrawable anchored at the
                    // start, so only the fraction progress/max is drawn. The layer is swapped by
                    // its layer id.
                    ClipDrawable clipDrawable = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);
                    drawable.setDrawableByLayerId(drawable.getId(2), clipDrawable);
                    progressBar.setProgressDrawable(drawable);
                }
                // Scores are rounded onto a 0..4 scale. For example, 2.6 rounds to 3, which fills
                // three quarters of the bar, and values above 4 show as full because ProgressBar
                // clamps to max. getScore() must be non-null.
                progressBar.setMax(4);
                progressBar.setProgress(Math.round(data.getScore().floatValue()));
            }
        }


    }
}
