/*
 * Picks playable URIs for a video resource by matching each URL DTO's id against a set of
 * preferred VideoTypes, and turns each match into a URI with or without music. getUrlsForVideo
 * returns every match in the resource's URL order, while getUrlForVideo and hasMusic use only the
 * first match. buildUrlProvider tries a list of type sets in order, by default DASH and then the
 * HD, 480 and 360 set, and keeps the first provider that yields any URL. Instances never change,
 * and newBuilder copies one so that a single field can be varied.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.net.Uri;

import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto;
import beltelio.rest.dto.v1.url.VideoUrlV1Dto;
import beltelio.utils.FluentBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class UrlProvider {


    public static final EnumSet<VideoType> DASH = EnumSet.of(VideoType.DASH);
    public static final EnumSet<VideoType> REGULAR_TYPES = EnumSet.of(VideoType.HD, VideoType.SD_480, VideoType.SD_360);
    /**
     * Can be passed in buildUrlProvider's list to leave out the HD type.
     */
    public static final EnumSet<VideoType> REGULAR_TYPES_LOW_RES = EnumSet.of(VideoType.SD_480, VideoType.SD_360);
    private final AbstractVideoResourceV1Dto videoResource;
    private final EnumSet<VideoType> preferredTypes;
    private final boolean includingMusic;

    private UrlProvider(final Builder builder) {
        this.videoResource = builder.videoResource;
        this.preferredTypes = builder.preferredTypes;
        this.includingMusic = builder.includingMusic;
    }

    public List<TypedVideoUri> getUrlsForVideo()
    {
        return findMatchingUrls();
    }

    public TypedVideoUri getUrlForVideo()
    {
        return findBestMatchingUrl();
    }

    /**
     * Prefers the variant asked for and falls back to the other one. For example, with
     * includingMusic true and no with-music URL, the without-music URL is parsed.
     */
    private TypedVideoUri getTypedVideoUri(final VideoUrlV1Dto videoUrlV1Dto, final VideoType videoType)
    {

        final TypedVideoUri.Builder builder = TypedVideoUri.builder()
                .withVideoUrl(videoUrlV1Dto)
                .withVideoType(videoType);

        final Uri uri;

        if (includingMusic) {
            uri = Uri.parse(videoUrlV1Dto.getWithMusicUrl() != null ? videoUrlV1Dto.getWithMusicUrl() : videoUrlV1Dto.getWithoutMusicUrl());
        } else {
            uri = Uri.parse(videoUrlV1Dto.getWithoutMusicUrl() != null ?videoUrlV1Dto.getWithoutMusicUrl() : videoUrlV1Dto.getWithMusicUrl() );
        }
        builder.withUri(uri);

        return builder.build();
    }

    /**
     * The answer depends only on whether the first matching DTO has a with-music URL, whatever
     * includingMusic is set to.
     */
    public boolean hasMusic(){
        final TypedVideoUri videoUri = findBestMatchingUrl();
        return videoUri != null && videoUri.getVideoUrl() != null && videoUri.getVideoUrl().getWithMusicUrl() != null;
    }

    /**
     * The outer loop follows the resource's URL order, so the result is ordered by the resource
     * and not by type. A URL whose id matches several preferred types adds one entry per match.
     * preferredTypes must be set whenever the resource has URLs.
     */
    private List<TypedVideoUri> findMatchingUrls() {
        if (videoResource != null)
        {
            final int urlsCount = videoResource.getUrls() == null ? 0 : videoResource.getUrls().size();
            List<TypedVideoUri> urisWithMatchingTypes = new ArrayList<>();
            for (int i =0; i < urlsCount; i++)
            {
                final VideoUrlV1Dto url = (VideoUrlV1Dto) videoResource.getUrls().get(i);
                for(final VideoType preferredType: preferredTypes)
                {
                    if(preferredType.getId().equals(url.getId())){
                        urisWithMatchingTypes.add(getTypedVideoUri(url,preferredType));
                    }
                }
            }

            return urisWithMatchingTypes;
        }
        else
        {
            return Collections.emptyList();
        }

    }

    /**
     * Returns the first URL in resource order that matches any preferred type, not the match for a
     * preferred type. Example: URLs [SD_360, HD] with REGULAR_TYPES give the SD_360 entry.
     */
    private TypedVideoUri findBestMatchingUrl()
    {
        if (videoResource != null)
        {
            final int urlsCount = videoResource.getUrls() == null ? 0 : videoResource.getUrls().size();
            for (int i =0; i < urlsCount; i++)
            {
                final VideoUrlV1Dto url = (VideoUrlV1Dto) videoResource.getUrls().get(i);
                for(final VideoType preferredType: preferredTypes)
                {
                    if(preferredType.getId().equals(url.getId()))
                    {
                        return getTypedVideoUri(url,preferredType);
                    }
                }
            }

            return null;
        }
        else
        {
            return null;
        }
    }

    public Builder newBuilder(){
        return new Builder(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements FluentBuilder<UrlProvider> {
        private AbstractVideoResourceV1Dto videoResource;
        private EnumSet<VideoType> preferredTypes;
        private boolean includingMusic;

        public Builder()
        {

        }

        /**
         * Copies the fields by reference, so the new builder shares the same EnumSet instance.
         */
        public Builder(final UrlProvider urlProvider)
        {
            this.videoResource = urlProvider.videoResource;
            this.preferredTypes = urlProvider.preferredTypes;
            this.includingMusic = urlProvider.includingMusic;
        }

        public Builder withIncludingMusic(final boolean musicIncluded)
        {
            this.includingMusic = musicIncluded;
            return this;
        }

        public Builder withVideoResource(final AbstractVideoResourceV1Dto videoResource){
            this.videoResource = videoResource;
            return this;
        }

        public Builder withPreferredTypes(final EnumSet<VideoType> preferredTypes)
        {
            this.preferredTypes = preferredTypes;
            return this;
        }

        @Override
        public UrlProvider build() {
            return new UrlProvider(this);
        }
    }

    /**
     * Builds the full match list on every call.
     */
    public boolean hasUrls() {
        return !getUrlsForVideo().isEmpty();
    }

    public static UrlProvider buildUrlProvider(final AbstractVideoResourceV1Dto resource, final boolean musicEnabled){
        return buildUrlProvider(resource, musicEnabled, null);
    }

    public static UrlProvider buildUrlProvider(final AbstractVideoResourceV1Dto resource, final boolean musicEnabled, final List<EnumSet<VideoType>> preferredTypes) {
        List<EnumSet<VideoType>> preferredVideoTypes = preferredTypes;
        // A null or empty list falls back to trying DASH first and then the regular types.
        if(preferredVideoTypes==null || preferredVideoTypes.isEmpty()){
            preferredVideoTypes = new ArrayList<>();
            preferredVideoTypes.add(UrlProvider.DASH);
            preferredVideoTypes.add(UrlProvider.REGULAR_TYPES);
        }

        UrlProvider urlProvider = UrlProvider.builder()
                .withIncludingMusic(musicEnabled)
                .withPreferredTypes(preferredVideoTypes.get(0))
                .withVideoResource(resource)
                .build();

        // Each remaining set is tried in order until one yields a URL. Example: a resource with
        // only an SD_480 URL finds nothing with DASH, then matches with REGULAR_TYPES and stops
        // there. If no set matches, the provider for the last set tried is returned and has no
        // URLs.
        if(!urlProvider.hasUrls() && preferredVideoTypes.size()>1){
            for(int i=1; i<preferredVideoTypes.size(); i++){
                urlProvider = urlProvider.newBuilder().withPreferredTypes(preferredVideoTypes.get(i)).build();
                if(urlProvider.hasUrls()){
                    break;
                }
            }
        }
        return urlProvider;
    }

}
