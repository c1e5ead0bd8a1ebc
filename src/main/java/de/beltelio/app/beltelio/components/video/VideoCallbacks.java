/*
 * Lets a video player report playback events to a listener. The events are reaching a start mark
 * and an end mark, and entering or leaving a challenge or an annotation. NONE is an implementation
 * that does nothing, for use where no listener is needed instead of null.
 */
package de.beltelio.app.beltelio.components.video;

import beltelio.rest.dto.v1.annotation.AnnotationV1Dto;
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;

public interface VideoCallbacks {

    void onStartMarkReached();

    /**
     * Receives the challenge being entered, and onExitChallenge carries no argument, so a listener
     * that needs it later must keep it.
     */
    void onEnterChallenge(FitnessVideoResourceChallengeV1Dto challenge);

    void onExitChallenge();

    void onEndMarkReached();

    /**
     * Receives the annotation being entered, and onExitAnnotation carries none, like the challenge
     * pair.
     */
    void onEnterAnnotation(AnnotationV1Dto annotation);

    void onExitAnnotation();

    /**
     * A shared stateless instance whose methods all do nothing, so it can be passed in place of a
     * null listener.
     */
    VideoCallbacks NONE = new VideoCallbacks() {

        @Override
        public void onStartMarkReached() {

        }

        @Override
        public void onEnterChallenge(FitnessVideoResourceChallengeV1Dto challenge) {

        }

        @Override
        public void onExitChallenge() {

        }

        @Override
        public void onEndMarkReached() {

        }

        @Override
        public void onEnterAnnotation(AnnotationV1Dto annotation) {

        }

        @Override
        public void onExitAnnotation() {

        }

    };
}
