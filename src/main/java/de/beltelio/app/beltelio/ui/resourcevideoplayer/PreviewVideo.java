/*
 * Wraps a program preview, a single video URI, a list of video URLs or a fitness-check step as an
 * AbstractVideoResourceV1Dto, so each can be passed where a video resource is expected. Each
 * constructor supplies its own id, URLs, title and image, and fixed defaults for every other
 * superclass argument.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import de.beltelio.app.beltelio.util.helper.ImageHelper;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto;
import beltelio.rest.dto.v1.url.AbstractUrlV1Dto;
import beltelio.rest.dto.v1.url.VideoUrlV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PreviewVideo extends AbstractVideoResourceV1Dto {

    public PreviewVideo(ProgramV1Dto programV1Dto) {
        // The title is the program title followed by a space and a fixed suffix, and the URL list
        // comes from buildUrlList.
        super(programV1Dto.getId(), buildUrlList(programV1Dto), "", "",
            programV1Dto.getTitle() + " Vorschau",
            ImageHelper.getTitleImageUrl(programV1Dto.getImageUrl()), null, null, 60, 0L, null,
            false, null, false, 0L, 0L, true, false, 0L, 0L, null);
    }

    public PreviewVideo(TypedVideoUri uri) {
        // The id is the current time in milliseconds, so two instances built in the same
        // millisecond share an id.
        super(new Date().getTime(), Collections.singletonList(uri.getVideoUrl()), "", "", "", null, null, null, 0, 0L, null,
                false, null, false, 0L, 0L, true, false, 0L, 0L, null);
    }

    public PreviewVideo(List<VideoUrlV1Dto> videoUrls) {
        super(new Date().getTime(), videoUrls, "", "", "", null, null, null, 0, 0L, null,
                false, null, false, 0L, 0L, true, false, 0L, 0L, null);
    }

    public PreviewVideo(FitnessCheckStepV1Dto stepDto) {
        super(stepDto.getId(), stepDto.getVideoUrl(), "", "",
                stepDto.getTitle(),
                ImageHelper.getTitleImageUrl(stepDto.getImageUrl()), null, null, 0, 0L, null,
                false, null, false, 0L, 0L, true, false, 0L, 0L, null);
    }

    private static List<AbstractUrlV1Dto> buildUrlList(ProgramV1Dto resourceDto) {
        // Produces one URL entry per type in UrlProvider.REGULAR_TYPES, in that collection's
        // iteration order.
        final List<AbstractUrlV1Dto> urls = new ArrayList<>(UrlProvider.REGULAR_TYPES.size());
        for (final VideoType type : UrlProvider.REGULAR_TYPES) {
            urls.add(buildUrl(resourceDto.getVideoUrl(), type.getId()));
        }
        return urls;
    }

    private static VideoUrlV1Dto buildUrl(String baseUrl, String id) {
        // Only the without-music URL is set, as base plus type id: base "a/" with id "1" gives
        // "a/1".
        return VideoUrlV1Dto.builder().withId(id).withWithMusicUrl(null).withWithoutMusicUrl(baseUrl + id).build();
    }

    @Override
    public <T> T accept(AbstractResourceV1Dto.Visitor<T> visitor) {
        // The visitor is never called and null is returned, so visitor dispatch yields nothing for
        // these objects.
        return null;
    }
}
