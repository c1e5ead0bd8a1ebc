/*
 * Base screen for one resource's details. It reads ResourceData from the intent, colors and titles
 * the app bar from it, loads the background image, and finally shows the subclass's fragment. The
 * menu's favorite and play items, and the optional floating button, reflect the resource's
 * favorite flag and access scope, showing a lock icon when the scope is LOCKED or unknown. Play
 * item visibility changes only through visit(), the ScrollVisitor callback. Toggling a favorite
 * updates the local flag and icon at once and broadcasts the updated data. The related program and
 * workout lists survive recreation through the saved-state bundle.
 */
package de.beltelio.app.beltelio.ui.base;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.workouts.WorkoutDetailActivity;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.util.callback.network.EmptyCallback;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.io.Serializable;
import java.util.List;

public abstract class BaseResourceDetailActivity extends BaseMobileActivity implements ScrollVisitor {

    private static final String BUNDLE_RELATED_PROGRAMS = "bundle_related_programs";
    private static final String BUNDLE_RELATED_WORKOUTS = "bundle_related_workouts";
    /**
     * Intent extra key for the ResourceData; it is also the key inside the refresh broadcast
     * bundle.
     */
    public static final String ARG_RESOURCE_DATA = "resource_data";
    @Nullable
    @BindView(R.id.resource_title)
    TextView resourceTitle;
    @Nullable
    @BindView(R.id.img_resource_background)
    ImageView imgResourceBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @Nullable
    @BindView(R.id.tablet_content)
    LinearLayout tabletContent;
    @Nullable
    @BindView(R.id.btn_floating_play)
    FloatingActionButton btnFloatingPlay;

    /**
     * A Boolean object compared with equals in visit; the play menu item starts hidden.
     */
    private Boolean menuPlayVisible = false;

    protected List<ProgramV1Dto> relatedPrograms;
    protected List<FitnessVideoResourceV1Dto> relatedWorkouts;
    protected ResourceData resourceData;
    /**
     * Holds the color actually applied to the bars, which is the program color when set, not
     * necessarily getResourceColor(); it is 0 until updateTitleAndAppBar runs.
     */
    private int screenColor;
    /**
     * Kept so that a later updateTitleAndAppBar call can remove this listener from the app bar.
     */
    private OffsetChangedListener offsetChangedListener;

    public static ResourceData getResourceDataFromResult(Intent intent) {
        // Returns null when the intent has no such extra.
        return (ResourceData) intent.getSerializableExtra(ARG_RESOURCE_DATA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestFeatureContentTransitions();
        requestFeatureActivityTransitions();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_details);
        setSupportActionBar(toolbar);

        configureTransitions();
        postponeEnterTransitionChecked();

        // The lists are restored only from saved state; on a fresh start they stay null until the
        // setters fill them.
        if (savedInstanceExists(savedInstanceState)) {
            relatedPrograms = (List<ProgramV1Dto>) savedInstanceState.getSerializable(BUNDLE_RELATED_PROGRAMS);
            relatedWorkouts = (List<FitnessVideoResourceV1Dto>) savedInstanceState.getSerializable(BUNDLE_RELATED_WORKOUTS);
        }

        // Take the resource data from the intent unless an external link is being handled
        if (ServiceLocator.getUserSettings().getExternalLinkId() == 0) {
            // When an external link id is set, this branch is skipped and resourceData stays null.
            // The background image is then not loaded, and the access scope reads as LOCKED until
            // setResourceData is called.
            resourceData = getResourceDataFromResult(getIntent());
            updateTitleAndAppBar();
        }

        if (btnFloatingPlay != null) {
            // With no resource data, getResourceAccessScope() returns LOCKED, so the button shows
            // the lock icon.
            Draw.loadVector(
                    getResourceAccessScope().equals(ResourceAccessScope.LOCKED) ?
                            R.drawable.ic_lock_black :
                            R.drawable.ic_play_arrow).colorRes(R.color.white).into(btnFloatingPlay);
        }

        if (resourceData != null && resourceData.getResource() != null && imgResourceBackground != null) {
            loadBackgroundImage(imgResourceBackground);
        }

        // The fragment is shown after resourceData and the restored lists are assigned, so it can
        // read them through the getters.
        showFragment(getFragment(), false);
    }

    private void configureTransitions() {
        // Window enter and return transitions are set only on Lollipop and newer and when Memory
        // allows transitions; otherwise the window keeps its defaults.
        if (Memory.canAffordTransitions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.setEnterTransition(new Fade());
            window.setReturnTransition(new TransitionSet()
                    .addTransition(new Fade())
            );
            // The floating button is hidden both when the return fade starts and when it ends, so
            // it stays gone for the whole exit; cancel, pause and resume leave it untouched.
            window.getReturnTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    if (btnFloatingPlay != null) {
                        btnFloatingPlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (btnFloatingPlay != null) {
                        btnFloatingPlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each list must be a Serializable implementation such as ArrayList, or the cast throws
        // ClassCastException; a null list is stored as null.
        outState.putSerializable(BUNDLE_RELATED_PROGRAMS, (Serializable) relatedPrograms);
        outState.putSerializable(BUNDLE_RELATED_WORKOUTS, (Serializable) relatedWorkouts);
    }

    /**
     * Requires a non-null resourceData, which is dereferenced right away; the resource inside it
     * may be null, which gives an empty title.
     */
    protected void updateTitleAndAppBar() {
        // This local shadows the field; the field receives barColor further down.
        final int screenColor = getResourceColor();

        final int programColor = resourceData.getProgramColor();

        String title = "";
        if (resourceData.getResource() != null) {
            title = resourceData.getResource().getTitle();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // The program color wins over the resource color when set
        final int barColor = (programColor != 0) ? programColor : screenColor;

        this.screenColor = barColor;
        appbar.setBackgroundColor(barColor);

        // The collapsing toolbar is colored and tracked only when both it and the title view exist
        // in the layout.
        if (collapsingToolbar != null && resourceTitle != null) {
            collapsingToolbar.setBackgroundColor(barColor);
            collapsingToolbar.setContentScrimColor(barColor);
            collapsingToolbar.setStatusBarScrimColor(barColor);

            // Each call replaces the listener of the previous call.
            if (offsetChangedListener != null) {
                appbar.removeOnOffsetChangedListener(offsetChangedListener);
            }
            offsetChangedListener = new OffsetChangedListener(
                    this.collapsingToolbar, title, this);
            appbar.addOnOffsetChangedListener(offsetChangedListener);

            resourceTitle.setText(title);
        }

        if (tabletContent != null) {
            tabletContent.setBackgroundColor(barColor);
        }
    }

    /**
     * Requires resourceData and its resource to be non-null; onCreate checks both before calling.
     */
    public void loadBackgroundImage(ImageView backgroundImage) {
        if (!isTablet()) {
            // SRC_ATOP draws the filter color only over the image's visible pixels; tablets skip
            // the tint.
            final PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.imagefilter), PorterDuff.Mode.SRC_ATOP);
            backgroundImage.setColorFilter(filter);
        }

        // The name is unique per resource id, for example id 42 gives "transition42";
        // shared-element transitions pair only views with equal names.
        ViewCompat.setTransitionName(backgroundImage, "transition" + resourceData.getResource().getId());

        // The Wi-Fi state at this moment is passed along with the image URL.
        loadTargetBitmap(backgroundImage, ImageHelper.getResourceImageUrl(resourceData.getResource().getImageUrl()), NetworkUtil.with(this).hasWifi());
    }

    /**
     * Supplies the fragment that onCreate shows as the screen body.
     */
    protected abstract BaseResourceDetailFragment getFragment();

    /**
     * Subclasses may swap the menu; every item lookup below tolerates a missing id.
     */
    protected int getMenuResource() {
        return R.menu.menu_resource_details;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResource(), menu);

        // The cast button is set up only when isCastOnScreen() allows it.
        if (isCastOnScreen()) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.favorite);

        // The icon mirrors the current favorite flag, so each menu invalidation redraws it from
        // the data.
        if (item != null && resourceData != null && resourceData.getResource() != null) {
            Draw.loadVector(
                    (resourceData.getResource().getFavorite()) ?
                            R.drawable.ic_favorite :
                            R.drawable.ic_favorite_border).colorRes(R.color.white).into(item);
        }

        preparePlayMenu(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The icon follows the access scope, and visibility follows menuPlayVisible, which only
     * visit() changes.
     */
    protected void preparePlayMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.play);

        if (item != null) {
            if (getResourceAccessScope().equals(ResourceAccessScope.LOCKED)) {
                Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white).into(item);
            } else {
                Draw.loadVector(R.drawable.ic_play_arrow).colorRes(R.color.white).into(item);
            }
            item.setVisible(menuPlayVisible);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Home acts as back, and play runs the same handler as the floating button; unknown ids go
        // to the superclass.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.favorite:
                toggleFavorite(item);
                return true;
            case R.id.play:
                onFloatingPlayClicked();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_floating_play)
    @Optional
    protected void onFloatingPlayClicked() {
    }

    private void toggleFavorite(MenuItem item) {
        if (resourceData == null || resourceData.getResource() == null) {
            return;
        }

        // The helper receives the resource while it still carries the old flag; the local flip
        // below runs straight after the call, not in the callback.
        FavoriteToggleHelper.toggleFavorite(resourceData.getResource(), new EmptyCallback());

        // For example, a favorite of true becomes false and the icon switches to the outline
        // version.
        final boolean favorite = !resourceData.getResource().getFavorite();

        resourceData.getResource().setFavorite(favorite);
        Draw.loadVector(
                (favorite) ?
                        R.drawable.ic_favorite :
                        R.drawable.ic_favorite_border).colorRes(R.color.white).into(item);

        // The direct icon update above shows at once; invalidation makes onPrepareOptionsMenu
        // redraw the icon from the updated flag.
        invalidateOptionsMenu();

        // Listeners get the updated ResourceData under ARG_RESOURCE_DATA with the
        // "REFRESH_RESOURCE_FRAGMENT" message.
        final Bundle b = new Bundle(1);
        b.putSerializable(ARG_RESOURCE_DATA, resourceData);
        LocalBroadcastHelper.sendMessage(this, "REFRESH_RESOURCE_FRAGMENT", b);
    }

    public void toggleRelatedFavorite(FitnessVideoResourceV1Dto favoriteWorkout) {
        FavoriteToggleHelper.toggleRelatedFavorite(favoriteWorkout, getCurrentFragment());
    }

    /**
     * Writing the data back into the intent means a recreated activity reads this value in
     * onCreate, when no external link is set. This does not refresh the UI; updateTitleAndAppBar
     * must be called for that.
     */
    public void setResourceData(ResourceData resourceData) {
        this.resourceData = resourceData;
        getIntent().putExtra(ARG_RESOURCE_DATA, this.resourceData);
    }

    protected AppBarLayout getAppbar() {
        return appbar;
    }

    public List<ProgramV1Dto> getRelatedPrograms() {
        return relatedPrograms;
    }

    public void setRelatedPrograms(List<ProgramV1Dto> relatedPrograms) {
        this.relatedPrograms = relatedPrograms;
    }

    public List<FitnessVideoResourceV1Dto> getRelatedWorkouts() {
        return relatedWorkouts;
    }

    public void setRelatedWorkouts(List<FitnessVideoResourceV1Dto> relatedWorkouts) {
        this.relatedWorkouts = relatedWorkouts;
    }

    public int getScreenColor() {
        return screenColor;
    }

    @Override
    public void visit(Boolean show) {
        if (!show.equals(menuPlayVisible)) {
            menuPlayVisible = show;
            invalidateOptionsMenu();
        }
    }

    /**
     * If the ResourceAccessScope is not known, return the most restrictive scope
     *
     * @return the ResourceAccessScope
     */
    public ResourceAccessScope getResourceAccessScope() {
        return ((resourceData != null) && (resourceData.getResourceAccessScope() != null)) ?
                resourceData.getResourceAccessScope() : ResourceAccessScope.LOCKED;
    }

    /**
     * Used as the bar color whenever the resource data carries no program color.
     */
    public abstract int getResourceColor();

    public ResourceData getResourceData() {
        return resourceData;
    }

    public void startAsWorkout() {
        // Opens the workout detail screen with the current resource data, which may be null, and
        // null as the second argument.
        startActivity(WorkoutDetailActivity.newIntent(getResourceData(), null));
    }
}
