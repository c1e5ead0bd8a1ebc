/*
 * Forms the abstract base for video resources, adding a durationSeconds value to the shared
 * resource fields. Its constructor hands the twenty shared values to the resource base class and
 * then stores the duration, so every derived value and JSON type property comes from that base.
 */
package beltelio.rest.dto.v1.resource;

import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.url.AbstractUrlV1Dto;

import java.util.List;
import java.util.Set;

public abstract class AbstractVideoResourceV1Dto extends AbstractResourceV1Dto {

    private static final long serialVersionUID = 5650709595399922741L;

    /**
     * Final and set only in the constructor; it is null when no duration is given.
     */
    protected final Integer durationSeconds;

    /**
     * The parameter order differs from the base constructor: durationSeconds comes right after
     * trainer and before favoriteCount, so subclasses must follow this order rather than the base
     * one.
     */
    protected AbstractVideoResourceV1Dto(Long id,
                                         List<? extends AbstractUrlV1Dto> urls,
                                         String description,
                                         String shortDescription,
                                         String title,
                                         String imageUrl,
                                         List<CategoryV1Dto> categories,
                                         TrainerV1Dto trainer,
                                         Integer durationSeconds,
                                         Long favoriteCount,
                                         Set<String> allowedClients,
                                         Boolean favorite,
                                         ContextRatingV1Dto rating,
                                         Boolean niw,
                                         Long createTime,
                                         Long updateTime,
                                         Boolean published,
                                         Boolean free,
                                         Long popularity,
                                         Long publishTime,
                                         Set<Long> programIds) {
        // The base call must come first, as Java requires, and it runs the base's derivation of
        // the category title before the duration is set.
        super(id,
                urls,
                description,
                shortDescription,
                title,
                imageUrl,
                categories,
                trainer,
                favoriteCount,
                allowedClients,
                favorite,
                rating,
                niw,
                createTime,
                updateTime,
                published,
                free,
                popularity, publishTime, programIds);
        this.durationSeconds = durationSeconds;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }
}
