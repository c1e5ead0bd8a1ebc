/*
 * Fills a workout detail screen from the resource held by the hosting controller and loads related
 * programs and workouts into two horizontal lists. refreshUI reads the workout from the
 * controller's resource data. It writes its stats, tools, muscle group, trainer and challenges
 * into the bound views, or finishes the controller when the resource is not a workout. Related
 * programs and workouts are cached on the controller: when both are cached they are shown
 * directly; otherwise programs are requested first, and the workouts request starts only after the
 * programs arrive. The related-workout adapter is kept in a field so onResume and
 * updateRelatedWorkouts can redraw its rows.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseResourceDetailActivity;
import de.beltelio.app.beltelio.ui.base.BaseResourceDetailFragment;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.programs.ProgramAdapter;
import de.beltelio.app.beltelio.ui.programs.ProgramDetailActivity;
import de.beltelio.app.beltelio.ui.programs.ToolVoucherLayout;
import de.beltelio.app.beltelio.ui.programs.details.FavoriteToggleInterface;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

/**
 * Implements FavoriteToggleInterface through updateRelatedWorkouts, which redraws a single row of
 * the related-workouts list.
 */
public class WorkoutDetailFragment extends BaseResourceDetailFragment implements FavoriteToggleInterface {

    @NonNull
    @BindView(R.id.textview_workout_category)
    TextView txtWorkoutCategory;

    @NonNull
    @BindView(R.id.textview_workout_title)
    TextView txtWorkoutTitle;

    @NonNull
    @BindView(R.id.textview_workout_calories)
    TextView txtWorkoutCalories;

    @NonNull
    @BindView(R.id.textview_workout_duration)
    TextView txtWorkoutDuration;

    @NonNull
    @BindView(R.id.textview_workout_level)
    TextView txtWorkoutLevel;

    @NonNull
    @BindView(R.id.textview_workout_description)
    TextView txtWorkoutDescription;

    @NonNull
    @BindView(R.id.linearLayout_tools_needed)
    LinearLayout llTools;

    @NonNull
    @BindView(R.id.linearLayout_musclegroup_needed)
    LinearLayout llMuscleGroup;

    @NonNull
    @BindView(R.id.textview_workout_tools)
    TextView txtWorkoutTools;

    @NonNull
    @BindView(R.id.linearLayout_tools)
    LinearLayout llToolist;

    @NonNull
    @BindView(R.id.layout_trainer)
    LinearLayout layoutTrainer;

    @NonNull
    @BindView(R.id.textview_workout_musclegroup)
    TextView txtWorkoutMusclegroup;

    @NonNull
    @BindView(R.id.textview_workout_trainer)
    TextView txtWorkoutTrainer;

    @NonNull
    @BindView(R.id.linearLayout_challenges_needed)
    LinearLayout llChallenges;

    @NonNull
    @BindView(R.id.textview_workout_challenges)
    TextView txtWorkoutChallenges;

    /**
     * These four related-list views are bound as optional, so a layout may omit them.
     * showRelatedPrograms and showRelatedWorkouts return early when a list or its container is
     * null.
     */
    @Nullable
    @BindView(R.id.list_related_programs)
    RecyclerView relatedProgramList;
    @Nullable
    @BindView(R.id.list_related_workouts)
    RecyclerView relatedWorkoutList;

    @Nullable
    @BindView(R.id.layout_related_programs)
    LinearLayout relatedProgramLayout;
    @Nullable
    @BindView(R.id.layout_related_workouts)
    LinearLayout relatedWorkoutLayout;

    @NonNull
    @BindView(R.id.layout_voucher)
    ToolVoucherLayout layoutVoucher;

    /**
     * Assigned by refreshUI and read later by the request builder in loadRelatedWorkouts, so that
     * request works only after refreshUI has set it.
     */
    private FitnessVideoResourceV1Dto workout;
    /**
     * Page size for both related requests: each asks for page 0 with at most 10 entries.
     */
    private final int MAX_RELATED_RECORDS = 10;
    /**
     * Stays null until showRelatedWorkouts finds at least one related workout; onResume and
     * updateRelatedWorkouts check for null before notifying it.
     */
    private RelatedWorkoutAdapter relatedWorkoutAdapter;

    public WorkoutDetailFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every related workout row when the fragment resumes, so rows reflect changes to
        // the controller's shared list made while another screen was on top; skipped if the list
        // was never shown.
        if (relatedWorkoutAdapter != null) {
            relatedWorkoutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected @LayoutRes int getViewLayoutId() {
        return R.layout.fragment_workout_detail;
    }

    @Override
    protected void refreshUI() {

        // Any state other than a loaded workout resource ends in finish() at the bottom of this
        // method.
        ResourceData resourceData = getController().getResourceData();

        if(resourceData != null && resourceData.hasResource() && resourceData.isWorkout()) {

            WorkoutResourceUtil workoutUtil = WorkoutResourceUtil.newInstance();
            // The cast relies on isWorkout() having returned true in the check above.
            workout = (FitnessVideoResourceV1Dto) resourceData.getResource();

            // The voucher area gets the workout primary colour and the workout's tool list.
            layoutVoucher.setup(ContextCompat.getColor(getContext(), R.color.workout_primary), workout.getTools());

            // calories
            txtWorkoutCalories.setText(String.valueOf(workout.getCalories()));
            // The final calories text comes from the calories_unit format string with the calorie
            // count as its argument. Duration below is shown in whole minutes by integer division,
            // e.g. 1530 seconds gives 25.
            txtWorkoutCalories.setText(getResources().getString(R.string.calories_unit, workout.getCalories()));

            // minutes
            txtWorkoutDuration.setText(getResources().getString(R.string.minutes, workout.getDurationSeconds().intValue() / 60));

            // intensity/level
            txtWorkoutLevel.setText(ResourceUtil.getInstance().getLevelText(workout.getIntensity()));
            // The level drawable id is looked up here but applied only later, in the drawable
            // block after all texts are set.
            @DrawableRes int intensityDrawableId = ResourceUtil.getInstance().getLevelDrawableId(workout.getIntensity());

            // goal/category
            txtWorkoutCategory.setText(ResourceUtil.getInstance().getString(workout.getGoal().getName()));

            // title
            txtWorkoutTitle.setText(workout.getTitle());
            // The title, like the tool, muscle group, trainer and challenge texts, takes the
            // controller's screen colour.
            txtWorkoutTitle.setTextColor(getController().getScreenColor());

            // description
            txtWorkoutDescription.setText(workout.getDescription());

            // level drawable
            Draw.loadVector(intensityDrawableId)
                    .colorRes(R.color.white)
                    .direction(DrawableDirection.LEFT)
                    .into(txtWorkoutLevel);

            // clock drawable
            Draw.loadVector(R.drawable.ic_chrono)
                    .colorRes(R.color.white)
                    .direction(DrawableDirection.LEFT)
                    .into(txtWorkoutDuration);

            // All three stat views get a white icon on their left side; this one marks calories.
            Draw.loadVector(R.drawable.ic_flame)
                    .colorRes(R.color.white)
                    .direction(DrawableDirection.LEFT)
                    .into(txtWorkoutCalories);

            // load related programs & related workouts
            if(getController().getRelatedPrograms() != null && getController().getRelatedWorkouts() != null) {
                // Both lists are already cached on the controller, so they are shown without any
                // network request.
                showRelatedPrograms();
                showRelatedWorkouts();
            } else {
                // Only programs are requested here; their success handler chains the
                // related-workouts request.
                loadRelatedPrograms(workout.getId());
            }


            final List<ToolV1Dto> tools = workout.getTools();
            final List<FitnessVideoResourceChallengeV1Dto> challenges = workout.getChallenges();
            // A null or empty tool list hides the whole tools section.
            if(tools == null || tools.isEmpty()) {
                llTools.setVisibility(View.GONE);
            } else {
                // 1 - showing tool list:
                int paddingPixel = getResources().getDimensionPixelSize(R.dimen.spacing_8);
                // Joins localized tool titles with ", ". The separator is added only once the
                // builder holds text, so tools A and B give "A, B".
                final StringBuilder builder = new StringBuilder("");
                for(final ToolV1Dto toolV1Dto : tools) {
                    if(builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(workoutUtil.getToolTitle(toolV1Dto));

                    // add the tool visual representation to the container
                    final ImageView img = new ImageView(getActivity());

                    // load the tool image into the imageview
                    Draw.loadVector(workoutUtil.getToolDrawableId(toolV1Dto)).into(img);
                    // setup the visual properties
                    img.setPadding(paddingPixel, 0, 0, 0);

                    // SRC_ATOP keeps each tool icon's shape but paints it in the screen colour.
                    img.setColorFilter(new PorterDuffColorFilter(getController().getScreenColor(), PorterDuff.Mode.SRC_ATOP));

                    // add the imageview in the layout
                    llToolist.addView(img);
                }
                // The joined tool names are shown next to the icon row built in the loop.
                txtWorkoutTools.setText(builder.toString());
                txtWorkoutTools.setTextColor(getController().getScreenColor());
            }

            // 3 - show muscle group
            if(workoutUtil.isMuscleGroupDrawableId(workout.getMuscleGroup())) {
                // The muscle group is shown only when workoutUtil recognizes a drawable for it;
                // otherwise the whole section is hidden.
                txtWorkoutMusclegroup.setText(workout.getMuscleGroup().getName());
                txtWorkoutMusclegroup.setTextColor(getController().getScreenColor());

                // The muscle group icon sits on the right of the text and is tinted with the
                // screen colour.
                Draw.loadVector(workoutUtil.getMuscleGroupDrawableId(workout.getMuscleGroup()))
                        .direction(DrawableDirection.RIGHT)
                        .color(getController().getScreenColor())
                        .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                        .into(txtWorkoutMusclegroup);
            } else {
                llMuscleGroup.setVisibility(View.GONE);
            }

            // 4 - show trainer
            if(workout.getTrainer() != null){
                // The trainer row appears only when the workout has a trainer; its icon is drawn
                // and tinted the same way as the muscle group icon.
                txtWorkoutTrainer.setText(workout.getTrainer().getName());
                txtWorkoutTrainer.setTextColor(getController().getScreenColor());

                Draw.loadVector(R.drawable.ic_trainer)
                        .direction(DrawableDirection.RIGHT)
                        .color(getController().getScreenColor())
                        .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                        .into(txtWorkoutTrainer);
            } else {
                layoutTrainer.setVisibility(View.GONE);
            }

            // 5 - show challenges
            if(challenges.isEmpty()) {
                llChallenges.setVisibility(View.GONE);
            } else {
                // Challenge names are deduplicated through a HashSet, so a name listed twice
                // appears once. HashSet iteration order is unspecified, so the joined order may
                // differ from the workout's list.
                final HashSet<String> set = new HashSet<>();
                for(final FitnessVideoResourceChallengeV1Dto challenge : challenges) {
                    set.add(challenge.getName());
                }

                final StringBuilder builder = new StringBuilder("");
                for(final String challenge : set) {
                    if(builder.length() > 0) {
                        builder.append(", ");
                    }
                    // Each raw challenge name is mapped to a string resource id, then resolved to
                    // localized text.
                    builder.append(getString(ResourceUtil.getInstance().getUserChallengeStringId(challenge)));
                }
                txtWorkoutChallenges.setText(builder.toString());
                txtWorkoutChallenges.setTextColor(getController().getScreenColor());
            }
            // Runs whether or not the challenges section was hidden above.
            Draw.loadVector(R.drawable.ic_challenge)
                    .direction(DrawableDirection.RIGHT)
                    .color(getController().getScreenColor())
                    .into(txtWorkoutChallenges);
        } else {
            getController().finish();
        }
    }

    /**
     * Fetches related programs for the given resource id without UI feedback. On success it caches
     * them on the controller, shows them, then starts the related-workouts request. The error and
     * failure callbacks do nothing, so after a failed request neither list is loaded.
     */
    private void loadRelatedPrograms(final long resourceId) {
        sendRequestNoUIFeedback(new BeltelioCallBuilder<Page<ProgramV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<ProgramV1Dto>> buildCall() {
                // Combines a non-express condition with the opposite-gender exclusion into one
                // RSQL query string.
                final String rsql = FilterHelper.buildRsql(
                        "express==false",
                        FilterHelper.buildExcludeOppositeGender()
                );

                return ServiceLocator.getWebService().getRelatedPrograms(resourceId, rsql, 0, MAX_RELATED_RECORDS);
            }

            @Override
            protected void onResponseSuccess(final Page<ProgramV1Dto> page) {
                super.onResponseSuccess(page);
                final List<ProgramV1Dto> programs = page.getContent();
                getController().setRelatedPrograms(programs);
                showRelatedPrograms();
                // Started only here, so related workouts are loaded only after related programs
                // have arrived.
                loadRelatedWorkouts();
            }

            @Override
            protected void onResponseError(@NonNull ErrorDto errorDto) {

            }

            @Override
            public void onFailure(@NonNull Throwable t) {

            }
        });
    }

    /**
     * Requests workouts similar to the current one and caches and shows them on success. It reads
     * the workout field, so refreshUI must have run first. Errors and failures are silently
     * dropped.
     */
    private void loadRelatedWorkouts() {
        sendRequestNoUIFeedback(new BeltelioCallBuilder<Page<FitnessVideoResourceV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<FitnessVideoResourceV1Dto>> buildCall() {
                // Matches the same intensity, the same muscle group and any of the workout's
                // categories, and excludes the current workout by its id.
                final String rsql = FilterHelper.buildRsql(
                        FilterHelper.buildIntensities(Collections.singleton(workout.getIntensity())),
                        FilterHelper.buildBodyParts(Collections.singleton(workout.getMuscleGroup())),
                        FilterHelper.buildCategories(new HashSet<>(workout.getCategories())),
                        FilterHelper.buildExcludes(Collections.singleton(workout.getId()))
                );

                return ServiceLocator.getWebService().getFitnessVideos(rsql, null, null, 0, MAX_RELATED_RECORDS);
            }

            @Override
            protected void onResponseSuccess(final Page<FitnessVideoResourceV1Dto> page) {
                super.onResponseSuccess(page);
                final List<FitnessVideoResourceV1Dto> workouts = page.getContent();
                // Cached on the controller before display, so a later refreshUI takes the branch
                // that shows cached lists.
                getController().setRelatedWorkouts(workouts);

                showRelatedWorkouts();
            }

            @Override
            protected void onResponseError(@NonNull ErrorDto errorDto) {

            }

            @Override
            public void onFailure(@NonNull Throwable t) {

            }
        });
    }

    /**
     * Calls size() on the controller's list directly. Both callers run it only after a null check
     * or right after setRelatedPrograms.
     */
    private void showRelatedPrograms() {
        if(relatedProgramList == null || relatedProgramLayout == null) {
            return;
        }
        final List<ProgramV1Dto> relatedPrograms = getController().getRelatedPrograms();
        // An empty list leaves the layout's visibility unchanged and sets no adapter.
        if(relatedPrograms.size() > 0) {
            relatedProgramLayout.setVisibility(View.VISIBLE);
            final RelatedProgramAdapter programAdapter = new RelatedProgramAdapter(relatedPrograms);
            programAdapter.setOnProgramClickListener(new ProgramAdapter.ProgramClickListener() {
                @Override
                public void onProgramClicked(int position, BaseViewHolder holder) {
                    // Opens the detail screen of the tapped program, looked up by adapter position
                    // in the same list the adapter shows.
                    startActivity(
                            ProgramDetailActivity.newIntent(relatedPrograms.get(position), null, null)
                    );
                }

                @Override
                public void onActiveProgramClicked() {
                    // A tap on the already active program goes straight to the training screen
                    // through the controller.
                    getController().startTrainingActivity();
                }
            });
            final LinearLayoutManager workoutsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            relatedProgramList.setLayoutManager(workoutsLayoutManager);
            relatedProgramList.setAdapter(programAdapter);
        }
    }

    /**
     * Builds the related-workouts list in the same way and stores the adapter in the field. The
     * premium flag is read once, when the adapter is created.
     */
    private void showRelatedWorkouts() {
        if(relatedWorkoutList == null || relatedWorkoutLayout == null) {
            return;
        }
        final List<FitnessVideoResourceV1Dto> relatedWorkouts = getController().getRelatedWorkouts();
        if(relatedWorkouts.size() > 0) {
            relatedWorkoutLayout.setVisibility(View.VISIBLE);
            relatedWorkoutAdapter = new RelatedWorkoutAdapter(relatedWorkouts, ServiceLocator.getAccountManager().isPremium());
            relatedWorkoutAdapter.setOnWorkoutClickListener(new RelatedWorkoutAdapter.WorkoutClickListener() {

                @Override
                public void onWorkoutClicked(final int position, final ResourceAccessScope accessScope) {
                    // Wraps the tapped workout as a not-done resource with the access scope
                    // reported by the adapter, then opens its detail for a result under
                    // REQUEST_WORKOUT_DETAIL.
                    final ResourceData resourceData = ResourceData.builder()
                            .withDone(false)
                            .withResource(relatedWorkouts.get(position))
                            .withResourceAccessScope(accessScope)
                            .build();

                    getController().startActivityForResult(WorkoutDetailActivity.newIntent(resourceData, null), IntentCode.REQUEST_WORKOUT_DETAIL);
                }

                @Override
                public void onFavoriteClicked(int position) {
                    // The favorite toggle is handed to the controller; the matching row is later
                    // redrawn through updateRelatedWorkouts.
                    getController().toggleRelatedFavorite(relatedWorkouts.get(position));
                }
            });
            final LinearLayoutManager workoutLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            relatedWorkoutList.setLayoutManager(workoutLayoutManager);
            relatedWorkoutList.setHasFixedSize(true);
            // With no item animator, notifyItemChanged swaps the row's content without a change
            // animation.
            relatedWorkoutList.setItemAnimator(null);
            relatedWorkoutList.setAdapter(relatedWorkoutAdapter);
        }
    }

    /**
     * Finds the first related workout whose id equals the updated one and redraws only that row.
     * Nothing happens when no id matches or the adapter was never created.
     */
    @Override
    public void updateRelatedWorkouts(FitnessVideoResourceV1Dto updatedWorkout) {
        final List<FitnessVideoResourceV1Dto> relatedWorkouts = getController().getRelatedWorkouts();
        for(int i = 0; i < relatedWorkouts.size(); ++i) {
            if(relatedWorkouts.get(i).getId().equals(updatedWorkout.getId())) {
                if(relatedWorkoutAdapter != null) {
                    relatedWorkoutAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    public static WorkoutDetailFragment newInstance() {
        return new WorkoutDetailFragment();
    }
}
