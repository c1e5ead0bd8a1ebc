/*
 * Turns clicks on workout list items into navigation, web service calls and list updates, and
 * leaves the list itself to subclasses through getPositionResources, notifyItemChanged,
 * moveResource and replaceWorkout. onCreate reads the current plan's background color into
 * programColor and registers a local receiver, which onDestroy unregisters. Each refresh broadcast
 * updates matching items and then requests a local plan refresh. Favorite, move and replace
 * actions run asynchronously, change the list only when the response succeeds, and ignore
 * failures. Replacing a workout chains two calls: a recommendation query, then a patch of the plan
 * resource with the first recommended workout.
 */
package de.beltelio.app.beltelio.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import de.beltelio.app.beltelio.R;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.plan.PlanManager;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity;
import de.beltelio.app.beltelio.ui.timeline.TimelineActivity;
import de.beltelio.app.beltelio.ui.workouts.WorkoutDetailActivity;
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.userresource.AbstractUserResourceV1Dto;
import beltelio.rest.dto.v1.userresource.FitnessVideoUserResourceV1Dto;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base fragment for fragments with a list of workouts
 *
 * @param <CONTROLLER> Controller which extends BaseActivity
 */
public abstract class BaseResourceListFragment<CONTROLLER extends BaseMobileActivity>
        extends NetworkCallFragment<CONTROLLER> implements ResourceListClickListener {
    /**
     * Stays 0 when no plan exists; onResourceDetailsClicked treats 0 as no color to pass on.
     */
    private int programColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // check if any plan exists
        if (ServiceLocator.getPlanManager().hasAnyPlan()) {
            programColor = ColorHelper.parseColor(ServiceLocator.getPlanManager().getPlan().getMobileConfiguration().getBackgroundColor());
        }
        // Registered here and unregistered in onDestroy, so the receiver is active for the
        // fragment's whole lifetime, not only while it is visible.
        LocalBroadcastHelper.register(getContext(), refreshBroadcastReceiver, "REFRESH_RESOURCE_FRAGMENT");
    }

    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregister(getContext(), refreshBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Runs for each REFRESH_RESOURCE_FRAGMENT broadcast: it updates this list first, then requests
     * REFRESH_LOCAL_PLAN through a second broadcast.
     */
    private final BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshResourceFromBroadcastIntent(intent);
            // Refresh local workouts
            LocalBroadcastHelper.sendMessage(getController(), "REFRESH_LOCAL_PLAN");
        }
    };

    private void refreshResourceFromBroadcastIntent(Intent intent) {
        // Expects the sender to put a ResourceData under resource_data. The plan's workout state
        // is updated through PlanManager only if that plan is known locally.
        ResourceData receivedResourceData = (ResourceData) intent.getSerializableExtra("resource_data");
        PlanV1Dto plan = ServiceLocator.getPlanManager().getPlanById(receivedResourceData.getPlanId());
        if (plan != null) {
            PlanManager.updateWorkoutFavoriteAndDoneState(plan, receivedResourceData.getUserOrPlanResourceId(), receivedResourceData.getResource().getFavorite());
        }

        for (Pair<Integer, ResourceInterface> positionResource : this.getPositionResources(receivedResourceData.getResourceId())) {
            ResourceData resourceData = positionResource.second.getResourceData();
            // An item changes only if it belongs to a plan (planResourceId not -1) and to the same
            // plan resource. For example, resource 42 shown at positions 3 and 7 with plan
            // resource ids 5 and -1 gets only position 3 updated by a broadcast for plan resource
            // 5.
            if (resourceData.getPlanResourceId() != -1 && resourceData.getPlanResourceId() == receivedResourceData.getPlanResourceId()) {
                positionResource.second.setDone(receivedResourceData.isDone());
                positionResource.second.setResource(receivedResourceData.getResource());
                notifyItemChanged(positionResource.first);
            }
        }
    }

    @Override
    public void onResourcePlayClicked(final ResourceData resourceData) {
        // LOCKED resources go to notPremiumUser with their id and title. Any other scope plays
        // only after the network confirmation succeeds, and a declined confirmation does nothing.
        switch (resourceData.getResourceAccessScope()) {
            case LOCKED:
                getController().notPremiumUser(resourceData.getResource().getId(), resourceData.getResource().getTitle());
                break;
            default:
                getController().askForNetworkConfirmation(new NetworkUtil.NetworkConfirmationCallback() {
                    @Override
                    public void networkConfirmationSucceeded() {
                        // Started through the controller, so the REQUEST_VIDEO_PLAYER result
                        // arrives at the activity.
                        getController().startActivityForResult(VideoResourcePlayerActivity.newIntent(resourceData), IntentCode.REQUEST_VIDEO_PLAYER);
                    }

                    @Override
                    public void networkConfirmationFailed() {
                        // nothing to do
                    }
                });
                break;
        }
    }

    @Override
    public void onResourceDetailsClicked(ResourceData resourceData, ImageView sharedImageView) {
        // The shared element transition reuses the image's own transition name, so the detail
        // screen has to use that same name.
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getController(),
                sharedImageView, ViewCompat.getTransitionName(sharedImageView));

        // A nonzero plan color is carried into the ResourceData passed on; without a plan, the
        // data stays as given.
        if (programColor != 0) {
            resourceData = resourceData.newBuilder().withProgramColor(programColor).build();
        }

        // Only workouts open a detail screen, and they get the shared image's bitmap along with
        // the data; other resource types ignore the click.
        if (resourceData.isWorkout()) {
            Intent intent = WorkoutDetailActivity.newIntent(resourceData, BaseActivity.getTargetBitmap(sharedImageView));
            getController().startActivityForResult(intent, IntentCode.REQUEST_VIDEO_PLAYER, activityOptions.toBundle());
        }
    }

    @Override
    public void onFavoriteClicked(final int position, final FitnessVideoResourceV1Dto workout) {
        // The local favorite flag flips only after the server accepts the toggle, and then that
        // single row is redrawn; failures leave it unchanged.
        FavoriteToggleHelper.toggleFavorite(workout, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    workout.setFavorite(!workout.getFavorite());
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void onMoveWorkoutClicked(final int position, final ResourceData currentResource, int daysToMove) {
        // The new date is derived from the item's current date and daysToMove, and the patch sends
        // only scheduledDate.
        Date newDate = DateHelper.getDatePlusDays(currentResource.getDate(), daysToMove, false);

        final FitnessVideoUserResourceV1Dto userResourceDto = FitnessVideoUserResourceV1Dto.builder()
                .withScheduledDate(newDate.getTime())
                .build();

        // The patch targets the plan resource id. On a successful response with a body,
        // moveResource receives that id and the new time in milliseconds taken from the sent dto.
        ServiceLocator.getWebService().patchUserResource(currentResource.getPlanResourceId(), userResourceDto).enqueue(new Callback<AbstractUserResourceV1Dto>() {
            @Override
            public void onResponse(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Response<AbstractUserResourceV1Dto> response) {
                if (response.isSuccessful()
                        && response.body() != null) {
                    moveResource(currentResource.getPlanResourceId(), userResourceDto.getScheduledDate());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void onReplaceWorkoutClicked(final int position, final ResourceData oldResourceData) {
        // Assumes the old resource is a FitnessVideoResourceV1Dto, so the cast throws otherwise.
        // Its id is added to the rejected list before the excludes are built, so the query leaves
        // it out along with every earlier rejection kept in user settings.
        FitnessVideoResourceV1Dto oldWorkout = ((FitnessVideoResourceV1Dto) oldResourceData.getResource());
        ServiceLocator.getUserSettings().addRejectedWorkout(oldWorkout.getId());
        String rsql = FilterHelper.buildExcludes(ServiceLocator.getUserSettings().getRejectedWorkouts());

        long programId = oldResourceData.getProgramId();
        // Stays null for every program except MEINE_FAVORITEN.
        Boolean onlyFavorites = null;
        // for the favorites program, load from favorite workouts,
        // otherwise filter by the plan configuration if the plan is available
        if (programId == ProgramEnum.MEINE_FAVORITEN.getProgramId()) {
            onlyFavorites = true;
        } else {
            Long planId = oldResourceData.getPlanId();
            PlanV1Dto planV1Dto = ServiceLocator.getPlanManager().getPlanById(planId);
            // The goal program with a known plan adds the plan's goals, intensities and duration
            // range to the excludes; every other program sends the excludes alone.
            if (oldResourceData.getProgramId() == ProgramEnum.MEINE_ZIELE.getProgramId() && planV1Dto != null) {
                PlanConfigurationV1Dto planConfigurationV1Dto = planV1Dto.getPlanConfiguration();
                String goalIds = FilterHelper.buildGoalIds(planConfigurationV1Dto.getGoalIds());
                String intensities = FilterHelper.buildIntensityIds(planConfigurationV1Dto.getIntensityLevels());
                String duration = FilterHelper.buildDuration(planConfigurationV1Dto.getMinWorkoutSeconds(), planConfigurationV1Dto.getMaxWorkoutSeconds());
                rsql = FilterHelper.buildRsql(rsql, goalIds, intensities, duration);
            }
        }

        // The first workout of the returned page becomes the replacement. An empty or missing page
        // shows a snackbar if the view still exists, and an unsuccessful response does nothing.
        ServiceLocator.getWebService().getFitnessVideosRecommendations(rsql, onlyFavorites).enqueue(new Callback<Page<FitnessVideoResourceV1Dto>>() {
            @Override
            public void onResponse(@NonNull Call<Page<FitnessVideoResourceV1Dto>> call, @NonNull Response<Page<FitnessVideoResourceV1Dto>> response) {
                if (response.isSuccessful()) {
                    Page<FitnessVideoResourceV1Dto> page = response.body();

                    if (page != null && !page.getContent().isEmpty()) {
                        patchUserResource(position, oldResourceData, page.getContent().get(0));
                    } else if (getView() != null) {
                        Snackbar.make(getView(), R.string.no_workouts_available, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Page<FitnessVideoResourceV1Dto>> call, @NonNull Throwable t) {
            }
        });
    }

    private void patchUserResource(final int position, final ResourceData oldResourceData, final FitnessVideoResourceV1Dto newWorkout) {
        // Only the new resource id is sent, patched onto the old item's plan resource.
        FitnessVideoUserResourceV1Dto userResourceDto = FitnessVideoUserResourceV1Dto.builder()
                .withResourceId(newWorkout.getId())
                .build();
        ServiceLocator.getWebService().patchUserResource(oldResourceData.getPlanResourceId(), userResourceDto).enqueue(new Callback<AbstractUserResourceV1Dto>() {
            @Override
            public void onResponse(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Response<AbstractUserResourceV1Dto> response) {
                if (response.isSuccessful()) {
                    // The replacement keeps the old item's done flag before the row is redrawn.
                    replaceWorkout(position, newWorkout, oldResourceData.isDone());
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Returns an adapter position paired with its item for each row showing the given resource id.
     */
    protected abstract List<Pair<Integer, ResourceInterface>> getPositionResources(long resourceId);

    protected abstract void notifyItemChanged(int position);

    /**
     * Called after a move succeeds, with the plan resource id and the new scheduled time in
     * milliseconds.
     */
    protected abstract void moveResource(long userResourceId, long timeInMillis);

    /**
     * Called with the replacement workout and the done flag of the item it replaces.
     */
    protected abstract void replaceWorkout(int position, AbstractResourceV1Dto oldResourceData, boolean done);

    protected void startTimelineActivity() {
        // Started from the activity rather than the fragment, so the REQUEST_PLAN_CHANGE result
        // goes to the activity.
        getActivity().startActivityForResult(TimelineActivity.newIntent(), IntentCode.REQUEST_PLAN_CHANGE);
    }

    protected void startWorkoutsActivity() {
        // Started without a request code, so no result comes back.
        startActivity(WorkoutsActivity.newIntent());
    }
}
