/*
 * Shows the onboarding list of premium programs in a swipeable pager, each page with a preview
 * video and a start button that leads to billing. Loading runs in a fixed order: fetch free
 * programs, map each one to the premium program it leads to, fetch those premium programs by id,
 * put the recommended one first, then build the pager. Because the instance is retained, the
 * loaded lists survive view recreation and the pager is rebuilt without new requests. playingVideo
 * and currentSurfaceView are shared between the click, page-change and hideVideo callbacks so that
 * at most one preview stays visible.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.CircleViewIndicator;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.base.BaseVideoFragment;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.PreviewVideo;
import de.beltelio.app.beltelio.ui.videoplayer.VideoControllerListener;
import de.beltelio.app.beltelio.util.helper.FilterHelper;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class PostLoginProgramListFragment extends BaseVideoFragment<PostLoginActivity> implements VideoControllerListener {
    /**
     * Key under which newInstance stores the recommended program; onViewCreated reads it back each
     * time the view is created.
     */
    private static final String ARG_RECOMMANDED_PROGRAM = "arg_recommended_program";
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CircleViewIndicator indicator;

    /**
     * Page size for both requests, which always ask for page 0, so each list holds at most 20
     * programs.
     */
    private final int MAX_PROGRAMS = 20;
    private ProgramV1Dto recommendedProgram = null;
    private List<ProgramV1Dto> freePrograms = null;
    private List<ProgramV1Dto> premiumPrograms = null;
    /**
     * Keyed by a premium program id, valued with the free program that leads to it; onStartClicked
     * uses it to pass both programs to billing.
     */
    private Map<Long, ProgramV1Dto> premiumToFreeProgramMapping;
    /**
     * Program whose preview was last started, or null when none; onPageSelected compares against
     * it and the adapter receives it when the pager is rebuilt.
     */
    private ProgramV1Dto playingVideo;
    private SurfaceView currentSurfaceView;
    @BindDimen(R.dimen.spacing_24)
    int pagerMargin;

    /**
     * The program travels as a Serializable in the arguments Bundle and is read back in
     * onViewCreated.
     */
    public static PostLoginProgramListFragment newInstance(ProgramV1Dto recommended) {
        PostLoginProgramListFragment fragment = new PostLoginProgramListFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(ARG_RECOMMANDED_PROGRAM, recommended);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_post_login_program_list;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the lists and mapping across configuration changes, which is what lets
        // onViewCreated skip the network on recreation.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recommendedProgram = (ProgramV1Dto) getArguments().getSerializable(ARG_RECOMMANDED_PROGRAM);
        // All three are set only after both requests succeeded; if any is missing the whole chain
        // restarts from the free request.
        if (freePrograms != null && premiumPrograms != null && premiumToFreeProgramMapping != null) {
            showPrograms();
        } else {
            fetchFreePrograms();
        }
    }

    @Override
    public void onResume() {
        // The toolbar is shown on every resume but only hidden in onDestroy, so it stays visible
        // while this fragment exists.
        getController().showToolbar();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        getController().hideToolbar();
        super.onDestroy();
    }

    private void fetchFreePrograms() {
        sendRequest(new BeltelioCallBuilder<Page<ProgramV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<ProgramV1Dto>> buildCall() {
                return ServiceLocator.getWebService().getFreePrograms(0, MAX_PROGRAMS);
            }

            @Override
            protected void onResponseSuccess(final Page<ProgramV1Dto> content) {
                super.onResponseSuccess(content);
                freePrograms = content.getContent();
                // The premium request needs the follow-up ids of the free programs, so it can only
                // start from here.
                fetchPremiumPrograms();
            }

            @Override
            public boolean isCallEssentialToRender() {
                return true;
            }

            @Override
            public void onFailure(@NonNull final Throwable throwable) {
                // failures are ignored
            }

            @Override
            protected void onResponseError(@NonNull final ErrorDto response) {
                // errors are ignored
            }
        });
    }

    @SuppressLint("UseSparseArrays")
    private void mapFreeProgramsWithPremium() {
        // Example: a free program with follow-up ids [42, 7] is stored under key 42; one with a
        // null or empty list falls back to the S10W program id. Two free programs with the same
        // key leave only the later one in the map.
        Long id = null;
        premiumToFreeProgramMapping = new HashMap<>();
        for (int i = 0; i < freePrograms.size(); i++) {
            ProgramV1Dto p = freePrograms.get(i);
            id =p.getFollowupProgramIds() != null && !p.getFollowupProgramIds().isEmpty() ?
                    p.getFollowupProgramIds().get(0) : ProgramEnum.S10W.getProgramId();
            premiumToFreeProgramMapping.put(id, p);
        }
    }

    private void fetchPremiumPrograms() {
        mapFreeProgramsWithPremium();

        // Generate programs ids to fetch
        Set<Long> ids = premiumToFreeProgramMapping.keySet();
        // The id set becomes an include filter, which is then wrapped into the query string passed
        // to getAllPrograms.
        String rsql = FilterHelper.buildIncludes(ids);
        rsql = FilterHelper.buildRsql(rsql);

        // Copied into a final local so the anonymous call builder can capture it.
        final String programRsql = rsql;
        sendRequest(new BeltelioCallBuilder<Page<ProgramV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<ProgramV1Dto>> buildCall() {
                return ServiceLocator.getWebService().getAllPrograms(programRsql, 0, MAX_PROGRAMS);
            }

            @Override
            protected void onResponseSuccess(final Page<ProgramV1Dto> content) {
                super.onResponseSuccess(content);
                premiumPrograms = moveRecommendedProgramToFront(content.getContent(), recommendedProgram);
                // The response can arrive after the fragment left its activity; the pager is only
                // touched while it is added.
                if (isAdded()) {
                    showPrograms();
                }
            }

            public boolean isCallEssentialToRender() {
                return true;
            }
        });
    }

    private void showPrograms() {
        // Rebuilt on each call, so after view recreation the pager reflects the retained lists and
        // the current playingVideo.
        PostLoginProgramAdapter adapter = new PostLoginProgramAdapter(premiumPrograms, getContext(), playingVideo);
        adapter.setClickListener(new PostLoginProgramAdapter.PostLoginProgramClickListener() {
            @Override
            public void onPlayClicked(final int position, final SurfaceView surfaceView) {
                // Stops any running preview first so only one surface plays at a time.
                resetVideo();
                playingVideo = premiumPrograms.get(position);
                currentSurfaceView = surfaceView;
                currentSurfaceView.setVisibility(View.VISIBLE);
                // Recorded in the activity; the count is later sent as video_watched when a
                // program is started.
                getController().markVideoAsWatched(playingVideo.getId());
                prepareVideo(surfaceView, new PreviewVideo(playingVideo));
                startVideo();
            }

            @Override
            public void onStartClicked(final int position) {
                resetVideo();

                ProgramV1Dto premiumProgram = premiumPrograms.get(position);
                // Looked up by premium id, matching the keys written in
                // mapFreeProgramsWithPremium.
                ProgramV1Dto freeProgram = premiumToFreeProgramMapping.get(premiumProgram.getId());
                ServiceLocator.getTracking().track_onboarding_step_post_login("1_1", PropertyBuilder.newInstance()
                        .put("recommended_program", getController().getPremiumProgram().getId())
                        .put("selected_program", premiumProgram.getId())
                        .put("video_watched", getController().getVideosWatched()));

                // Go to subscription screen
                getController().showBillingActivity(freeProgram, premiumProgram);
            }
        });
        pager.setAdapter(adapter);
        // Keeps three pages on each side alive; together with unclipped children and the margin,
        // neighbouring pages may draw outside the pager's bounds.
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(false);
        pager.setPageMargin(pagerMargin);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(final int position) {
                // Swiping to another program hides and resets the preview; reselecting the page of
                // the playing program leaves it running.
                if (playingVideo != null && !playingVideo.getId().equals(premiumPrograms.get(position).getId())) {
                    hideVideo();
                    resetVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                //do nothing
            }
        });
        // Bound after the adapter is set so the indicator sees the final page count.
        indicator.setViewPager(pager);
    }

    /**
     * Builds a new list with the recommended program first and keeps the order of the rest, e.g.
     * [A, B, C] with recommended B gives [B, A, C]. If no element's id matches, the recommended
     * program itself is inserted at index 0, e.g. [A, C] with B gives [B, A, C].
     */
    private List<ProgramV1Dto> moveRecommendedProgramToFront(List<ProgramV1Dto> programs, ProgramV1Dto recommendedProgram) {
        List<ProgramV1Dto> result = new ArrayList<>();
        boolean isRecommendedAtFront = false;
        for (ProgramV1Dto program : programs) {
            if (recommendedProgram != null && program.getId().equals(recommendedProgram.getId())) {
                result.add(0, program);
                isRecommendedAtFront = true;
            } else {
                result.add(program);
            }
        }

        if (!isRecommendedAtFront) {
            result.add(0, recommendedProgram);
        }
        return result;
    }

    @Override
    public void hideVideo() {
        // Clearing playingVideo makes onPageSelected stop resetting until a new preview starts.
        playingVideo = null;
        if (currentSurfaceView != null) {
            currentSurfaceView.setVisibility(View.GONE);
        }
    }
}
