/*
 * Holds a video URL DTO, the VideoType it matched and the URI chosen for playback, with all three
 * fixed at construction through the Builder. UrlProvider sets all three fields, and any field not
 * set on the builder stays null.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.net.Uri;

import beltelio.rest.dto.v1.url.VideoUrlV1Dto;
import beltelio.utils.FluentBuilder;

public class TypedVideoUri {
    private final beltelio.rest.dto.v1.url.VideoUrlV1Dto videoUrl;
    private final Uri uri;
    private final VideoType videoType;

    private TypedVideoUri(final Builder builder) {
        this.videoUrl = builder.videoUrl;
        this.uri = builder.uri;
        this.videoType = builder.videoType;
    }

    public Uri getUri() {
        return uri;
    }

    public VideoUrlV1Dto getVideoUrl() {
        return videoUrl;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build copies the builder's current values, so later with* calls do not change instances that
     * were already built.
     */
    public static class Builder implements FluentBuilder<TypedVideoUri> {
        private VideoUrlV1Dto videoUrl;
        private VideoType videoType;
        private Uri uri;

        public Builder withVideoUrl(VideoUrlV1Dto videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder withVideoType(VideoType videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder withUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public TypedVideoUri build() {
            return new TypedVideoUri(this);
        }
    }
}
