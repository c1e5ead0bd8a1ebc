/*
 * Full-screen player that works out what to play from the latest intent, fetches it through
 * VideoNetworkController, and drives playback through a VideoController that plays either locally
 * or on a cast session. The observer holds the shared state (video, resource data, user resource,
 * challenges, finished flag) that survives controller swaps. For a server resource, data flows
 * loadVideo → loadVideoData → onVideoDataLoaded → optional createUserResource →
 * onUserResourceCreated → continuePlayback; preview sources skip the network and go straight to
 * onUserResourceCreated(null). onResume chooses between the finished screen, resuming, or loading,
 * while onPause releases the controller and unregisters the cast listener. Start and end marks
 * report progress to the server, and challenges pause playback behind a back-stacked fragment.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.components.video.VideoCallbacks;
import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.components.video.VideoResourcePlayer;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseActivity;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.annotation.AnnotationV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;
import beltelio.rest.dto.v1.url.VideoUrlV1Dto;
import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto;
import beltelio.rest.dto.v1.userresource.AbstractUserResourceV1Dto;

import java.util.ArrayList;
import java.util.List;

public class VideoResourcePlayerActivity extends VideoUIActivity
        implements VideoCallbacks, VideoResourcePlayer, VideoNetworkController.VideoNetworkCallbacks {

    /**
     * Marks an intent that should resume whatever video the observer already holds instead of
     * loading a new one; challenge intents reuse it.
     */
    public final static String ACTION_CONTINUE_PLAYBACK = "ACTION_CONTINUE_PLAYBACK";

    private final static String ARG_PROGRAM = "PROGRAM";
    private final static String ARG_FITNESS_CHECK_STEP = "FITNESS_CHECK_STEP";
    private final static String ARG_VIDEO_URLS = "VIDEO_URL";
    private final static String ARG_CHALLENGE_ID = "CHALLENGE_ID";

    /**
     * A single listener instance, so the removal in onPause matches the registration in onResume.
     */
    private final SessionManagerListenerImpl castSessionManagerListener = new SessionManagerListenerImpl();

    private VideoNetworkController network;
    /**
     * Replaced in onNewIntent, so later reads in onResume see the newest extras and action rather
     * than getIntent().
     */
    private Intent lastIntent;

    public static Intent newIntent(ResourceData resourceData) {
        Intent intent = newIntent(VideoResourcePlayerActivity.class);
        intent.putExtra("resource_data", resourceData);
        return intent;
    }

    /**
     * A continue intent plus a challenge id: onResume keeps the current video playing and then
     * opens the matching challenge.
     */
    public static Intent newChallengeIntent(long challengeId) {
        Intent intent = VideoResourcePlayerActivity.newContinueIntent();
        intent.putExtra(ARG_CHALLENGE_ID, challengeId);
        return intent;
    }

    public static Intent newContinueIntent() {
        Intent intent = newIntent(VideoResourcePlayerActivity.class);
        intent.setAction(ACTION_CONTINUE_PLAYBACK);
        return intent;
    }

    public static Intent newIntent(ArrayList<VideoUrlV1Dto> entries) {
        Intent intent = newIntent(VideoResourcePlayerActivity.class);
        intent.putExtra(ARG_VIDEO_URLS, entries);
        return intent;
    }

    public static Intent newIntent(ProgramV1Dto program) {
        Intent intent = newIntent(VideoResourcePlayerActivity.class);
        intent.putExtra(ARG_PROGRAM, program);
        return intent;
    }

    public static Intent newIntent(FitnessCheckStepV1Dto fitnessCheckStep) {
        Intent intent = newIntent(VideoResourcePlayerActivity.class);
        intent.putExtra(ARG_FITNESS_CHECK_STEP, fitnessCheckStep);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCastOnScreen(true);
        super.onCreate(savedInstanceState);
        this.network = new VideoNetworkController(this);
        lastIntent = getIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lastIntent = intent;
    }

    /**
     * Null when there is no intent or it carries no "resource_data" extra.
     */
    private ResourceData getPlayableResource() {
        if (lastIntent == null) {
            return null;
        }

        return (ResourceData) lastIntent.getSerializableExtra("resource_data");
    }

    private void onCastDisconnected(CastSession session) {
        switchControllers(false);
        refreshCastUI();
        invalidateOptionsMenu();
    }

    /**
     * Controllers are switched only if not already casting, so a resumed session does not restart
     * playback that is already on the cast device; the menu is refreshed either way.
     */
    private void onCastConnected(CastSession castSession) {
        if (!isCasting) {
            switchControllers(true);
            setLoading(true);
            refreshCastUI();
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        if (getCastSessionManager() != null) {
            getCastSessionManager().removeSessionManagerListener(castSessionManagerListener, CastSession.class);
        }

        // Local playback is paused before release, while casting skips the pause; the controller
        // is then nulled so continuePlayback builds a fresh one after resume.
        if (controller != null) {
            if (!isCasting) {
                controller.pause();
            }
            controller.release();
        }
        controller = null;
        if (observer != null) {
            observer.disconnect(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because the cast session may have started or ended while the
        // screen was paused.
        isCasting = getCastSession() != null && getCastSession().isConnected();
        if (getCastSessionManager() != null) {
            getCastSessionManager().addSessionManagerListener(castSessionManagerListener, CastSession.class);
        }
        refreshCastUI();

        // Order matters: a finished video shows the end state first, an existing video resumes
        // only when shouldContinue agrees, and anything else triggers a fresh load before the
        // observer reconnects.
        if (observer.getHasVideoFinished()) {
            onVideoFinished();
        } else if (observer.hasVideo() && shouldContinue()) {
            continuePlayback();
        } else {
            loadVideo();
        }
        observer.connect(this);

        showChallengeIfNeeded();
    }

    private void showChallengeIfNeeded() {
        // Only continue intents can carry a challenge; a missing id defaults to -1, and if no
        // challenge in the observer has that id nothing is shown.
        if (!ACTION_CONTINUE_PLAYBACK.equals(lastIntent.getAction())) {
            return;
        }

        long challengeId = lastIntent.getLongExtra(ARG_CHALLENGE_ID, -1L);

        FitnessVideoResourceChallengeV1Dto foundChallenge = null;
        for (FitnessVideoResourceChallengeV1Dto c : observer.getChallenges()) {
            if (c.getId().equals(challengeId)) {
                foundChallenge = c;
                break;
            }
        }

        if (foundChallenge != null) {
            showChallengeUI(foundChallenge);
        }
    }

    private boolean shouldContinue() {
        ResourceData resourceData = getPlayableResource();
        // && binds tighter than ||, so this is true for any continue intent, or when the
        // observer's video id equals the intent's resource id, e.g. resource 42 with video 42
        // already loaded resumes instead of reloading.
        return ACTION_CONTINUE_PLAYBACK.equals(lastIntent.getAction()) || observer.hasVideo() && resourceData != null
                && resourceData.getResourceId() == observer.getVideo().getId();
    }

    /**
     * A positive resource id goes to the server; otherwise the preview extras are tried in order
     * program, fitness-check step, URL list, the first non-null wins, and with none the player
     * shows an error and closes.
     */
    private void loadVideo() {
        ResourceData pd = getPlayableResource();
        long resourceId = pd != null ? pd.getResourceId() : 0L;
        if (resourceId > 0) {
            setLoading(true);
            network.loadVideoData(resourceId);

        } else {
            ProgramV1Dto program = (ProgramV1Dto) lastIntent.getSerializableExtra(ARG_PROGRAM);
            FitnessCheckStepV1Dto fitnessCheckStep = (FitnessCheckStepV1Dto) lastIntent.getSerializableExtra(ARG_FITNESS_CHECK_STEP);
            List<VideoUrlV1Dto> videoUrls = (List<VideoUrlV1Dto>) lastIntent.getSerializableExtra(ARG_VIDEO_URLS);

            if (program != null) {
                observer.setVideo(new PreviewVideo(program));
                // Previews have no user resource, so passing null starts playback directly.
                onUserResourceCreated(null);

            } else if (fitnessCheckStep != null) {
                observer.setVideo(new PreviewVideo(fitnessCheckStep));
                onUserResourceCreated(null);

            } else if (videoUrls != null) {
                observer.setVideo(new PreviewVideo(videoUrls));
                onUserResourceCreated(null);

            } else {
                showVideoErrorAndClosePlayer();
            }
        }
    }

    /**
     * Start and end use the resource data currently in the observer; sendVideoStart and
     * sendVideoStop silently ignore null data or a non-positive id.
     */
    @Override
    public void onStartMarkReached() {
        network.sendVideoStart(observer.getResourceData());
    }

    @Override
    public void onEndMarkReached() {
        network.sendVideoStop(observer.getResourceData());
    }

    @Override
    public void onEnterChallenge(FitnessVideoResourceChallengeV1Dto challenge) {
        showChallengeUI(challenge);
    }

    /**
     * Stores the video and its id and title as the premium product, then reads the resource data
     * from the intent again; a plan resource id of 0 or less first creates a user resource, and
     * playback begins in onUserResourceCreated.
     */
    @Override
    public void onVideoDataLoaded(AbstractVideoResourceV1Dto video) {
        observer.setVideo(video);
        ServiceLocator.getUserSettings().setPremiumProductId(video.getId());
        ServiceLocator.getUserSettings().setPremiumProductName(video.getTitle());
        final ResourceData playableResource = (ResourceData) lastIntent.getSerializableExtra("resource_data");
        observer.setResourceData(playableResource);

        if (playableResource.getPlanResourceId() <= 0) {
            network.createUserResource(ServiceLocator.getAccountManager().getUser().getId(), video.getId());

        } else {
            continuePlayback();
        }
    }

    @Override
    public void onUserResourceCreated(AbstractUserResourceV1Dto userResource) {
        observer.setUserResource(userResource);
        continuePlayback();
    }

    @Override
    public void onVideoStopSent(ResourceData resourceData) {
        // Builds a copy marked done, stores it, and broadcasts REFRESH_RESOURCE_FRAGMENT with the
        // same bundle getResult returns.
        resourceData = resourceData.newBuilder().withDone(true).build();
        observer.setResourceData(resourceData);
        LocalBroadcastHelper.sendMessage(this, "REFRESH_RESOURCE_FRAGMENT", getResult());
    }

    @Override
    public Bundle getResult() {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("resource_data", observer.getResourceData());
        return bundle;
    }

    /**
     * After a failed stop the observer's end-fired flag is cleared.
     */
    @Override
    public void onVideoStopFailed() {
        if (observer != null) {
            observer.setEndFired(false);
        }
    }

    @Override
    public void onVideoStartFailed() {
    }

    @Override
    public void onVideoFinished() {
        // Fitness videos show WorkoutCompletedFragment once, returning early if it is already on
        // screen; any other video clears the observer and closes the activity.
        if (observer.getVideo() instanceof FitnessVideoResourceV1Dto) {
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragmentById instanceof WorkoutCompletedFragment) {
                // Completed Fragment is already being displayed
                return;
            }

            setLoading(false);

            layoutOverlay.setVisibility(View.GONE);
            uiControlsHider.onVideoFinished();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, WorkoutCompletedFragment.newInstance())
                    .commit();

        } else {
            observer.clearVideo();
            finish();
        }
    }

    @Override
    public void onNetworkError(ErrorDto error) {
        showVideoErrorAndClosePlayer();
    }

    /**
     * Force-finishes the current controller but leaves it in the field; continuePlayback then sees
     * its type no longer matches isCasting, releases it and builds one for the new target, with
     * control autohide enabled only for local playback.
     */
    private void switchControllers(boolean onChromecast) {
        if (controller != null) {
            controller.forceFinish();
        }
        this.isCasting = onChromecast;
        uiControlsHider.setAutohide(!onChromecast);
        continuePlayback();
    }

    @Override
    protected void continuePlayback() {
        // Without a video or with no URLs there is nothing to play, so the player shows an error
        // and closes.
        if (observer == null || observer.getVideo() ==  null || observer.getVideo().getUrls() == null || observer.getVideo().getUrls().isEmpty()) {
            showVideoErrorAndClosePlayer();
            return;
        }
        final Long videoId = observer.getVideo().getId();
        final Boolean isIncludingMusic = isPlayingVideoWithMusic();
        if (controller != null) {
            // The existing controller is kept only when video id, music setting and controller
            // type all match; e.g. casting starts while a LocalVideoController plays video 7, the
            // type check fails, and it is released and replaced by a CastVideoController.
            if (videoId.longValue() == controller.getVideoId() &&
                    isIncludingMusic.booleanValue() == controller.isIncludingMusic()) {

                if (isCasting && controller instanceof CastVideoController) {
                    // Just continue on chromecast
                    return;
                } else if (!isCasting && controller instanceof LocalVideoController) {
                    // Just continue playing locally
                    return;
                }
            }
            // Terminate the current video playback
            controller.release();
        }

        setLoading(true);

        controller = videoControllerFactory(this, observer, isIncludingMusic, isCasting);
        controller.initialize();
        setupVideoUI();
    }

    /**
     * Chooses the controller class from isCasting alone; both receive this activity and the shared
     * observer.
     */
    private VideoController videoControllerFactory(
            final VideoResourcePlayerActivity callbacks,
            final VideoObserver observer,
            final boolean isIncludingMusic,
            final boolean isCasting
    ) {
        if (isCasting) {
            return new CastVideoController(callbacks, observer, isIncludingMusic);
        } else {
            return new LocalVideoController(callbacks, observer, isIncludingMusic);
        }
    }

    /**
     * With no controller there is nothing to pause, so no challenge is shown.
     */
    private void showChallengeUI(FitnessVideoResourceChallengeV1Dto challenge) {
        if (controller == null) {
            return;
        }

        controller.pause();
        if (isCasting) {
            txtCastTitle.setVisibility(View.GONE);
        }

        // Pops any earlier entry first so at most one challenge fragment sits on the back stack
        // for challengeDone to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ChallengeFragment.newInstance(challenge))
                .addToBackStack(null)
                .commit();
    }

    /**
     * A null userChallenge skips the upload but still closes the challenge and resumes playback.
     */
    public void challengeDone(FitnessVideoUserChallengeV1Dto userChallenge) {
        if (userChallenge != null) {
            network.postChallenge(userChallenge);
        }

        if (isCasting) {
            txtCastTitle.setVisibility(View.VISIBLE);
        }
        getSupportFragmentManager().popBackStack();
        controller.play();
    }

    /**
     * Casts without a check, so callers must only use it while a fitness video is loaded.
     */
    public FitnessVideoResourceV1Dto getFitnessVideoResource() {
        return (FitnessVideoResourceV1Dto) observer.getVideo();
    }

    /**
     * Builds an Open Graph workout object from the current video and shows the share dialog with
     * the namespace-prefixed complete action; does nothing with no video or while finishing.
     */
    public void shareSuccessOnFacebook() {
        if (observer == null || observer.getVideo() == null || isFinishing()) {
            return;
        }
        String ns = getString(R.string.facebook_namespace);
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", ns + ":workout")
                .putString("og:title", observer.getVideo().getTitle())
                .putString("og:description", observer.getVideo().getDescription())
                .putString("og:image", ImageHelper.getResourceImageUrl(observer.getVideo().getImageUrl()))
                .putString("og:url", "https://www.fitnessapp.example/app/")
                .build();
        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType(ns + ":complete")
                .putObject("workout", object)
                .build();

        ShareDialog.show(this, new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("workout")
                .setAction(action)
                .build());
    }

    public ResourceData getResourceData() {
        return observer.getResourceData();
    }

    @Override
    protected boolean allowOnlySensorLandscape() {
        return true;
    }

    @Override
    public BaseActivity getVideoResourcePlayerActivity() {
        return this;
    }

    /**
     * Started and resumed sessions count as connected; start failure, end and resume failure count
     * as disconnected; the starting, ending, resuming and suspended events change nothing.
     */
    private class SessionManagerListenerImpl implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            onCastConnected(session);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            onCastDisconnected(session);
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            onCastDisconnected(session);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            onCastConnected(session);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            onCastDisconnected(session);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }

    @Override
    public void onExitChallenge() {
        // Ignored
    }

    @Override
    public void onEnterAnnotation(AnnotationV1Dto annotation) {
        // Ignored
    }

    @Override
    public void onExitAnnotation() {
        // Ignored
    }
}
