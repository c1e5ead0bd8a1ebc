/*
 * Shows the detail screen of one resource inside a BaseResourceDetailActivity controller, using
 * ResourceData the controller already holds or loading the resource from the web service.
 * onViewCreated styles the info bar and waits for the first pre-draw before calling the
 * controller's startPostponedEnterTransitionChecked. onActivityCreated then decides between
 * showing the prepared data and calling fetchResource. A successful fetch stores the new
 * ResourceData on both this fragment and the controller, clears the stored external link id, and
 * refreshes the controller's menu, title and background before calling refreshUI. Failed fetches
 * close the screen through fetchFailed while a controller is still attached.
 */
package de.beltelio.app.beltelio.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import retrofit2.Call;

/**
 * This is the base resource detail fragment which fetches the resource
 * by id or uses the prepared resource data.
 */
public abstract class BaseResourceDetailFragment extends NetworkCallFragment<BaseResourceDetailActivity> {
    /**
     * Required view, so binding fails if the layout has no layout_info_bar; the two views below
     * are optional and may stay null.
     */
    @BindView(R.id.layout_info_bar)
    LinearLayout layoutInfoBar;
    @Nullable
    @BindView(R.id.img_resource_background)
    ImageView imgResourceBackground;
    @Nullable
    @BindView(R.id.img_round_play)
    ImageView imgRoundPlay;

    /**
     * Set from the controller in onActivityCreated and replaced after a successful fetch; while it
     * is null, getResourceAccessScope reports LOCKED.
     */
    private ResourceData resourceData;

    /**
     * Reached only through refreshImageAndUI, either straight from onActivityCreated or after
     * fetchResource succeeds, so resourceData is already set when subclasses draw.
     */
    protected abstract void refreshUI();

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        setDarkText();

        // Only portrait layouts take the screen color; onResponseSuccess repeats this after new
        // data is stored on the controller.
        if (getController().isPortrait()) {
            layoutInfoBar.setBackgroundColor(getController().getScreenColor());
        }

        // It is time to start, when the View is fully loaded
        final View decorView = getController().getWindow().getDecorView();
        // The listener removes itself first so the transition is started only once, and it returns
        // true so the pending frame is still drawn. The controller null check covers a fragment
        // that was detached before the first draw.
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (getController() != null) {
                    getController().startPostponedEnterTransitionChecked();
                }
                return true;
            }
        });
    }

    /**
     * Fetch the resource data if it is not set,
     * otherwise simply use the provided one
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resourceData = getController().getResourceData();
        if (resourceData != null && resourceData.hasResource()) {
            // The background is loaded from the prepared data at once, whether or not a fetch
            // follows; onResponseSuccess loads it again after a fetch.
            getController().loadBackgroundImage(this.getBackgroundImageView());
            // Fetch only when this user may play the resource (premium, or allowed on Android by
            // ClientsHelper) but the prepared resource has no URLs. For example, a premium user
            // opening a resource whose URL list is empty triggers a fetch, while a resource that
            // already has URLs, or one this user may not play, is shown as prepared.
            if ((ServiceLocator.getAccountManager().isPremium() || ClientsHelper.isAndroidAllowed(resourceData.getResource()))
                    && (resourceData.getResource().getUrls() == null || resourceData.getResource().getUrls().isEmpty())) {
                fetchResource(resourceData.getResourceId());
            } else {
                refreshImageAndUI();
            }
        } else {
            // Without prepared data, the id comes from the external link id in user settings; both
            // a successful fetch and fetchFailed remove it again.
            long resourceId = ServiceLocator.getUserSettings().getExternalLinkId();
            fetchResource(resourceId);
        }
    }

    /**
     * Falls back to LOCKED when no data is set yet or the data carries no scope, so callers never
     * receive null.
     */
    public ResourceAccessScope getResourceAccessScope() {
        return resourceData != null && resourceData.getResourceAccessScope() != null ? resourceData.getResourceAccessScope() : ResourceAccessScope.LOCKED;
    }

    private void refreshImageAndUI() {
        // Reads the scope from the controller, not from getResourceAccessScope, and draws the
        // white lock only when the layout has img_round_play.
        if (imgRoundPlay != null && getController().getResourceAccessScope().equals(ResourceAccessScope.LOCKED)) {
            Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white).into(imgRoundPlay);
        }
        refreshUI();
    }

    @OnClick(R.id.img_resource_background)
    @Optional
    public void onPlayClicked() {
        getController().onFloatingPlayClicked();
    }

    /**
     * Prefers this layout's own background view and falls back to the controller's
     * imgResourceBackground field when the layout has none.
     */
    private ImageView getBackgroundImageView() {
        return imgResourceBackground == null
                ? getController().imgResourceBackground : imgResourceBackground;
    }

    /**
     * Fetches the resource by id
     */
    private void fetchResource(final long resourceId) {
        sendRequest(new BeltelioCallBuilder<AbstractResourceV1Dto>() {
            @Override
            @NonNull
            protected Call<AbstractResourceV1Dto> buildCall() {
                return ServiceLocator.getWebService().getVideo(resourceId);
            }

            /**
             * Saves the resource in the resource data and sets the screen color.
             */
            @Override
            protected void onResponseSuccess(AbstractResourceV1Dto resourceDto) {
                // The response can arrive after the fragment is detached; in that case nothing is
                // updated.
                if (getController() == null) {
                    return;
                }
                // Starts from the controller's current data when it has any, otherwise from an
                // empty builder, and then sets the fetched resource.
                ResourceData.Builder resourceDataBuilder = getController().getResourceData() != null
                        ? getController().getResourceData().newBuilder() : ResourceData.builder();

                resourceDataBuilder.withResource(resourceDto);
                // Only fitness videos get a scope computed from the workout; any other type keeps
                // whatever scope the starting builder had.
                if (resourceDto instanceof FitnessVideoResourceV1Dto) {
                    resourceDataBuilder.withResourceAccessScope(ResourceAccessScope.getScopeForWorkout((FitnessVideoResourceV1Dto) resourceDto));
                }

                resourceData = resourceDataBuilder.build();
                getController().setResourceData(resourceData);
                // The external link id is consumed once the resource has loaded.
                ServiceLocator.getUserSettings().removeExternalLinkId();
                getController().invalidateOptionsMenu();
                getController().updateTitleAndAppBar();
                getController().loadBackgroundImage(getBackgroundImageView());
                if (getController().isPortrait()) {
                    layoutInfoBar.setBackgroundColor(getController().getScreenColor());
                }
                refreshImageAndUI();
                // The base callback runs last, after the views show the new data.
                super.onResponseSuccess(resourceDto);
            }

            /**
             * If the response was not successful, we go back to the previous screen.
             */
            @Override
            protected void onResponseError(@NonNull ErrorDto errorDto) {
                // Guards the getController calls below once the fragment has been removed.
                if (!isAdded()) {
                    return;
                }
                fetchFailed();

                // If resource is only available to premium subscribers, show alternative message
                if (errorDto != null && errorDto.getCode() != null && errorDto.getCode().equals(403)) {
                    getController().notPremiumUser(resourceId, null);
                }
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                // Transport failures skip the isAdded check and rely on the controller null check
                // inside fetchFailed.
                fetchFailed();
            }

            @Override
            public int getNetworkProgressString() {
                return R.string.network_loading_data;
            }

            @Override
            public boolean isCallEssentialToRender() {
                return true;
            }
        });
    }

    /**
     * Shared by both failure paths: it clears the external link id and finishes the activity with
     * its exit transition, and does nothing once the fragment is detached.
     */
    private void fetchFailed() {
        if (this.getController() != null) {
            ServiceLocator.getUserSettings().removeExternalLinkId();
            this.getController().supportFinishAfterTransition();
        }
    }

    @Override
    public int getNetworkFragmentId() {
        return R.layout.fragment_new_network_loader;
    }
}
