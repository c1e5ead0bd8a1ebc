/*
 * Shows the details of one program inside its hosting activity, which acts as controller and holds
 * the program, its color and the cached related workouts. When the view is created, the program is
 * either fetched over the network and then rendered, or rendered at once if the controller already
 * holds it; refreshUI is the one rendering path. Rendering fills the header images, the info bar
 * of goal, level and duration, the tools list, the stacked workout-type bar and the related
 * workouts row. Each step runs only when its optional views exist and the program's static
 * configuration allows it. Related workouts are cached on the controller after a successful
 * request, so a later render reuses them.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.components.provider.program.ProgramStaticConfiguration;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.DividerItemDecoration;
import de.beltelio.app.beltelio.ui.base.BaseActivity;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.ui.programs.details.FavoriteToggleInterface;
import de.beltelio.app.beltelio.ui.workouts.RelatedWorkoutAdapter;
import de.beltelio.app.beltelio.ui.workouts.WorkoutDetailActivity;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.ToolsHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Every bound view is marked nullable, and each render step checks the views it touches before
 * use, so the layout may leave any of them out.
 */
public class ProgramDetailFragment extends NetworkCallFragment<ProgramDetailActivity> implements FavoriteToggleInterface {

    @Nullable
    @BindView(R.id.imageview_program_titleimage)
    ImageView imgProgramTitleImage;

    @Nullable
    @BindView(R.id.img_program_background)
    ImageView imgProgramBackground;

    @Nullable
    @BindView(R.id.textview_program_description)
    TextView txtProgramDescription;

    @Nullable
    @BindView(R.id.textview_program_goal)
    TextView txtProgramGoal;

    @Nullable
    @BindView(R.id.textview_program_level)
    TextView txtProgramLevel;

    @Nullable
    @BindView(R.id.textview_program_duration)
    TextView txtProgramDuration;

    @Nullable
    @BindView(R.id.linearLayout_tools_needed)
    LinearLayout llTools;

    @Nullable
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;

    @Nullable
    @BindView(R.id.workout_types_bar)
    LinearLayout workoutTypesBar;

    @Nullable
    @BindView(R.id.textview_strength)
    TextView txtStrength;

    @Nullable
    @BindView(R.id.textview_cardio)
    TextView txtCardio;

    @Nullable
    @BindView(R.id.textview_coordination)
    TextView txtCoordination;

    @Nullable
    @BindView(R.id.textview_mobility)
    TextView txtMobility;

    @Nullable
    @BindView(R.id.program_accent_color)
    LinearLayout programAccentColor;

    @Nullable
    @BindView(R.id.view_overlay)
    View viewOverlay;

    @Nullable
    @BindView(R.id.list_tools)
    RecyclerView listTools;

    @Nullable
    @BindViews({R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4})
    View[] circles;

    @Nullable
    @BindView(R.id.nested_scroll_container)
    NestedScrollView nestedScrollContainer;

    @Nullable
    @BindView(R.id.txt_related_workouts)
    TextView relatedWorkoutTitle;

    @Nullable
    @BindView(R.id.list_related_workouts)
    RecyclerView relatedWorkoutList;

    @Nullable
    @BindView(R.id.layout_related_workouts)
    LinearLayout relatedWorkoutLayout;

    @Nullable
    @BindView(R.id.layout_voucher)
    ToolVoucherLayout layoutVoucher;

    @Nullable
    @BindView(R.id.tools_nutrition_container)
    View toolsNutritionContainer;

    @Nullable
    @BindView(R.id.tools_nutrition_divider)
    View toolsNutritionDivider;

    /**
     * Kept so updateRelatedWorkouts can redraw a single changed row; it stays null until
     * showRelatedWorkouts has built the list.
     */
    private RelatedWorkoutAdapter relatedWorkoutAdapter;

    /**
     * Set at the start of each refreshUI from the program's id; the shouldShow methods read it, so
     * they must not run before refreshUI.
     */
    private ProgramStaticConfiguration programConfiguration;

    /**
     * Counts the info bar items (goal, level, duration) shown in the current render. refreshUI
     * resets it to zero before the three refresh steps add to it, so it ranges from 0 to 3.
     */
    protected int adjustLayoutInfoBarWeights;

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_programs_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        setDarkText();
        getController().invalidateActivityOptionsMenu();
        // With no program on the controller, rendering waits for the network fetch, and
        // fetchSucceeded then calls refreshUI.
        if (getController().getProgram() == null) {
            fetchProgram();
        } else {
            refreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the scroll container scrolls smoothly back to the top.
        if (nestedScrollContainer != null) {
            nestedScrollContainer.smoothScrollTo(0, 0);
        }
    }

    /**
     * Renders the controller's current program into the bound views; the program must be non-null,
     * since its id is read at once to look up the static configuration that the shouldShow checks
     * use.
     */
    protected void refreshUI() {
        final ProgramV1Dto program = getController().getProgram();
        programConfiguration = ProgramEnum.valueOf(program.getId()).getProgramStaticConfiguration();
        final int programColor = getController().getProgramColor();
        if (layoutVoucher != null) {
            layoutVoucher.setup(programColor, program.getTools());
        }
        if (programAccentColor != null) {
            ViewCompat.setTransitionName(programAccentColor, "transitionColor" + program.getId());
            programAccentColor.setBackgroundColor(programColor);
        }
        if (imgProgramBackground != null && imgProgramTitleImage != null) {
            // Transition names are suffixed with the program id, so each program's header views
            // carry distinct names. Both images load from URLs derived from the one program image
            // URL.
            ViewCompat.setTransitionName(imgProgramBackground, "transitionBackground" + program.getId());
            ViewCompat.setTransitionName(imgProgramTitleImage, "transitionTitleImage" + program.getId());
            final String titleTextUrl = ImageHelper.getTitleTextUrl(program.getImageUrl());
            final String titleImageUrl = ImageHelper.getTitleImageUrl(program.getImageUrl());
            BaseActivity.loadTargetBitmap(imgProgramBackground, titleImageUrl);
            BaseActivity.loadTargetTitleBitmap(imgProgramTitleImage, titleTextUrl);
            // The background is tinted by multiplying with the program color only when
            // ClientsHelper allows the program on Android; otherwise the image keeps its own
            // colors.
            if (ClientsHelper.isAndroidAllowed(program)) {
                imgProgramBackground.setColorFilter(new PorterDuffColorFilter(programColor, PorterDuff.Mode.MULTIPLY));
            }
        }
        if (viewOverlay != null) {
            viewOverlay.setBackgroundColor(programColor);
        }
        if (txtProgramDescription != null) {
            txtProgramDescription.setText(program.getDescription());
        }
        // The counter is reset before the goal, level and duration steps each add one per shown
        // item. adjustLayoutInfoBarWeights must run after all three, or it would see only part of
        // the count.
        adjustLayoutInfoBarWeights = 0;
        refreshGoalUI(program);
        refreshLevelUI(program);
        refreshDurationUI(program);
        adjustLayoutInfoBarWeights();
        refreshToolsUI(program);
        refreshWorkoutsBarUI(program);
        // Reads the tools layout's visibility as it stands after the steps above.
        refreshToolsNutritionUI();
        // Cached related workouts are shown directly; otherwise a request is made, but only when
        // the layout has a list to fill.
        if (getController().getRelatedWorkouts() != null) {
            showRelatedWorkouts();
        } else {
            if (relatedWorkoutList != null) {
                loadRelatedWorkouts();
            }
        }

        // For the MEINE_ZIELE program the whole info bar is hidden, even though its items were
        // filled above.
        if (layoutInfo != null && program.getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId())) {
            layoutInfo.setVisibility(View.GONE);
        }
    }

    /**
     * When the tools layout is missing or gone, hides the tools and nutrition block and its
     * divider and sets the description's layout weight to 2. The cast requires the description's
     * parent to be a LinearLayout.
     */
    private void refreshToolsNutritionUI() {
        if (toolsNutritionDivider != null && toolsNutritionContainer != null
        && (llTools==null || llTools.getVisibility() == View.GONE)) {
            toolsNutritionDivider.setVisibility(View.GONE);
            toolsNutritionContainer.setVisibility(View.GONE);
            if (txtProgramDescription != null) {
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtProgramDescription.getLayoutParams();
                layoutParams.weight = 2;
                txtProgramDescription.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * With two or more info items shown, each child of the accent-color layout gets wrap-content
     * size and weight 1, so the children share the spare width equally. With zero or one item the
     * inflated layout params stay. For example, goal and level shown give a count of 2, and every
     * child gets weight 1.
     */
    protected void adjustLayoutInfoBarWeights() {
        if (programAccentColor != null && adjustLayoutInfoBarWeights > 1) {
            for (int i = 0; i < programAccentColor.getChildCount(); i++) {
                programAccentColor.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            }
        }
    }

    /**
     * When configured, shows the duration text with a white icon and counts it toward the info
     * bar; otherwise hides the view. The icon sits left on tablet landscape or for continuous
     * programs, and on top otherwise.
     */
    protected void refreshDurationUI(final ProgramV1Dto program) {
        if (txtProgramDuration == null) {
            return;
        }
        if (shouldShowDuration()) {
            adjustLayoutInfoBarWeights++;
            txtProgramDuration.setText(getDurationString(program));
            final Drawable durationDrawable = getDurationIcon(program);
            // mutate gives this drawable its own state, so the white SRC_IN filter doesn't alter
            // other drawables loaded from the same resource.
            durationDrawable.mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
            if (getController().isTabletLandscape() || program.getContinuous()) {
                txtProgramDuration.setCompoundDrawablesWithIntrinsicBounds(durationDrawable, null, null, null); // LEFT
            } else {
                txtProgramDuration.setCompoundDrawablesWithIntrinsicBounds(null, durationDrawable, null, null); // TOP
            }
        } else {
            txtProgramDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Continuous programs get the infinity icon, all others the calendar icon, both tinted white.
     */
    protected Drawable getDurationIcon(final ProgramV1Dto program) {
        Drawable durationDrawable;
        if (program.getContinuous()) {
            durationDrawable = Draw.loadVector(R.drawable.ic_infinite).colorRes(R.color.white).render();
        } else {
            durationDrawable = Draw.loadVector(R.drawable.ic_calendar).colorRes(R.color.white).render();
        }
        return durationDrawable;
    }

    /**
     * Continuous programs read as the endless string. Others read as the week count followed by
     * the plural form chosen for that count, so 6 weeks gives "6" plus the plural word for 6.
     */
    protected String getDurationString(final ProgramV1Dto program) {
        if (program.getContinuous()) {
            return getResources().getString(R.string.endless);
        } else {
            return String.format(Locale.getDefault(), "%d %s", program.getDurationWeeks(), getResources().getQuantityString(R.plurals.weeks, program.getDurationWeeks()));

        }
    }

    /**
     * Level text and icon come from ResourceUtil, keyed by the program's level. The icon goes left
     * on tablet landscape and on top otherwise, and a shown level adds one to the info bar count.
     */
    protected void refreshLevelUI(final ProgramV1Dto program) {
        if (txtProgramLevel == null) {
            return;
        }
        if (shouldShowLevel()) {
            adjustLayoutInfoBarWeights++;
            txtProgramLevel.setText(ResourceUtil.getInstance().getLevelText(program.getLevel()));
            Draw.loadVector(ResourceUtil.getInstance().getLevelDrawableId(program.getLevel())).colorRes(R.color.white).direction(getController().isTabletLandscape() ? DrawableDirection.LEFT : DrawableDirection.TOP).into(txtProgramLevel);
        } else {
            txtProgramLevel.setVisibility(View.GONE);
        }
    }

    /**
     * A goal is shown and counted only when it is configured and ResourceUtil has a drawable for
     * it; in either other case the view is hidden.
     */
    protected void refreshGoalUI(final ProgramV1Dto program) {
        if (txtProgramGoal == null) {
            return;
        }
        if (shouldShowGoal()) {
            if (ResourceUtil.getInstance().isGoalDrawable(program.getGoal())) {
                adjustLayoutInfoBarWeights++;
                txtProgramGoal.setText(program.getGoal().getName());
                Draw.loadVector(ResourceUtil.getInstance().getGoalDrawableId(program.getGoal())).colorRes(R.color.white).direction(getController().isTabletLandscape() ? DrawableDirection.LEFT : DrawableDirection.TOP).into(txtProgramGoal);
            } else {
                txtProgramGoal.setVisibility(View.GONE);
            }
        } else {
            txtProgramGoal.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tools list on every render with a new layout manager and adapter. The divider
     * is added only while the list has no decoration, so repeated renders don't stack dividers.
     */
    protected void refreshToolsUI(final ProgramV1Dto program) {
        if (llTools != null && listTools != null) {
            final DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(getController(), R.drawable.divider_shape, true, true);
            if (listTools.getItemDecorationCount() == 0) listTools.addItemDecoration(dividerItemDecoration);
            listTools.setLayoutManager(new LinearLayoutManager(getController()));
            listTools.setAdapter(new ToolsAdapter(getController(), ToolsHelper.getTools(program.getTools())));
        }
    }

    /**
     * Draws the stacked bar of strength, cardio, coordination and mobility shares. getMinimumValue
     * raises each share, the raised values sum to the bar's weight sum, and each nonzero value
     * becomes a segment weighted by it and labelled with the unraised percentage. For example,
     * shares 5, 60, 35 and null give weights 10, 60, 35 and 0, a weight sum of 105, and three
     * segments reading 5%, 60% and 35%.
     */
    protected void refreshWorkoutsBarUI(final ProgramV1Dto program) {
        if (workoutTypesBar == null) {
            return;
        }
        if (shouldShowStackedBar()) {
            // If any segment view is missing, the bar is left as inflated rather than hidden.
            if (txtStrength == null || txtCardio == null || txtCoordination == null || txtMobility == null) {
                return;
            }
            final int strengthMinimum = getMinimumValue(program.getStrength());
            final int cardioMinimum = getMinimumValue(program.getCardio());
            final int coordinationMinimum = getMinimumValue(program.getCoordination());
            final int mobilityMinimum = getMinimumValue(program.getMobility());
            // When every share is zero or missing, there is nothing to draw and the bar is hidden.
            if (strengthMinimum == 0 && cardioMinimum == 0 && coordinationMinimum == 0 && mobilityMinimum == 0) {
                workoutTypesBar.setVisibility(View.GONE);
            } else {
                final int allTypesSum = strengthMinimum + cardioMinimum + coordinationMinimum + mobilityMinimum;
                workoutTypesBar.setWeightSum(allTypesSum);
                showSegment(strengthMinimum, program.getStrength(), txtStrength);
                showSegment(cardioMinimum, program.getCardio(), txtCardio);
                showSegment(coordinationMinimum, program.getCoordination(), txtCoordination);
                showSegment(mobilityMinimum, program.getMobility(), txtMobility);

                // Each circle's plain background color is copied into an oval shape drawable,
                // which turns the swatch into a dot. The cast requires each background to be a
                // ColorDrawable when this runs.
                if (circles != null) {
                    for (final View circle : circles) {
                        final int articleColor = ((ColorDrawable) circle.getBackground()).getColor();
                        final ShapeDrawable circleDrawable = new ShapeDrawable(new OvalShape());
                        circleDrawable.getPaint().setColor(articleColor);
                        circle.setBackground(circleDrawable);
                    }
                }
            }
        } else {
            workoutTypesBar.setVisibility(View.GONE);
        }

    }

    /**
     * A segment gets zero width in TableRow layout params, so its weight alone sets its share of
     * the bar; a weight of zero or less hides it.
     */
    private void showSegment(final int weight, final Integer percentage, final TextView segment) {
        if (segment == null) {
            return;
        }
        if (weight > 0) {
            segment.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
            segment.setText(percentage + "%");
        } else {
            segment.setVisibility(View.GONE);
        }
    }

    /**
     * These checks read programConfiguration and so need refreshUI to have set it first.
     */
    private boolean shouldShowStackedBar() {
        return programConfiguration.getShowStackedBar();
    }

    private boolean shouldShowDuration() {
        return programConfiguration.getShowDuration();
    }

    private boolean shouldShowLevel() {
        return programConfiguration.getShowLevel();
    }

    private boolean shouldShowGoal() {
        return programConfiguration.getShowGoal();
    }

    public void continueAlternativeFlow() {
        // nothing, workout should do what it's supposed to do...
    }

    public boolean shouldStart() {
        return true;
    }

    /**
     * Maps a missing share to 0 and raises any share from 1 to 9 to 10, so a small share still
     * gets at least weight 10 in the bar. Zero and values of 10 or more pass unchanged: 3 becomes
     * 10, 0 stays 0, 45 stays 45.
     */
    private Integer getMinimumValue(final Integer value) {
        if (value == null) {
            return 0;
        } else if (value < 10 && value > 0) {
            return 10;
        }
        return value;
    }

    private void fetchProgram() {
        fetchProgram(getController().getProgramId());
    }

    /**
     * Requests the program by id. Success stores and renders it, while both an error response and
     * a transport failure end the activity through fetchFailed.
     */
    private void fetchProgram(final long programId) {
        sendRequest(new BeltelioCallBuilder<ProgramV1Dto>() {
            @NonNull
            @Override
            protected Call<ProgramV1Dto> buildCall() {
                return ServiceLocator.getWebService().getProgram(programId);
            }

            @Override
            protected void onResponseSuccess(final ProgramV1Dto programV1Dto) {
                fetchSucceeded(programV1Dto);
                super.onResponseSuccess(programV1Dto);
            }

            @Override
            protected void onResponseError(@NonNull final ErrorDto errorDto) {
                fetchFailed();
            }

            @Override
            public void onFailure(@NonNull final Throwable t) {
                super.onFailure(t);
                fetchFailed();
            }
        });
    }

    /**
     * Returns early when the fragment has no controller. Otherwise it clears the external program
     * id, stores the program, refreshes the options menu, shows the resource and renders.
     * setProgram must come before refreshUI, which reads the program back from the controller.
     */
    private void fetchSucceeded(final ProgramV1Dto program) {
        if (getController() == null) {
            return;
        }
        getController().invalidateExternalProgramId();
        getController().setProgram(program);
        getController().invalidateOptionsMenu();
        getController().showResource();
        refreshUI();
    }

    /**
     * Clears the external program id and finishes the activity, so a failed load closes the detail
     * screen.
     */
    private void fetchFailed() {
        if (getController() != null) {
            getController().invalidateExternalProgramId();
            getController().finish();
        }
    }

    /**
     * Requests the program's related fitness videos. Error responses and failures are ignored and
     * nothing is cached, so the next render with a list view asks again.
     */
    private void loadRelatedWorkouts() {
        sendRequest(new BeltelioCallBuilder<Page<FitnessVideoResourceV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<FitnessVideoResourceV1Dto>> buildCall() {
                final ProgramV1Dto program = getController().getProgram();
                // Unboxing requires the resource count map to hold a FitnessVideo entry; the count
                // is narrowed to int for the request.
                final long workoutCount = program.getResourceCount().get("FitnessVideo");
                return ServiceLocator.getWebService()
                        .getRelatedFitnessVideos(program.getId(), 0, (int) workoutCount);
            }

            @Override
            protected void onResponseSuccess(final Page<FitnessVideoResourceV1Dto> dto) {
                super.onResponseSuccess(dto);
                // The result is cached whenever a controller is present. A later refreshUI then
                // shows it without another request.
                if (getController() == null) {
                    return;
                }
                getController().setRelatedWorkouts(dto.getContent());
                // isAdded keeps the views untouched when the fragment was detached while the
                // request ran; the cached list is still used on a later render.
                if (isAdded()) {
                    showRelatedWorkouts();
                }
            }

            @Override
            protected void onResponseError(@NonNull final ErrorDto errorDto) {
                //nothing
            }

            @Override
            public void onFailure(@NonNull final Throwable t) {
                //nothing
            }
        });
    }

    /**
     * Fills the horizontal related workouts row from the controller's cached list, but only when
     * the list is non-empty and all three views exist; an empty list leaves the section as
     * inflated. The title carries the count, so 4 workouts fill the string with "4".
     */
    private void showRelatedWorkouts() {

        final List<FitnessVideoResourceV1Dto> relatedWorkouts = getController().getRelatedWorkouts();
        if (relatedWorkouts != null
                && relatedWorkouts.size() > 0
                && relatedWorkoutList != null
                && relatedWorkoutTitle != null
                && relatedWorkoutLayout != null) {

            relatedWorkoutTitle.setText(getString(R.string.workouts_in_this_program, Integer.toString(relatedWorkouts.size())));
            relatedWorkoutLayout.setVisibility(View.VISIBLE);

            // Whether the account is premium is read once, when the adapter is built.
            relatedWorkoutAdapter = new RelatedWorkoutAdapter(relatedWorkouts,
                    ServiceLocator.getAccountManager().isPremium());

            relatedWorkoutAdapter.setOnWorkoutClickListener(new RelatedWorkoutAdapter.WorkoutClickListener() {
                @Override
                public void onWorkoutClicked(final int position, final ResourceAccessScope scope) {
                    // A tapped workout opens its detail screen marked as not done, with the access
                    // scope that the adapter reports for that item.
                    final ResourceData resourceData = ResourceData.builder()
                            .withDone(false)
                            .withResource((AbstractResourceV1Dto) relatedWorkouts.get(position))
                            .withResourceAccessScope(scope)
                            .build();
                    startActivity(WorkoutDetailActivity.newIntent(resourceData, null));
                }

                @Override
                public void onFavoriteClicked(final int position) {
                    getController().toggleRelatedFavorite(relatedWorkouts.get(position));
                }
            });
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            relatedWorkoutList.setLayoutManager(layoutManager);
            relatedWorkoutList.setHasFixedSize(true);
            // Without an item animator, notifyItemChanged from updateRelatedWorkouts redraws a row
            // without the change animation.
            relatedWorkoutList.setItemAnimator(null);
            relatedWorkoutList.setAdapter(relatedWorkoutAdapter);
        }
    }

    /**
     * Finds the first cached workout whose id equals the given one and redraws only that row; no
     * match changes nothing. The controller's cached list must be non-null here.
     */
    @Override
    public void updateRelatedWorkouts(final FitnessVideoResourceV1Dto workout) {
        final List<FitnessVideoResourceV1Dto> relatedWorkouts = getController().getRelatedWorkouts();
        for (int x = 0; x < relatedWorkouts.size(); x++) {
            if (relatedWorkouts.get(x).getId().equals(workout.getId())) {
                if (relatedWorkoutAdapter != null) {
                    relatedWorkoutAdapter.notifyItemChanged(x);
                }
                break;
            }
        }
    }

    /**
     * Shows one row per tool in the list given at construction. Row titles and icons come from a
     * single WorkoutResourceUtil created for each adapter.
     */
    class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {

        private final List<ToolV1Dto> tools;
        private final WorkoutResourceUtil workoutResourceUtil;

        public ToolsAdapter(final Context context, final List<ToolV1Dto> tools) {
            this.tools = tools;
            this.workoutResourceUtil = WorkoutResourceUtil.newInstance();
        }

        @Override
        @NonNull
        public ToolViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ToolViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final ToolViewHolder holder, final int position) {
            holder.bindData(tools.get(position), position);
        }

        @Override
        public int getItemCount() {
            return tools.size();
        }

        /**
         * Inflates item_program_tool through the base holder; its two views are bound by the
         * matching ViewBinding class.
         */
        class ToolViewHolder extends BaseViewHolder<ToolV1Dto> {

            @BindView(R.id.title_item)
            TextView titleItem;

            @BindView(R.id.image_item)
            ImageView imageItem;

            public ToolViewHolder(final ViewGroup parent) {
                super(parent, R.layout.item_program_tool);
            }

            @Override
            public void bindData(final ToolV1Dto item, final int position) {
                // The title and the icon both come from the adapter's WorkoutResourceUtil, keyed
                // by the tool.
                titleItem.setText(workoutResourceUtil.getToolTitle(item));
                Draw.loadVector(workoutResourceUtil.getToolDrawableId(item)).into(imageItem);
            }
        }
    }
}
