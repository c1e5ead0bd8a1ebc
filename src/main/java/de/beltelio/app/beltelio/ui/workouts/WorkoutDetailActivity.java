/*
 * Detail screen for one workout, built on BaseResourceDetailActivity, which receives this screen's
 * fragment, color and menu. Callers build the launch intent with the resource data as an extra,
 * and the preview bitmap is handed over through BitmapTransitionHelper rather than through the
 * intent. The floating play button sends a non-premium user on a LOCKED scope to the premium
 * prompt; otherwise it asks for network confirmation and then starts the player for a result. When
 * the player returns, the favorite flag is applied either to this screen's resource, which also
 * refreshes the menu, or to the matching related workout.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseResourceDetailActivity;
import de.beltelio.app.beltelio.ui.base.BaseResourceDetailFragment;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity;
import de.beltelio.app.beltelio.util.helper.BitmapTransitionHelper;
import de.beltelio.app.beltelio.util.helper.ClientsHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.Iterator;

public class WorkoutDetailActivity extends BaseResourceDetailActivity {

    /**
     * @return workout detail intent
     */
    public static Intent newIntent() {
        return newIntent(WorkoutDetailActivity.class);
    }

    /**
     * The bitmap does not go into the intent; it is stored under "key_image" for the detail screen
     * to pick up.
     */
    public static Intent newIntent(final ResourceData resourceData, final Bitmap image) {
        Intent intent = newIntent();
        intent.putExtra("resource_data", resourceData);
        BitmapTransitionHelper.store("key_image", image);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup already sees that cast is wanted on this
        // screen.
        setCastOnScreen(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFloatingPlayClicked() {
        if (resourceData == null) {
            /*
             * There is no ResourceData
             * so we don't know what to play.
             */
            return;
        }

        // With the nested check below, every non-premium user on a LOCKED scope ends at
        // notPremiumUser; the Android and plan checks only decide which branch leads there.
        if (!ServiceLocator.getAccountManager().isPremium() &&
                !ClientsHelper.isAndroidAllowed(resourceData.getResource()) &&
                resourceData.getPlanResourceId() <= 0 &&
                getResourceAccessScope().equals(ResourceAccessScope.LOCKED)) {

            /*
             * User is not premium and the locked workout is neither android allowed nor part of a plan.
             */
            notPremiumUser(resourceData.getResourceId(), resourceData.getResource().getTitle());
        } else {
            /*
             * A locked workout still requires premium.
             */
            if (!ServiceLocator.getAccountManager().isPremium() && getResourceAccessScope().equals(ResourceAccessScope.LOCKED)) {
                notPremiumUser(resourceData.getResourceId(), resourceData.getResource().getTitle());
            } else {
                // Playback starts only after network confirmation succeeds; a failed confirmation
                // leaves the screen unchanged.
                askForNetworkConfirmation(new NetworkUtil.NetworkConfirmationCallback() {
                    @Override
                    public void networkConfirmationSucceeded() {
                        // The request code brings the player's result back to onActivityResult.
                        startActivityForResult(VideoResourcePlayerActivity.newIntent(resourceData), IntentCode.REQUEST_WORKOUT_DETAIL);
                    }

                    @Override
                    public void networkConfirmationFailed() {
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Base handling runs first for every result; only OK results for this request code are
        // used here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentCode.REQUEST_WORKOUT_DETAIL && resultCode == RESULT_OK) {
            ResourceData dataFromResult = getResourceDataFromResult(data);

            // Results without a resource or without a favorite flag are ignored.
            if (dataFromResult != null && dataFromResult.getResource() != null && dataFromResult.getResource().getFavorite() != null) {
                // A different id means the player showed another workout, so only that related
                // workout's favorite flag is updated.
                if (resourceData.getResourceId() != dataFromResult.getResourceId()) {
                    Iterator<FitnessVideoResourceV1Dto> iterator = relatedWorkouts.iterator();
                    while (iterator.hasNext()) {
                        FitnessVideoResourceV1Dto resource = iterator.next();
                        if (resource.getId().equals(dataFromResult.getResourceId())) {
                            resource.setFavorite(dataFromResult.getResource().getFavorite());
                            // Stops at the first related workout with a matching id and leaves the
                            // method.
                            return;
                        }
                    }
                } else {
                    //setting new resource data to handle proper menu item icon ( heart )
                    setResourceData(dataFromResult);
                    // Rebuilds the options menu so the heart icon reflects the favorite state of
                    // the new resource data.
                    invalidateOptionsMenu();
                }
            }
        }
    }

    @Override
    protected BaseResourceDetailFragment getFragment() {
        // Returns a new fragment instance on each call.
        return WorkoutDetailFragment.newInstance();
    }

    @Override
    public int getResourceColor() {
        return ContextCompat.getColor(this, R.color.workout_primary);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_workout_details;
    }
}
