/*
 * Shows a program's detail page built from the user's favorite workouts. For premium accounts,
 * refreshUI loads the first page of favorites once, keeps the adapter for later refreshes, and
 * calls refreshBodyUI, which sets the title, footer, organize button and the controller's primary
 * button by comparing totalElements with the configured minimum. Tapping a row's heart goes
 * through onClicked, which flips the flag, repaints the row, adjusts totalElements and sends a
 * mark or unmark request, undoing all of this if the request fails. shouldStart lets the program
 * start only once the favorite count reaches the minimum, and continueAlternativeFlow opens the
 * workouts screen instead.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.options.ProgramOptions;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutTabEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.DividerItemDecoration;
import de.beltelio.app.beltelio.ui.programs.ProgramDetailFragment;
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity;

import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteDetailFragment extends ProgramDetailFragment implements ProgramWorkoutClickListener {

    /**
     * Number of items in the one page that is requested, and the upper bound of the case where
     * every favorite fits in the list without the organize button.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.related_workouts)
    RecyclerView relatedWorkouts;
    @BindView(R.id.textview_workouts_title)
    TextView txtWorkoutsTitle;
    @BindView(R.id.textview_workouts_footer)
    TextView txtWorkoutsFooter;
    @BindView(R.id.button_organize_workouts)
    Button buttonOrganizeWorkouts;

    /**
     * Null until the first successful load; once set, refreshUI reattaches it instead of sending
     * another request.
     */
    private ProgramWorkoutsAdapter adapter;
    /**
     * Total count of favorites reported by the server, not the number of rows loaded; onClicked
     * keeps it in step with each toggle.
     */
    private int totalElements = 0;
    /**
     * Read from the program options on each refreshUI and zero before that, so shouldStart returns
     * true until the first refresh.
     */
    private int minFavoritesWorkouts = 0;

    @Override
    protected void refreshUI() {
        super.refreshUI();
        minFavoritesWorkouts = ProgramOptions.getInstance().getOptionValues().getMinFavoritesForMyFavoriteProgram();
        relatedWorkouts.addItemDecoration(new DividerItemDecoration(getController(), R.drawable.divider_shape, true, true));
        relatedWorkouts.setHasFixedSize(true);
        relatedWorkouts.setLayoutManager(new LinearLayoutManager(getContext()));
        relatedWorkouts.setItemAnimator(new DefaultItemAnimator());
        relatedWorkouts.setNestedScrollingEnabled(false);
        // Non-premium accounts get no list, and the body views are left as the layout defines
        // them.
        if (ServiceLocator.getAccountManager().isPremium()) {
            // The adapter outlives the view, so a rebuilt view only needs the adapter reattached
            // and the body recomputed.
            if (adapter != null) {
                relatedWorkouts.setAdapter(adapter);
                refreshBodyUI();
            } else {
                loadFavorites();
            }
        }
    }

    public void loadFavorites() {
        sendRequest(new BeltelioCallBuilder<Page<FitnessVideoResourceV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<FitnessVideoResourceV1Dto>> buildCall() {
                // Requests page 0 with PAGE_SIZE items and the flag set to true; favorites past
                // the first ten are not fetched here, although totalElements counts them.
                return ServiceLocator.getWebService().getAllFitnessVideos(true, 0, PAGE_SIZE);
            }

            @Override
            protected void onResponseSuccess(Page<FitnessVideoResourceV1Dto> response) {
                adapter = new ProgramWorkoutsAdapter(response.getContent(), Glide.with(FavoriteDetailFragment.this.getContext()),
                        FavoriteDetailFragment.this);
                // Taken from the page total, so with 14 favorites this is 14 while the list shows
                // 10.
                totalElements = (int) response.getTotalElements();
                relatedWorkouts.setAdapter(adapter);
                refreshBodyUI();

                super.onResponseSuccess(response);
            }
        });
    }

    private void refreshBodyUI() {
        txtWorkoutsTitle.setVisibility(View.VISIBLE);
        txtWorkoutsTitle.setText(getResources().getQuantityString(R.plurals.you_have_n_favorites
                , totalElements, totalElements));

        // With a minimum of 3: a count of 5 takes this branch and hides the footer and organize
        // button; a count of 2 takes the next branch and asks for more; a count of 12 exceeds
        // PAGE_SIZE and falls to the last branch.
        if (totalElements >= minFavoritesWorkouts && totalElements <= PAGE_SIZE) {
            txtWorkoutsFooter.setVisibility(View.INVISIBLE);
            buttonOrganizeWorkouts.setVisibility(View.GONE);
            getController().resetPrimaryButton();
        } else if (totalElements < minFavoritesWorkouts) {
            // With no favorites the list itself is hidden, and the footer still states the
            // required minimum.
            if (totalElements == 0) {
                relatedWorkouts.setVisibility(View.GONE);
            }
            getController().setPrimaryButtonText(R.string.more_workouts_as_favorites);
            txtWorkoutsFooter.setText(getResources().getString(R.string.not_enough_favorites, minFavoritesWorkouts));
            txtWorkoutsFooter.setVisibility(View.VISIBLE);
            buttonOrganizeWorkouts.setVisibility(View.GONE);
        } else {
            txtWorkoutsFooter.setVisibility(View.INVISIBLE);
            buttonOrganizeWorkouts.setVisibility(View.VISIBLE);
            getController().resetPrimaryButton();
        }
    }

    /**
     * The button is visible only in the over-PAGE_SIZE case; this opens the workouts screen on its
     * favorites tab.
     */
    @OnClick(R.id.button_organize_workouts)
    protected void onClickButtonOrganizeWorkouts() {
        startActivity(WorkoutsActivity.newIntent(WorkoutTabEnum.FAVORITES));
    }

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_program_favorites_detail;
    }

    @Override
    protected String getDurationString(ProgramV1Dto program) {
        return getResources().getString(R.string.endless);
    }

    @Override
    public void onClicked(FitnessVideoResourceV1Dto resource, ProgramWorkoutPreviewElement viewHolder) {
        // Optimistic update: the flag, icon and count change before the request. The failure
        // callback reverts all three.
        resource.setFavorite(!resource.getFavorite());
        viewHolder.toggleFavorite();
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                /* revert optimistic ui update */
                resource.setFavorite(!resource.getFavorite());
                viewHolder.toggleFavorite();
                // The flag is already reverted, so a favorite restored to true undoes the earlier
                // decrement with +1, and one restored to false undoes the increment with -1.
                totalElements += resource.getFavorite() ? 1 : -1;
                // The callback can arrive after the fragment has lost its view, so the body is
                // redrawn only while a view exists.
                if (getView() != null) {
                    refreshBodyUI();
                }
            }
        };
        // The flag was flipped above, so false here means the user has just removed a favorite.
        if (!resource.getFavorite()) {
            --totalElements;
            ServiceLocator.getWebService().unmarkResourceAsFavorite(resource.getId()).enqueue(callback);
        } else {
            ++totalElements;
            ServiceLocator.getWebService().markResourceAsFavorite(resource.getId()).enqueue(callback);
        }
        // Redraws at once with the optimistic count, so crossing the minimum updates the footer
        // and primary button before the server replies.
        refreshBodyUI();
    }

    @Override
    public boolean shouldStart() {
        // Compares against the optimistic count, so the result follows each toggle immediately.
        return totalElements >= minFavoritesWorkouts;
    }

    @Override
    public void continueAlternativeFlow() {
        // Opens the workouts screen with no tab argument, through the controller rather than
        // through the fragment.
        getController().startActivity(WorkoutsActivity.newIntent());
    }
}
