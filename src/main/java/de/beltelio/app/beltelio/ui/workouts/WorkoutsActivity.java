/*
 * Runs the workouts list screen. It holds a tab strip bound to a pager, a search filter, and a
 * floating button that opens the favourites program. Taps from the list come back through
 * showVideo, showDetail and toggleFavorite. These start the player, the detail screen with a
 * shared-element transition, the billing screen, or a web call that marks or unmarks a favourite.
 * Detail results and successful favourite calls are passed to every list fragment through
 * onWorkoutModified. The tab background and offset follow the app bar's scroll, and the
 * start-program button's visibility follows the current tab and whether the filter list is open.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutProviderFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutSearchFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutTabEnum;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.base.list.ListActivity;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.ui.programs.ProgramDetailActivity;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity;
import de.beltelio.app.beltelio.util.network.NetworkUtil;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Workouts screen.
 */
public class WorkoutsActivity extends ListActivity<WorkoutProviderFilter, FitnessVideoResourceV1Dto>
{
    /**
     * Intent extra key for the WorkoutTabEnum to preselect; setupTabs clears it after first use.
     */
    private static final String ARGS_DEFAULT_TAB = "args_default_tab";

    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.button_start_program) FloatingActionButton startProgramButton;
    /**
     * Full distance in pixels that the tabs slide up as the app bar scrolls.
     */
    @BindDimen(R.dimen.overlap_toolbar_two_rows) int maxTabTranslationY;

    /**
     * Computed lazily on the first offset change, because the tab height is only known after
     * layout; -1 means it has not been measured yet.
     */
    private int tabsBottomMargin = -1;
    /**
     * One drawable that moves between the app bar and the tab strip as the offset changes.
     */
    private ColorDrawable tabBackgroundColor;
    /**
     * Stays null until setCurrentTab is called; while it is null, closing the filter keeps the
     * start-program button hidden.
     */
    private WorkoutTabEnum currentTab = null;

    public static Intent newIntent()
    {
        return newIntent(WorkoutsActivity.class);
    }

    public static Intent newIntent(WorkoutTabEnum indicatedTab)
    {
        // The tab is stored as a Serializable extra and cast back in setupTabs.
        Intent intent = newIntent(WorkoutsActivity.class);
        intent.putExtra(ARGS_DEFAULT_TAB, indicatedTab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setCastOnScreen(true);
        super.onCreate(savedInstanceState);

        CoordinatorLayout.LayoutParams params;

        // In landscape the right margin grows by filterWidth, which moves the button left by that
        // width.
        if (!isPortrait()) {
            params = (CoordinatorLayout.LayoutParams) startProgramButton.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin + filterWidth, params.bottomMargin);
        }

        // Reuses the WorkoutHolderFragment kept in the saved state when the activity is recreated.
        showFragment(getSavedFragment(savedInstanceState, WorkoutHolderFragment.class), false);

        tabBackgroundColor = new ColorDrawable(getHeaderBackgroundColor());

        // Layouts with a header image get the workouts artwork and slogan; otherwise the app bar
        // is filled with the plain header color.
        if (backgroundHeader != null && slogan != null) {
            backgroundHeader.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.header_workouts));
            slogan.setText(getString(R.string.slogan_workouts));
        } else if (appbar != null) {
            appbar.setBackground(tabBackgroundColor);
        }
    }

    @Override
    protected void onAppbarOffsetChanged(float diff, int verticalOffset, int totalScrollRange)
    {
        super.onAppbarOffsetChanged(diff, verticalOffset, totalScrollRange);
        // Measured once as the overlap minus the tab height, e.g. a 96 px overlap with 48 px tabs
        // gives 48.
        if (tabsBottomMargin < 0) {
            tabsBottomMargin = maxTabTranslationY - tabs.getHeight();
        }

        // At diff zero or below the tabs are reset, but only when the app bar has no background,
        // i.e. after the other branch removed it, so repeated callbacks do nothing.
        if (diff <= 0) {
            if (appbar != null && appbar.getBackground() == null) {
                tabs.setTranslationY(0);
                tabs.setBackground(null);
                appbar.setBackground(tabBackgroundColor);
            }
        } else {
            // The tabs move up in proportion to diff, e.g. diff 0.5 with a 96 px overlap gives -48
            // px.
            tabs.setTranslationY(-maxTabTranslationY * diff);

            // The color is wrapped in a layer so its top can be inset, which paints color only
            // below that inset.
            LayerDrawable layerColor = new LayerDrawable(new Drawable[]{tabBackgroundColor});
            // Once verticalOffset comes within tabsBottomMargin of the scroll range, the inset is
            // pinned to the full overlap; otherwise it grows with diff, e.g. 0.25 × 96 = 24 px.
            if (verticalOffset >= totalScrollRange - tabsBottomMargin) {
                layerColor.setLayerInset(0, 0, maxTabTranslationY, 0, 0);
            } else {
                layerColor.setLayerInset(0, 0, (int) (diff * maxTabTranslationY), 0, 0);
            }
            tabs.setBackground(layerColor);

            // The app bar drops its background while the tabs carry the color; that null
            // background is what the diff <= 0 branch checks.
            if (appbar != null) {
                appbar.setBackground(null);
            }
        }
    }

    @Override
    protected int getHeaderBackgroundColor()
    {
        return ContextCompat.getColor(this, R.color.workout_primary);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_workouts_and_recipes;
    }

    @Override
    protected int getCollapsedTitle()
    {
        return R.string.title_workouts;
    }

    @Override
    public int getNavItemId()
    {
        return R.id.nav_workouts;
    }

    public void setupTabs(final ViewPager viewPager)
    {
        // The tabs are bound first so that setCurrentItem below also moves the selected tab.
        tabs.setupWithViewPager(viewPager);
        if (getIntent() != null) {
            WorkoutTabEnum indicatedTab = (WorkoutTabEnum) getIntent().getSerializableExtra(ARGS_DEFAULT_TAB);
            if (indicatedTab != null) {
                // The enum ordinal is used as the page index, so page order must match the enum's
                // declaration order.
                viewPager.setCurrentItem(indicatedTab.ordinal());
                getIntent().putExtra(ARGS_DEFAULT_TAB, (Serializable) null); // only change the tab the first time it's opened
            }
        }
    }

    public TabLayout getTabs()
    {
        return tabs;
    }

    /* --- Filter Stuff --- */

    @Override
    public void doSearch(String query)
    {
        super.doSearch(query);
        WorkoutSearchFilter filter = new WorkoutSearchFilter(query);
        // An inactive search filter removes filtering instead of applying the filter.
        if (filter.isActive()) {
            activateFilter(new WorkoutProviderFilter(filter));
        } else {
            deactivateFilter();
        }
    }

    @Override
    public void onBackStackChanged()
    {
        super.onBackStackChanged();
        // The tabs are hidden while isFilterOpen is true and shown again otherwise.
        tabs.setVisibility(isFilterOpen() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected WorkoutProviderFilter createFilter()
    {
        return new WorkoutProviderFilter();
    }

    @Override
    protected WorkoutProviderFilter createFilter(List<? extends DataSource<FitnessVideoResourceV1Dto, ?>> sources)
    {
        // A null or empty source list falls back to the default filter; the raw List cast passes
        // the wildcard-typed list to the constructor.
        if (sources != null && !sources.isEmpty()) {
            return new WorkoutProviderFilter((List) sources);
        }
        return createFilter();
    }

    /* --- Workout Video/Details Handling --- */

    public void showVideo(final FitnessVideoResourceV1Dto resource, ResourceAccessScope resourceAccessScope)
    {
        // Any scope other than LOCKED plays at once; LOCKED opens billing when purchase is allowed
        // and otherwise shows the unable-to-proceed message.
        if (!resourceAccessScope.equals(ResourceAccessScope.LOCKED)) {
            deferredShowVideo(resource);
        } else if (ServiceLocator.getAccountManager().isPurchaseAllowed()) {
            startActivity(BillingActivity.newIntent(resource.getTitle(), resource.getId(), null, 0L));
        } else {
            BillingActivity.unableToProceed(this);
        }
    }

    public void deferredShowVideo(final FitnessVideoResourceV1Dto item)
    {
        // The player starts only after network confirmation succeeds; on failure nothing happens.
        askForNetworkConfirmation(new NetworkUtil.NetworkConfirmationCallback()
        {
            @Override
            public void networkConfirmationSucceeded()
            {
                ResourceData resourceData = ResourceData
                    .builder()
                    .withResource(item)
                    .build();

                // Uses the detail request code, so the player's result also goes through
                // onActivityResult.
                startActivityForResult(VideoResourcePlayerActivity.newIntent(resourceData), IntentCode.REQUEST_WORKOUT_DETAIL);
            }

            @Override
            public void networkConfirmationFailed()
            {
                // Ignored.
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for REQUEST_WORKOUT_DETAIL that carries a resource is handled. The
        // updated workout goes to every list fragment, each of which must be a WorkoutListFragment
        // or the cast throws.
        if (requestCode == IntentCode.REQUEST_WORKOUT_DETAIL && resultCode == RESULT_OK) {

            ResourceData resourceData = WorkoutDetailActivity.getResourceDataFromResult(data);

            if (resourceData == null || !resourceData.hasResource()) {
                return;
            }

            for (ListFragment listFragment : listFragments) {
                WorkoutListFragment fragment = (WorkoutListFragment) listFragment;
                fragment.onWorkoutModified((FitnessVideoResourceV1Dto) resourceData.getResource());
            }
        }
    }

    public void showDetail(FitnessVideoResourceV1Dto resource, ResourceAccessScope resourceAccessScope, WorkoutAdapter.WorkoutViewHolder holder)
    {
        // Starts from the base shared elements and adds the tapped thumbnail under its transition
        // name.
        List<Pair<View, String>> sharedElements = createSharedElements();
        sharedElements.add(Pair.create(holder.videoPreview, ViewCompat.getTransitionName(holder.videoPreview)));

        ResourceData resourceData = ResourceData
            .builder()
            .withResource(resource)
            .withResourceAccessScope(resourceAccessScope)
            .withDone(false)
            .build();

        // A bitmap of the thumbnail is passed along, and the result returns through
        // onActivityResult under REQUEST_WORKOUT_DETAIL.
        Intent intent = WorkoutDetailActivity.newIntent(resourceData, getTargetBitmap(holder.videoPreview));
        startActivityForResult(intent, IntentCode.REQUEST_WORKOUT_DETAIL, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
            sharedElements.toArray(new Pair[sharedElements.size()])).toBundle());
    }

    @Override
    public void openFilterList()
    {
        super.openFilterList();
        // The button stays hidden while the filter list is open; closeFilterList restores it from
        // the current tab.
        showCreateProgramButton(false);
    }

    @Override
    public void closeFilterList()
    {
        super.closeFilterList();
        if (currentTab != null) {
            showCreateProgramButton(currentTab.isShowCreateProgram());
        } else {
            showCreateProgramButton(false);
        }
    }

    public void showCreateProgramButton(boolean show)
    {
        // Does nothing when the button is not bound, e.g. after unbind has cleared it.
        if (startProgramButton == null) {
            return;
        }

        if (!show) {
            startProgramButton.hide();
        } else {
            startProgramButton.show();
        }
    }

    @OnClick(R.id.button_start_program)
    public void onStartProgramButton()
    {
        // Opens the program detail for the MEINE_FAVORITEN program id.
        startActivity(ProgramDetailActivity.newIntent(ProgramEnum.MEINE_FAVORITEN.getProgramId()));
    }

    public void toggleFavorite(final FitnessVideoResourceV1Dto resource, WorkoutAdapter.WorkoutViewHolder holder)
    {
        Callback<Void> callback = new Callback<Void>()
        {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response)
            {
                // The local flag is flipped and sent to every list fragment only on a successful
                // response; error responses and failures leave it unchanged.
                if (response.isSuccessful()) {
                    resource.setFavorite(!resource.getFavorite());
                    for (ListFragment listFragment : listFragments) {
                        WorkoutListFragment fragment = (WorkoutListFragment) listFragment;
                        fragment.onWorkoutModified(resource);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t)
            {
            }
        };

        // The current flag picks the call: a non-favourite is marked and a favourite is unmarked.
        if (!resource.getFavorite()) {
            ServiceLocator.getWebService().markResourceAsFavorite(resource.getId()).enqueue(callback);
        } else {
            ServiceLocator.getWebService().unmarkResourceAsFavorite(resource.getId()).enqueue(callback);
        }
    }

    public void setCurrentTab(final WorkoutTabEnum currentTab)
    {
        // closeFilterList reads this to decide whether to show the start-program button.
        this.currentTab = currentTab;
    }
}
