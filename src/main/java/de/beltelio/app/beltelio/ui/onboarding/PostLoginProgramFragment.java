/*
 * Shows one onboarding screen with a single recommended program. It first requests a free program
 * recommended for the goal and level in the controller's onboarding configuration. It then
 * requests a premium follow-up program, hands it to the controller and draws the premium card.
 * Both programs are cached in fields, so a rebuilt view is redrawn without new requests. The play,
 * start and other-programs buttons stop any running video and then act on the premium program.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.base.BaseVideoFragment;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.PreviewVideo;
import de.beltelio.app.beltelio.ui.videoplayer.VideoControllerListener;

import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

import retrofit2.Call;

public class PostLoginProgramFragment extends BaseVideoFragment<PostLoginActivity> implements VideoControllerListener {
  /**
   * Both are filled by a chained pair of requests, free first, and stay null until their responses
   * arrive.
   */
  private ProgramV1Dto freeProgram;
  private ProgramV1Dto premiumProgram;
  @BindView(R.id.surface_view) SurfaceView surfaceView;
  @BindView(R.id.img_title_program) ImageView imgTitleProgram;
  @BindView(R.id.img_program) ImageView imgProgram;
  @BindView(R.id.txt_subtitle) TextView txtSubtitle;
  @BindView(R.id.txt_program_information) TextView txtProgramInformation;
  @BindView(R.id.txt_play) TextView txtPlay;
  @BindView(R.id.layout_program_container) FrameLayout container;

  @Override @LayoutRes
  protected int getViewLayoutId() {
    return R.layout.fragment_post_login_program;
  }

  @Override
  public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // If either program is missing, the whole chain runs again, starting with the free program.
    if ((freeProgram == null) || (premiumProgram == null)) {
      fetchFreeProgram();
    } else {
      refreshUI();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getController().hideToolbar();
  }

  private void refreshUI() {
    // Responses can arrive after the fragment is detached, and its views are then unusable.
    if (!isAdded()) {
      return;
    }

    // The card shows the premium program, not the free one.
    PostLoginProgramAdapter.bindProgramCard(premiumProgram, imgProgram, imgTitleProgram, txtProgramInformation, txtSubtitle, txtPlay, getContext());
    // If a video was playing, for example before the view was rebuilt, the preview is restarted on
    // the new surface.
    if (isVideoPlaying()) {
      onPlayClicked();
    }
  }

  private void fetchFreeProgram() {
    // Get from the controller
    final Long goalId = getController().getOnboardingConfiguration().getGoalId();
    // When no goal was chosen, the id of the default goal is used.
    final GoalV1Dto goal = GoalV1Dto.builder().withId(goalId == null ? Goal.getDefaultGoal().getDto().getId() : goalId).build();

    final Integer levelOrdinal = getController().getOnboardingConfiguration().getLevelOrdinal();
    // The ordinal is zero-based and the level one-based: ordinal 2 gives level 3, and a missing
    // ordinal gives level 1.
    final Integer level = (levelOrdinal != null) ? (levelOrdinal + 1) : 1;
    final IntensityV1Dto intensity = IntensityV1Dto.builder().withLevel(level).build();
    sendRequest(new BeltelioCallBuilder<ProgramV1Dto>() {
      @NonNull
      @Override
      protected Call<ProgramV1Dto> buildCall() {
        return ServiceLocator.getWebService().getRecommendation(goal.getId().toString(), intensity.getLevel().toString(), true);
      }

      @Override
      public boolean isCallEssentialToRender() {
        return true;
      }

      @Override
      protected void onResponseSuccess(final ProgramV1Dto response) {
        freeProgram = response;
        // The first follow-up id wins: for follow-ups [42, 57] the premium request asks for 42. A
        // null or empty list falls back to the fixed S10W program id.
        if ((response.getFollowupProgramIds() != null) && !response.getFollowupProgramIds().isEmpty()) { // prefer followup
          fetchPremiumProgram(response.getFollowupProgramIds().get(0));
        } else { // try fallback followup
          fetchPremiumProgram(ProgramEnum.S10W.getProgramId());
        }
        // The premium request is already sent before the base success handling runs.
        super.onResponseSuccess(response);
      }
    });
  }

  private void fetchPremiumProgram(final long programId) {
    sendRequest(new BeltelioCallBuilder<ProgramV1Dto>() {
      @NonNull
      @Override
      protected Call<ProgramV1Dto> buildCall() {
        return ServiceLocator.getWebService().getProgram(programId);
      }

      @Override
      public boolean isCallEssentialToRender() {
        return true;
      }

      @Override
      protected void onResponseSuccess(final ProgramV1Dto response) {
        premiumProgram = response;
        // The controller keeps the premium program for the screens that follow, such as the
        // program list.
        getController().setPremiumProgram(premiumProgram);
        if (isAdded()) {
          refreshUI();
        }
        super.onResponseSuccess(response);
      }
    });
  }

  @OnClick(R.id.txt_play)
  void onPlayClicked() {
    // Any running video is reset first, so two previews never run at once.
    resetVideo();
    // The id recorded here feeds getVideosWatched, which the start button sends to tracking.
    getController().markVideoAsWatched(premiumProgram.getId());
    // The surface stays hidden until a preview starts, and hideVideo hides it again.
    surfaceView.setVisibility(View.VISIBLE);
    prepareVideo(surfaceView, new PreviewVideo(premiumProgram));
    startVideo();
  }

  @OnClick(R.id.btn_start_program)
  void onForwardClicked() {
    resetVideo();
    // The recommended and selected program are both the premium program, because this screen
    // offers no other choice.
    ServiceLocator.getTracking().track_onboarding_step_post_login(1, PropertyBuilder.newInstance()
            .put("recommended_program", premiumProgram.getId())
            .put("selected_program", premiumProgram.getId())
            .put("video_watched", getController().getVideosWatched()));

    // Both programs go to billing.
    getController().showBillingActivity(freeProgram, premiumProgram);
  }

  @OnClick(R.id.btn_other_programs)
  void onOtherProgramsClicked() {
    resetVideo();
    getController().showProgramListFragment(premiumProgram);
  }

  @Override
  public void hideVideo() {
    surfaceView.setVisibility(View.GONE);
  }
}
