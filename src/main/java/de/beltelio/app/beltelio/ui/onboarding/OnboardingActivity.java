/*
 * Hosts the onboarding screens over a looping background video, which plays from an app asset into
 * a TextureView that prepareVideo creates inside the video container. When the user moves on to
 * the steps or to login, the video is paused and its current frame is grabbed. That frame is then
 * scaled and blurred off the UI thread, saved to a file and cross-faded in as a still background,
 * and resumeVideo fades that image out before playback restarts. The playback position and the
 * screenshot path are kept in fields and in the saved instance state, so a recreated activity
 * picks up at the same frame. If an onboarding configuration has been stored, a dialog offers to
 * continue it or start over.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.custom.GradientOverlayView;
import de.beltelio.app.beltelio.ui.login_and_registration.LoginCredentialsFragment;
import de.beltelio.app.beltelio.ui.onboarding.step.OnboardingStepsFragment;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.PreviewVideo;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.TypedVideoUri;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.UrlProvider;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoType;
import de.beltelio.app.beltelio.ui.videoplayer.SimpleVideoController;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;
import de.beltelio.app.beltelio.util.glide.GBlur;
import de.beltelio.app.beltelio.util.helper.FilesHelper;

import beltelio.rest.dto.v1.url.VideoUrlV1Dto;

import java.util.Collections;
import java.util.EnumSet;

public class OnboardingActivity extends BaseMobileActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_background) ImageView imgBackground;
    @BindView(R.id.gradient_overlay_view) GradientOverlayView gradientOverlayView;

    @BindView(R.id.layout_video_container) FrameLayout layoutVideoContainer;

    /**
     * Bundle keys under which onSaveInstanceState stores the playback position and the screenshot
     * path; onCreate reads them back.
     */
    private static final String ARGS_VIDEO_POSITION = "video_position";
    private static final String ARGS_VIDEO_SCREENSHOT = "video_screenshot";

    private OnboardingSettings onboardingSettings;

    private VideoObserver observer;
    private SimpleVideoController controller;
    @Nullable private TextureView textureView;

    /**
     * State shared between pause and resume: previousPosition is the last paused position, used
     * both to seek after rebuilding the player and to decide whether a new screenshot is needed;
     * filename is the saved blurred frame's path, null until one exists.
     */
    private TakeScreenshotAsyncTask backgroundRunner = null;
    private long previousPosition = 0;
    private String filename = null;

    public static Intent newIntent() {
        return newIntent(OnboardingActivity.class);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before the layout is built, so a later prepareVideo seeks to the saved position
        // and showImageAsBackground can reuse the saved screenshot.
        if (savedInstanceState != null) {
            previousPosition = savedInstanceState.getLong(ARGS_VIDEO_POSITION, 0);
            filename = savedInstanceState.getString(ARGS_VIDEO_SCREENSHOT);
        }
        onboardingSettings = OnboardingSettings.getInstance();

        setContentView(R.layout.activity_onboarding);
        setSupportActionBar(toolbar);

        // Hide title of activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().show();

        // Only on first creation; on recreation the fragment already being shown is kept, so
        // tracking step 0 and showing the start screen again are skipped.
        if (savedInstanceState == null) {
            ServiceLocator.getTracking().track_onboarding_step(0, null);
            showOnboarding(false);
        }

        gradientOverlayView.setAlpha(0.6f);
        gradientOverlayView.setLinearGradientColorsFromRes(R.color.onboarding_background_top,
            R.color.onboarding_background_bottom);
    }

    /**
     * Builds a player only when controller or observer is missing; while both exist, calls do
     * nothing. Any earlier TextureView is removed first, so the container never holds stale
     * surfaces.
     */
    public void prepareVideo() {
        if (controller == null || observer == null) {
            if (textureView != null) {
                layoutVideoContainer.removeAllViewsInLayout();
            }
            textureView = new TextureView(this);
            textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layoutVideoContainer.addView(textureView);

            // Queries for the video file that needs to be displayed in the background
            final String videoFile = getVideoFile();

            // Use a WebM file from the assets
            final TypedVideoUri typedVideoUri = TypedVideoUri.builder()
                .withVideoType(VideoType.WEBM)
                .withUri(Uri.parse(videoFile))
                .withVideoUrl(VideoUrlV1Dto.builder()
                    .withId(VideoType.WEBM.getId())
                    .withWithMusicUrl(videoFile)
                    .build())
                .build();

            final PreviewVideo previewVideo = new PreviewVideo(typedVideoUri);

            final UrlProvider provider = UrlProvider.buildUrlProvider(previewVideo, true, Collections.singletonList(EnumSet.of(VideoType.WEBM)));

            // Clears any leftover controller and observer state before the shared VideoObserver
            // instance is pointed at the new preview video.
            releaseVideo();
            observer = VideoObserver.INSTANCE;
            observer.setVideo(previewVideo);
            // If creating, initializing or seeking the controller throws, both fields are set to
            // null, so the rest of the class treats the video as absent and the next prepareVideo
            // call tries again.
            try {
                controller = new SimpleVideoController(textureView, null, observer, true);
                controller.setUrlProvider(provider);
                controller.initialize();
                controller.seekTo(previousPosition);
            } catch (final Exception ignore) {
                observer = null;
                controller = null;
            }
        }
    }

    @NonNull public String getVideoFile() {
        return "asset:///onboarding" + (deviceCanRunHighQualityBackground() ? (isTabletLandscape() ? "_land" : "") : (isTabletLandscape() ? "720_land" : "720")) + ".webm";
    }

    /**
     * Disconnects the observer and pauses playback. Returns true when a fresh screenshot is
     * needed, meaning no file is saved yet or the position has moved since the last pause; e.g.
     * pausing again at 4200 with a file already saved at 4200 returns false, so the existing file
     * is reused.
     */
    public boolean pauseVideo() {
        boolean needsScreenshot = false;

        if (observer != null) {
            observer.disconnect(null);
        }

        if (controller != null) {
            controller.pause();
            needsScreenshot = TextUtils.isEmpty(filename) || previousPosition != controller.getPosition();
            previousPosition = controller.getPosition();
        }

        return needsScreenshot;

    }

    /**
     * When a new frame is needed, the TextureView bitmap is captured on the UI thread, any running
     * task is cancelled, and a new task scales, blurs and saves it; its callback stores the path
     * and shows the image. Otherwise the existing file is shown at once.
     */
    public void pauseVideoAndTakeScreenshot() {
        if (pauseVideo() && textureView != null) {

            final Bitmap screenshot = textureView.getBitmap();
            cancelScreenshotTask();

            backgroundRunner = new TakeScreenshotAsyncTask(screenshot, (filename) -> {
                this.filename = filename;

                showImageAsBackground();
            });

            final Pair<Integer, Integer> size = getRecommendedWidthHeight();
            // async because image transformation (resize, blurring...) should not be done on UI thread
            backgroundRunner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, size.first, size.second);
        } else {
            showImageAsBackground();
        }
    }

    /**
     * Shows the screenshot only if a path is set and the file still exists; otherwise the
     * background stays as it is. The 500 ms cross-fade matches the length of the fade-out in
     * resumeVideo.
     */
    private void showImageAsBackground() {
        if (filename != null && FilesHelper.exists(filename)) {
            imgBackground.setVisibility(View.VISIBLE);

            GlideApp.with(this)
                .load(filename)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imgBackground);
        }
    }

    public void resumeVideo() {
        // With no screenshot shown there is nothing to fade, so playback resumes at once.
        if (filename == null || imgBackground.getVisibility() != View.VISIBLE) {
            realResumeVideo();
        } else {
            // Fades the screenshot out over 500 ms and starts playback only when the fade ends,
            // skipping it if the activity was destroyed in the meantime.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(final Animation animation) { }

                @Override public void onAnimationEnd(final Animation animation) {
                    if (isDestroyed()) return;

                    realResumeVideo();
                }

                @Override public void onAnimationRepeat(final Animation animation) { }
            });

            imgBackground.startAnimation(alphaAnimation);
        }

        // Cancels a pending screenshot task so that its result is not delivered and cannot bring
        // the image back after playback resumes.
        cancelScreenshotTask();
    }

    /**
     * Hides the screenshot view and drops its drawable before reconnecting the observer and
     * playing.
     */
    private void realResumeVideo() {
        if (imgBackground != null) {
            imgBackground.setVisibility(View.GONE);
            imgBackground.setImageDrawable(null);
        }

        if (observer != null) {
            observer.connect(null);
        }
        if (controller != null) {
            controller.play();
        }
    }

    /**
     * Leaves both controller and observer null, which makes the next prepareVideo build a new
     * player.
     */
    public void releaseVideo() {
        if (controller != null) {
            controller.release();
            controller = null;
        }

        if (observer != null) {
            observer.clearVideo();
        }
        observer = null;
    }

    @Override protected void onPause() {
        // A cancelled task does not deliver its path, so a paused activity never receives a late
        // screenshot.
        cancelScreenshotTask();

        super.onPause();
    }

    @Override protected void onResume() {
        // The background image is set to gone when the video is replayed when resumed
        // If it is not replayed because we are not on the OnboardingFragment, we need to
        // still show the image
        if (!isMainFragment()) {
            showImageAsBackground();
        }

        super.onResume();
    }

    @Override protected void onDestroy() {
        releaseVideo();

        super.onDestroy();
    }

    private boolean isMainFragment() {
        return getCurrentFragment() instanceof OnboardingFragment;
    }

    private void cancelScreenshotTask() {
        if (backgroundRunner != null && !backgroundRunner.isCancelled()) {
            backgroundRunner.cancel(true);
        }
    }

    /**
     * Static, so the task keeps no reference to the activity and reaches back only through the
     * callback. It takes width and height as its two parameters and returns the saved file path,
     * or null.
     */
    private static class TakeScreenshotAsyncTask extends AsyncTask<Integer, Void, String> {
        private Bitmap screenshot;
        private final SimpleTypedCallback<String> callback;

        TakeScreenshotAsyncTask(Bitmap screenshot, @NonNull SimpleTypedCallback<String> callback) {
            this.screenshot = screenshot;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // A missing width or height, or a null bitmap, yields null; the callback then sets
            // filename to null and nothing is shown.
            final Integer width = params != null && params.length > 0 ? params[0] : null;
            final Integer height = params != null && params.length > 1 ? params[1] : null;

            if (screenshot != null && width != null && height != null) {
                // Each step replaces the screenshot reference, so the blurred, scaled copy is what
                // gets saved and recycled.
                screenshot = Bitmap.createScaledBitmap(screenshot, width, height, false);
                screenshot = GBlur.render(App.getContext(), screenshot, 25);

                final String result = FilesHelper.saveBitmap(App.getContext(), screenshot);

                if (!screenshot.isRecycled()) {
                    screenshot.recycle();
                }

                return result;
            }

            return null;
        }

        @Override
        protected synchronized void onPostExecute(final String filename) {
            callback.apply(filename);
        }
    }


    /*
        SAVING INSTANCE STATE
     */

    @Override public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is saved only while a controller exists; otherwise onCreate falls back to
        // 0.
        if (controller != null) {
            outState.putLong(ARGS_VIDEO_POSITION, controller.getPosition());
        }
        // Stored even when null, in which case onCreate reads null back.
        outState.putString(ARGS_VIDEO_SCREENSHOT, filename);
    }


    /*
        METHODS
     */
    public void startClicked() {
        // The current playback position is narrowed to int for tracking. A non-empty stored
        // configuration brings up the continue-or-restart dialog; otherwise the steps start fresh.
        if (controller != null) {
            ServiceLocator.getTracking().track_registration_started((int) controller.getPosition());
        }

        final OnboardingConfiguration onboardingConfiguration = getOnboardingSettings().getOnboardingConfiguration();
        if (onboardingConfiguration != null && !onboardingConfiguration.isEmpty()) {
            // ask whether to continue the previous onboarding
            requestToContinue(onboardingConfiguration);
        } else {
            startOnboardingSteps(OnboardingStepsFragment.newInstance());
        }
    }

    public void startAnimation() {
        hideToolbar();
        showFragment(OnboardingAnimationFragment.newInstance(), false);
    }

    /**
     * The positive button resumes at the stored step with the stored configuration, and the
     * negative button starts from scratch. Cancelling the dialog clears the stored settings
     * without starting any steps.
     */
    private void requestToContinue(OnboardingConfiguration onboardingConfiguration) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogThemeWithDarkText));
        builder.setMessage(R.string.onboarding_continue).setTitle(R.string.warning);

        builder.setPositiveButton(R.string.onboarding_button_continue, (dialog, id) -> {
            // Continue onboarding
            dialog.dismiss();
            startOnboardingSteps(OnboardingStepsFragment.newInstance(getOnboardingSettings().getOnboardingStep(), onboardingConfiguration));
        });

        builder.setNegativeButton(R.string.onboarding_button_new_start, (dialog, id) -> {
            // Restart onboarding
            dialog.dismiss();
            startOnboardingSteps(OnboardingStepsFragment.newInstance());
        });

        builder.setOnCancelListener(dialog -> getOnboardingSettings().clear());

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Callers build the fragment before calling this, so a continued step and configuration are
     * read before clear() wipes them.
     */
    private void startOnboardingSteps(OnboardingStepsFragment fragment) {
        pauseVideoAndTakeScreenshot();
        getOnboardingSettings().clear();
        showToolbar(false);
        showFragment(fragment, false);
    }

    public void loginClicked() {
        // The position is tracked after pausing, so it is the frame the screenshot was taken from.
        pauseVideoAndTakeScreenshot();
        showToolbar(true);
        if (controller != null) {
            ServiceLocator.getTracking().track_login_started((int) controller.getPosition());
        }
        showFragment(new LoginCredentialsFragment());
    }

    /**
     * clearSettings lets callers that return to the start screen drop an unfinished onboarding;
     * onCreate passes false.
     */
    public void showOnboarding(boolean clearSettings) {
        hideToolbar();
        showFragment(new OnboardingFragment(), false);

        if (clearSettings) {
            getOnboardingSettings().clear();
        }
    }

    public OnboardingSettings getOnboardingSettings() {
        return onboardingSettings;
    }

    void hideToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * showTitle is true for login and false for the onboarding steps; the up arrow is shown in
     * both cases.
     */
    public void showToolbar(boolean showTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
        }
    }
}
