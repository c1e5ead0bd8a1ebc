/*
 * Wraps the web-service requests the video player needs and reports their results through
 * VideoNetworkCallbacks. Each public method builds a Retrofit call from ServiceLocator's web
 * service and enqueues it, so results arrive later on the callback and not as return values. The
 * one shared state is the callbacks object given to the constructor. loadVideoData checks
 * isFinishing before reporting, so a host that is closing gets nothing. The other requests only
 * check that callbacks is non-null, and postChallenge reports nothing at all.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.network.NetworkExtensionsKt;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto;
import beltelio.rest.dto.v1.userchallenge.AbstractUserChallengeV1Dto;
import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto;
import beltelio.rest.dto.v1.userresource.AbstractUserResourceV1Dto;
import beltelio.rest.dto.v1.userresource.FitnessVideoUserResourceV1Dto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoNetworkController {

    /**
     * Implemented by the screen that hosts the player; isFinishing is consulted only by
     * loadVideoData, to drop responses that arrive after the host started closing.
     */
    public interface VideoNetworkCallbacks {

        void onVideoDataLoaded(AbstractVideoResourceV1Dto video);

        void onUserResourceCreated(AbstractUserResourceV1Dto userResource);

        void onVideoStopSent(ResourceData resourceData);

        void onVideoStopFailed();

        void onVideoStartFailed();

        void onNetworkError(ErrorDto error);

        boolean isFinishing();
    }

    private final VideoNetworkCallbacks callbacks;

    public VideoNetworkController(VideoNetworkCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Reports onVideoDataLoaded only for a successful response whose body is a video with at least
     * one URL; every other outcome, including a network failure, becomes onNetworkError.
     */
    public void loadVideoData(long resourceId) {
        Call<AbstractResourceV1Dto> resourceRequest = ServiceLocator.getWebService().getVideo(resourceId);
        resourceRequest.enqueue(new Callback<AbstractResourceV1Dto>() {
            @Override
            public void onResponse(@NonNull Call<AbstractResourceV1Dto> call,
                                   @NonNull Response<AbstractResourceV1Dto> response) {
                if (callbacks.isFinishing()) {
                    return;
                }

                if (response.isSuccessful()) {
                    AbstractVideoResourceV1Dto video = (AbstractVideoResourceV1Dto)response.body();
                    // A successful response is still treated as an error when the body is null or
                    // its URL list is null or empty, e.g. HTTP 200 with urls [] reaches
                    // onNetworkError built from that response.
                    if (video != null && video.getUrls() != null && !video.getUrls().isEmpty()) {
                        callbacks.onVideoDataLoaded(video);
                    }
                    else {
                        callbacks.onNetworkError(NetworkExtensionsKt.toErrorDto(response));
                    }
                }
                else {
                    callbacks.onNetworkError(NetworkExtensionsKt.toErrorDto(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AbstractResourceV1Dto> call, @NonNull Throwable ex) {
                if (callbacks.isFinishing()) {
                    return;
                }

                callbacks.onNetworkError(NetworkExtensionsKt.toErrorDto(ex));
            }
        });
    }

    /**
     * Registers the user against the resource; the callback always fires, with the created object
     * or null, so the caller can continue playback whether or not the request worked.
     */
    public void createUserResource(long userId, long resourceId) {
        FitnessVideoUserResourceV1Dto userResource = FitnessVideoUserResourceV1Dto
                .builder()
                .withUserId(userId)
                .withResourceId(resourceId)
                .build();

        Call<AbstractUserResourceV1Dto> createRequest = ServiceLocator.getWebService().createUserResource(userResource);
        createRequest.enqueue(new Callback<AbstractUserResourceV1Dto>() {
            @Override
            public void onResponse(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Response<AbstractUserResourceV1Dto> response) {
                // Stays null for a non-successful response, so an HTTP error reaches
                // onUserResourceCreated(null) exactly like a transport failure in onFailure.
                AbstractUserResourceV1Dto result = null;
                if (response.isSuccessful()) {
                    result = response.body();
                }

                if (callbacks != null) {
                    callbacks.onUserResourceCreated(result);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AbstractUserResourceV1Dto> call, @NonNull Throwable t) {
                if (callbacks != null) {
                    callbacks.onUserResourceCreated(null);
                }
            }
        });
    }

    /**
     * Nothing is sent, and no callback fires, when resourceData is null or its user-or-plan
     * resource id is 0 or negative; success is silent and only failures are reported.
     */
    public void sendVideoStart(final ResourceData resourceData) {
        if (resourceData != null && resourceData.getUserOrPlanResourceId() > 0) {
            Call<Void> startCall = ServiceLocator.getWebService().postVideoStart(resourceData.getUserOrPlanResourceId());
            startCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (!response.isSuccessful() && callbacks != null) {
                        callbacks.onVideoStartFailed();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (callbacks != null) {
                        callbacks.onVideoStartFailed();
                    }
                }
            });
        }
    }

    /**
     * Same guard as sendVideoStart; on success the same resourceData object is handed back so the
     * caller can mark it done.
     */
    public void sendVideoStop(final ResourceData resourceData) {
        if (resourceData == null || resourceData.getUserOrPlanResourceId() <= 0) {
            return;
        }

        final Call<Void> stopRequest = ServiceLocator.getWebService().postVideoStop(resourceData.getUserOrPlanResourceId());
        stopRequest.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    callbacks.onVideoStopSent(resourceData);

                } else if (callbacks != null) {
                    callbacks.onVideoStopFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (callbacks != null) {
                    callbacks.onVideoStopFailed();
                }
            }
        });
    }

    /**
     * Fire-and-forget: both handlers are empty, so neither success nor failure reaches the
     * callbacks.
     */
    public void postChallenge(FitnessVideoUserChallengeV1Dto userChallenge) {
        Call<AbstractUserChallengeV1Dto> challengeRequest = ServiceLocator.getWebService().postUserChallenge(userChallenge);
        challengeRequest.enqueue(new Callback<AbstractUserChallengeV1Dto>() {
            @Override
            public void onResponse(@NonNull Call<AbstractUserChallengeV1Dto> call, @NonNull Response<AbstractUserChallengeV1Dto> response) {
            }

            @Override
            public void onFailure(@NonNull Call<AbstractUserChallengeV1Dto> call, @NonNull Throwable t) {

            }
        });
    }

}
