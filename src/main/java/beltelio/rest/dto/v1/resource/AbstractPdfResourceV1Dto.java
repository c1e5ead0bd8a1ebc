/*
 * Forms an abstract layer under the resource base class that adds no state of its own. Its
 * constructor forwards all twenty values unchanged to that base, so every field, derived value and
 * JSON type property comes from there.
 */
package beltelio.rest.dto.v1.resource;

import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.url.AbstractUrlV1Dto;

import java.util.List;
import java.util.Set;

public abstract class AbstractPdfResourceV1Dto extends AbstractResourceV1Dto {

    /**
     * Parameters keep the exact order of the base constructor, with createTime before updateTime;
     * swapping two arguments of the same type, such as these two, would still compile and mix the
     * values.
     */
    protected AbstractPdfResourceV1Dto(Long id,
                                       List<? extends AbstractUrlV1Dto> urls,
                                       String description,
                                       String shortDescription,
                                       String title,
                                       String imageUrl,
                                       List<CategoryV1Dto> categories,
                                       TrainerV1Dto trainer,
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
        // The base constructor also derives the category title from categories, so this call is
        // where that value is set for every subclass of this class.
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
                popularity,
                publishTime,
                programIds);
    }

}
