/*
 * Forms the polymorphic base for resource records: it holds descriptive text, urls, categories, a
 * trainer, a rating, publishing flags and times, favorite state and program ids. Jackson writes
 * and reads an "@type" property that picks one of four concrete subclasses, and code that must act
 * per kind calls accept with a Visitor, which has one method per kind. Most fields are fixed at
 * construction; favorite and favoriteCount stay mutable so setFavorite can flip the flag and
 * adjust the count together, and categoryTitle is derived once from the first category.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.url.AbstractUrlV1Dto;

import java.util.List;
import java.util.Set;

/**
 * The four names here match the four overloads of Visitor, so a new subtype needs both an entry
 * here and a new visit method.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(name = "NutritionPdf", value = NutritionPdfResourceV1Dto.class),
        @JsonSubTypes.Type(name = "FitnessVideo", value = FitnessVideoResourceV1Dto.class),
        @JsonSubTypes.Type(name = "IntroVideo", value = IntroVideoResourceV1Dto.class),
        @JsonSubTypes.Type(name = "NutritionVideo", value = NutritionVideoResourceV1Dto.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@type", use = JsonTypeInfo.Id.NAME)
public abstract class AbstractResourceV1Dto implements Dto {

    protected final Long id;
    protected final List<? extends AbstractUrlV1Dto> urls;
    protected final String description;
    protected final String shortDescription;
    protected final String title;
    protected final String imageUrl;
    protected final List<CategoryV1Dto> categories;
    protected final TrainerV1Dto trainer;
    // Mutable, together with favorite, so that setFavorite can keep the count in line with the
    // flag.
    protected Long favoriteCount;
    protected final Set<String> allowedClients;
    protected Boolean favorite;
    protected final ContextRatingV1Dto rating;
    @Deprecated
    protected final String categoryTitle;
    // Serialized as "new"
    protected final Boolean niw;
    protected final Long updateTime;
    protected final Long createTime;
    protected final Boolean published;
    protected final Boolean free;
    protected final Long popularity;
    protected final Long publishTime;
    protected final Set<Long> programIds;

    protected AbstractResourceV1Dto(Long id,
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
        this.id = id;
        this.urls = urls;
        this.description = description;
        this.shortDescription = shortDescription;
        this.title = title;
        this.imageUrl = imageUrl;
        this.categories = categories;
        this.trainer = trainer;
        this.favoriteCount = favoriteCount;
        this.allowedClients = allowedClients;
        this.favorite = favorite;
        this.rating = rating;
        // Taken from the first category at construction: for categories titled Yoga then Core it
        // is Yoga, and for a null or empty list it is null. It reads the field through
        // getCategories(), so this line must stay after categories is assigned, and later changes
        // to the list do not update it.
        this.categoryTitle = getCategories() != null && !getCategories().isEmpty() ? getCategories().get(0).getTitle() : null;
        this.niw = niw;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.published = published;
        this.free = free;
        this.popularity = popularity;
        this.publishTime = publishTime;
        this.programIds = programIds;
    }

    public Set<Long> getProgramIds() {
        return programIds;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Long getPopularity() {
        return popularity;
    }

    public Boolean getFree() {
        return free;
    }

    public Boolean getPublished() {
        return published;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<CategoryV1Dto> getCategories() {
        return categories;
    }

    public ContextRatingV1Dto getRating() {
        return rating;
    }

    // A null flag reads as false, so although the return type is Boolean this never returns null;
    // setFavorite depends on that.
    public Boolean getFavorite() {
        return favorite != null ? favorite.booleanValue() : false;
    }

    public Set<String> getAllowedClients() {
        return allowedClients;
    }

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public TrainerV1Dto getTrainer() {
        return trainer;
    }

    public Long getId() {
        return id;
    }

    public List<? extends AbstractUrlV1Dto> getUrls() {
        return urls;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // The annotation is needed because new is a reserved word in Java and cannot be used as the
    // field or getter name.
    @JsonProperty("new")
    public Boolean getNiw() {
        return niw;
    }

    @Deprecated
    public String getCategoryTitle() {
        return categoryTitle;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("urls", urls)
                .add("description", description)
                .add("shortDescription", shortDescription)
                .add("title", title)
                .add("imageUrl", imageUrl)
                .add("categoryTitle", categoryTitle)
                .add("trainer", trainer)
                .add("favoriteCount", favoriteCount)
                .add("allowedClients", allowedClients)
                .add("favorite", favorite)
                .add("rating", rating)
                .add("categories", categories)
                .add("niw", niw)
                .add("createTime", createTime)
                .add("updateTime", updateTime)
                .add("published", published)
                .add("free", free)
                .add("popularity", popularity)
                .add("programIds", programIds)
                .toString();
    }

    // Lets callers handle each concrete kind through one Visitor; each subclass supplies the
    // implementation, and the visitor chooses the result type T.
    public abstract <T> T accept(Visitor<T> visitor);

    // Adjusts the count only when the state actually changes. Example: favorite null and
    // favoriteCount 5; setFavorite(true) reads false, raises the count to 6 and stores true; a
    // second setFavorite(true) leaves 6; setFavorite(false) brings it back to 5. favoriteCount
    // must be non-null on a change, because ++ and -- unbox it and would throw
    // NullPointerException.
    public void setFavorite(boolean isFavorite) {
        if (!getFavorite() && isFavorite) {
            favoriteCount++;
        } else if (getFavorite() && !isFavorite) {
            favoriteCount--;
        }
        favorite = isFavorite;
    }

    // One overload per concrete resource kind named in JsonSubTypes; adding a kind means adding a
    // method here and to every implementation.
    public interface Visitor<T> {
        T visit(FitnessVideoResourceV1Dto dto);
        T visit(IntroVideoResourceV1Dto dto);
        T visit(NutritionPdfResourceV1Dto dto);
        T visit(NutritionVideoResourceV1Dto dto);
    }

    // Base for visitors that handle only fitness videos: the other three kinds return null, so
    // subclasses implement just the fitness video overload, and callers must allow for a null
    // result.
    public abstract static class FitnessVideoAdapter<T> implements Visitor<T> {
        @Override
        public T visit(IntroVideoResourceV1Dto dto) {
            return null;
        }

        @Override
        public T visit(NutritionPdfResourceV1Dto dto) {
            return null;
        }

        @Override
        public T visit(NutritionVideoResourceV1Dto dto) {
            return null;
        }
    }
}
