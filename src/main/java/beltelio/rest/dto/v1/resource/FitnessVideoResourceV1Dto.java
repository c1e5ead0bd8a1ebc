/*
 * Transfer object for a fitness video resource. The common video fields (id, texts, image,
 * categories, trainer, counts, flags, times, program ids) go to the AbstractVideoResourceV1Dto
 * superclass, while the fitness-specific data is kept here: urls, intensity, muscle group, goal,
 * points, tools, challenges, annotations, calories, share url, user history, playlists and roles.
 * Objects are made through the nested Builder, which Jackson also uses, and newBuilder() loads a
 * built object back into a Builder so a changed copy can be made. setFavorite is the one mutator
 * and changes the favorite flag and favoriteCount together, and accept hands the object to a
 * Visitor.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.annotation.AnnotationV1Dto;
import beltelio.rest.dto.v1.playlist.PlaylistV1Dto;
import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.url.VideoUrlV1Dto;
import beltelio.rest.dto.v1.user.RoleV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Deserialization goes through Builder. The JSON property "new" reaches niw through
 * Builder.withNew, and the builder's ignoreUnknown setting drops properties it has no method for.
 */
@JsonDeserialize(builder = FitnessVideoResourceV1Dto.Builder.class)
public class FitnessVideoResourceV1Dto extends AbstractVideoResourceV1Dto {
    /**
     * Fixes the serialization version, so serialized forms stay readable across compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -7886454246068639969L;
    public static final String TYPE = "FitnessVideo";

    /**
     * Each fitness field is assigned once in the constructor from the builder and holds the
     * builder's own collection instances, not copies.
     */
    protected final List<VideoUrlV1Dto> urls;
    protected final IntensityV1Dto intensity;
    protected final MuscleGroupV1Dto muscleGroup;
    protected final GoalV1Dto goal;
    protected final Double points;
    protected final List<ToolV1Dto> tools;
    protected final List<FitnessVideoResourceChallengeV1Dto> challenges;
    protected final List<AnnotationV1Dto> annotations;
    protected final Integer calories;
    protected final String facebookShareUrl;
    protected final FitnessVideoUserHistoryV1Dto userHistory;
    protected final List<PlaylistV1Dto> playlists;
    /**
     * Unlike every other field, roles takes no part in equals, hashCode or toString.
     */
    protected final List<RoleV1Dto> roles;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Compares id, every field passed to the superclass and every fitness-specific field except
     * roles, so two videos that differ only in roles are equal. Because the check uses instanceof,
     * an instance of a subclass can compare equal to an instance of this class when the fields
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FitnessVideoResourceV1Dto)) {
            return false;
        }
        FitnessVideoResourceV1Dto other = (FitnessVideoResourceV1Dto) obj;
        return Objects.equal(id, other.id) &&
                Objects.equal(urls, other.urls) &&
                Objects.equal(description, other.description) &&
                Objects.equal(shortDescription, other.shortDescription) &&
                Objects.equal(title, other.title) &&
                Objects.equal(imageUrl, other.imageUrl) &&
                Objects.equal(categories, other.categories) &&
                Objects.equal(trainer, other.trainer) &&
                Objects.equal(favoriteCount, other.favoriteCount) &&
                Objects.equal(allowedClients, other.allowedClients) &&
                Objects.equal(favorite, other.favorite) &&
                Objects.equal(rating, other.rating) &&
                Objects.equal(niw, other.niw) &&
                Objects.equal(updateTime, other.updateTime) &&
                Objects.equal(createTime, other.createTime) &&
                Objects.equal(published, other.published) &&
                Objects.equal(free, other.free) &&
                Objects.equal(popularity, other.popularity) &&
                Objects.equal(publishTime, other.publishTime) &&
                Objects.equal(programIds, other.programIds) &&
                Objects.equal(durationSeconds, other.durationSeconds) &&
                Objects.equal(intensity, other.intensity) &&
                Objects.equal(muscleGroup, other.muscleGroup) &&
                Objects.equal(goal, other.goal) &&
                Objects.equal(points, other.points) &&
                Objects.equal(tools, other.tools) &&
                Objects.equal(challenges, other.challenges) &&
                Objects.equal(annotations, other.annotations) &&
                Objects.equal(calories, other.calories) &&
                Objects.equal(facebookShareUrl, other.facebookShareUrl) &&
                Objects.equal(userHistory, other.userHistory) &&
                Objects.equal(playlists, other.playlists);
    }

    public Set<String> getAllowedClients() {
        return allowedClients;
    }

    public List<AnnotationV1Dto> getAnnotations() {
        return annotations;
    }

    public Integer getCalories() {
        return calories;
    }

    public List<CategoryV1Dto> getCategories() {
        return categories;
    }

    public List<FitnessVideoResourceChallengeV1Dto> getChallenges() {
        return challenges;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    public String getFacebookShareUrl() {
        return facebookShareUrl;
    }

    /**
     * Treats a missing flag as not favorite: null gives false, and otherwise the stored value is
     * returned.
     */
    public Boolean getFavorite() {
        if (favorite != null) {
            return favorite.booleanValue();
        }
        return false;
    }

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public Boolean getFree() {
        return free;
    }

    public GoalV1Dto getGoal() {
        return goal;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public IntensityV1Dto getIntensity() {
        return intensity;
    }

    public MuscleGroupV1Dto getMuscleGroup() {
        return muscleGroup;
    }

    /**
     * Exposed in JSON under the name "new", which matches Builder.withNew on input.
     */
    @JsonProperty("new")
    public Boolean getNiw() {
        return niw;
    }

    public List<PlaylistV1Dto> getPlaylists() {
        return playlists;
    }

    public Double getPoints() {
        return points;
    }

    public Long getPopularity() {
        return popularity;
    }

    public Set<Long> getProgramIds() {
        return programIds;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Boolean getPublished() {
        return published;
    }

    public ContextRatingV1Dto getRating() {
        return rating;
    }

    public List<RoleV1Dto> getRoles() {
        return roles;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public List<ToolV1Dto> getTools() {
        return tools;
    }

    /**
     * Never returns null. When no trainer is set, each call builds a fresh placeholder
     * TrainerV1Dto with a fixed id and name, so two calls give different instances. The trainer
     * field itself stays null, and equals, hashCode and toString still see null.
     */
    public TrainerV1Dto getTrainer() {
        return this.trainer != null ? this.trainer : TrainerV1Dto.builder().withId(9999999999L).withName("No Trainer " +
                ":(").build();
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public List<VideoUrlV1Dto> getUrls() {
        return urls;
    }

    public FitnessVideoUserHistoryV1Dto getUserHistory() {
        return userHistory;
    }

    /**
     * Covers the same fields as equals, roles excluded, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, urls, description, shortDescription, title, imageUrl, categories, trainer,
                favoriteCount, allowedClients,
                favorite, rating, niw, updateTime, createTime, published, free, popularity, publishTime, programIds,
                durationSeconds, intensity, muscleGroup,
                goal, points, tools, challenges, annotations, calories, facebookShareUrl, userHistory, playlists);
    }

    /**
     * Returns a Builder preloaded with every field of this object, roles included, so a changed
     * copy needs only a few with-calls. The lists and sets are shared with this object, not
     * copied.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    // Keeps favoriteCount in step with changes of the favorite flag.
    public void setFavorite(boolean val) {
        // Unboxes favorite and favoriteCount, so both must be non-null here. The count moves only
        // on a real change. With favorite false and favoriteCount 4, setFavorite(true) gives 5, a
        // second setFavorite(true) leaves 5, and setFavorite(false) brings it back to 4. Both
        // fields feed equals and hashCode, so calling this on an object held in a hash set or used
        // as a map key changes its hash.
        if (!this.favorite && val) {
            this.favoriteCount = this.favoriteCount + 1;
        } else if (this.favorite && !val) {
            this.favoriteCount = this.favoriteCount - 1;
        }
        this.favorite = val;
    }

    /**
     * Prints the common fields and urls. durationSeconds, publishTime, roles and the other
     * fitness-specific fields are not printed.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("urls", urls)
                .add("description", description)
                .add("shortDescription", shortDescription)
                .add("title", title)
                .add("imageUrl", imageUrl)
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

    /**
     * Double dispatch: the static type of this selects the Visitor overload for fitness videos,
     * and that overload's result is returned unchanged.
     */
    @Override
    public <T> T accept(Visitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * The argument order of the super call must match the superclass constructor's parameters.
     * Several of them share a type (Long, Boolean, String), so a swap would still compile. The
     * builder's static getters return raw List and Set types, so the assignments below compile
     * without element-type checks.
     */
    public FitnessVideoResourceV1Dto(Builder builder) {
        super(Builder.getId(builder),
                Builder.getUrls(builder),
                Builder.getDescription(builder),
                Builder.getShortDescription(builder),
                Builder.getTitle(builder),
                Builder.getImageUrl(builder),
                Builder.getCategories(builder),
                Builder.getTrainer(builder),
                Builder.getDurationSeconds(builder),
                Builder.getFavoriteCount(builder),
                Builder.getAllowedClients(builder),
                Builder.getFavorite(builder),
                Builder.getRating(builder),
                Builder.getNiw(builder),
                Builder.getCreateTime(builder),
                Builder.getUpdateTime(builder),
                Builder.getPublished(builder),
                Builder.getFree(builder),
                Builder.getPopularity(builder),
                Builder.getPublishTime(builder),
                Builder.getProgramIds(builder));
        // urls also goes to the superclass call above, and this field keeps the same builder list.
        this.urls = Builder.getUrls(builder);
        this.intensity = Builder.getIntensity(builder);
        this.muscleGroup = Builder.getMuscleGroup(builder);
        this.goal = Builder.getGoal(builder);
        this.points = Builder.getPoints(builder);
        this.tools = Builder.getTools(builder);
        this.challenges = Builder.getChallenges(builder);
        this.annotations = Builder.getAnnotations(builder);
        this.calories = Builder.getCalories(builder);
        this.facebookShareUrl = Builder.getFacebookShareUrl(builder);
        this.userHistory = Builder.getUserHistory(builder);
        this.playlists = Builder.getPlaylists(builder);
        // A null roles list becomes an immutable empty list, so getRoles never returns null. A
        // non-null list is kept as given.
        this.roles = Builder.getRoles(builder) == null ? Collections.emptyList() : Builder.getRoles(builder);
    }

    /**
     * Jackson fills this builder through its with-methods, the default prefix for JsonPOJOBuilder,
     * and then calls build(). Unknown JSON properties are skipped instead of failing the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FitnessVideoResourceV1Dto> {
        private Long id;
        /**
         * urls, tools, challenges and annotations start as empty lists, and favorite and niw start
         * as false. Every other field starts null. A with-call passing null replaces these
         * defaults with null.
         */
        private List<VideoUrlV1Dto> urls = new ArrayList<>();
        private String description;
        private String shortDescription;
        private String title;
        private String imageUrl;
        private List<CategoryV1Dto> categories;
        private TrainerV1Dto trainer;
        private Integer durationSeconds;
        private Long favoriteCount;
        private Set<String> allowedClients;
        private Boolean favorite = false;
        private ContextRatingV1Dto rating;
        private Boolean niw = false;
        private Long createTime;
        private Long updateTime;
        private Boolean published;
        private Boolean free;
        private Long publishTime;
        private Set<Long> programIds;
        private IntensityV1Dto intensity;
        private MuscleGroupV1Dto muscleGroup;
        private GoalV1Dto goal;
        private Double points;
        private List<ToolV1Dto> tools = new ArrayList<>();
        private List<FitnessVideoResourceChallengeV1Dto> challenges = new ArrayList<>();
        private List<AnnotationV1Dto> annotations = new ArrayList<>();
        private Integer calories;
        private String facebookShareUrl;
        private FitnessVideoUserHistoryV1Dto userHistory;
        private Long popularity;
        private List<PlaylistV1Dto> playlists;
        private List<RoleV1Dto> roles;

        /**
         * Static reads of the builder's fields, used by the DTO constructor. The collection
         * getters return raw types.
         */
        public static String getShortDescription(Builder builder) {
            return builder.shortDescription;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static List getTools(Builder builder) {
            return builder.tools;
        }

        public static TrainerV1Dto getTrainer(Builder builder) {
            return builder.trainer;
        }

        public static Long getUpdateTime(Builder builder) {
            return builder.updateTime;
        }

        public static List getUrls(Builder builder) {
            return builder.urls;
        }

        public static FitnessVideoUserHistoryV1Dto getUserHistory(Builder builder) {
            return builder.userHistory;
        }

        public static Set getAllowedClients(Builder builder) {
            return builder.allowedClients;
        }

        public static List getAnnotations(Builder builder) {
            return builder.annotations;
        }

        public static Integer getCalories(Builder builder) {
            return builder.calories;
        }

        public static List getCategories(Builder builder) {
            return builder.categories;
        }

        public static List getChallenges(Builder builder) {
            return builder.challenges;
        }

        public static Long getCreateTime(Builder builder) {
            return builder.createTime;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static Integer getDurationSeconds(Builder builder) {
            return builder.durationSeconds;
        }

        public static String getFacebookShareUrl(Builder builder) {
            return builder.facebookShareUrl;
        }

        public static Boolean getFavorite(Builder builder) {
            return builder.favorite;
        }

        public static Long getFavoriteCount(Builder builder) {
            return builder.favoriteCount;
        }

        public static Boolean getFree(Builder builder) {
            return builder.free;
        }

        public static GoalV1Dto getGoal(Builder builder) {
            return builder.goal;
        }

        public static Long getId(Builder builder) {
            return builder.id;
        }

        public static String getImageUrl(Builder builder) {
            return builder.imageUrl;
        }

        public static IntensityV1Dto getIntensity(Builder builder) {
            return builder.intensity;
        }

        public static MuscleGroupV1Dto getMuscleGroup(Builder builder) {
            return builder.muscleGroup;
        }

        public static Boolean getNiw(Builder builder) {
            return builder.niw;
        }

        public static List getPlaylists(Builder builder) {
            return builder.playlists;
        }

        public static Double getPoints(Builder builder) {
            return builder.points;
        }

        public static Long getPopularity(Builder builder) {
            return builder.popularity;
        }

        public static Set getProgramIds(Builder builder) {
            return builder.programIds;
        }

        public static Long getPublishTime(Builder builder) {
            return builder.publishTime;
        }

        public static Boolean getPublished(Builder builder) {
            return builder.published;
        }

        public static ContextRatingV1Dto getRating(Builder builder) {
            return builder.rating;
        }

        /**
         * May return null, in which case the DTO constructor substitutes an empty list.
         */
        public static List getRoles(Builder builder) {
            return builder.roles;
        }

        public Builder withAllowedClients(Set<String> val) {
            this.allowedClients = val;
            return this;
        }

        public Builder withAnnotations(List<AnnotationV1Dto> val) {
            this.annotations = val;
            return this;
        }

        public Builder withCalories(Integer val) {
            this.calories = val;
            return this;
        }

        public Builder withCategories(List<CategoryV1Dto> val) {
            this.categories = val;
            return this;
        }

        public Builder withChallenges(List<FitnessVideoResourceChallengeV1Dto> val) {
            this.challenges = val;
            return this;
        }

        public Builder withCreateTime(Long val) {
            this.createTime = val;
            return this;
        }

        public Builder withDescription(String val) {
            this.description = val;
            return this;
        }

        public Builder withDurationSeconds(Integer val) {
            this.durationSeconds = val;
            return this;
        }

        public Builder withFacebookShareUrl(String val) {
            this.facebookShareUrl = val;
            return this;
        }

        /**
         * Accepts null, which is then carried into the built object's favorite. getFavorite
         * reports that as false, but setFavorite needs a non-null value.
         */
        public Builder withFavorite(Boolean val) {
            this.favorite = val;
            return this;
        }

        public Builder withFavoriteCount(Long val) {
            this.favoriteCount = val;
            return this;
        }

        public Builder withFree(Boolean val) {
            this.free = val;
            return this;
        }

        public Builder withGoal(GoalV1Dto val) {
            this.goal = val;
            return this;
        }

        public Builder withId(Long val) {
            this.id = val;
            return this;
        }

        public Builder withImageUrl(String val) {
            this.imageUrl = val;
            return this;
        }

        public Builder withIntensity(IntensityV1Dto val) {
            this.intensity = val;
            return this;
        }

        public Builder withMuscleGroup(MuscleGroupV1Dto val) {
            this.muscleGroup = val;
            return this;
        }

        /**
         * Bound to the JSON property "new", the input counterpart of getNiw.
         */
        @JsonProperty("new")
        public Builder withNew(Boolean val) {
            this.niw = val;
            return this;
        }

        public Builder withPlaylists(List<PlaylistV1Dto> val) {
            this.playlists = val;
            return this;
        }

        public Builder withPoints(Double val) {
            this.points = val;
            return this;
        }

        public Builder withPopularity(Long val) {
            this.popularity = val;
            return this;
        }

        public Builder withProgramIds(Set<Long> val) {
            this.programIds = val;
            return this;
        }

        public Builder withPublishTime(Long val) {
            this.publishTime = val;
            return this;
        }

        public Builder withPublished(Boolean val) {
            this.published = val;
            return this;
        }

        public Builder withRating(ContextRatingV1Dto val) {
            this.rating = val;
            return this;
        }

        public Builder withRoles(List<RoleV1Dto> val) {
            this.roles = val;
            return this;
        }

        public Builder withShortDescription(String val) {
            this.shortDescription = val;
            return this;
        }

        public Builder withTitle(String val) {
            this.title = val;
            return this;
        }

        public Builder withTools(List<ToolV1Dto> val) {
            this.tools = val;
            return this;
        }

        public Builder withTrainer(TrainerV1Dto val) {
            this.trainer = val;
            return this;
        }

        public Builder withUpdateTime(Long val) {
            this.updateTime = val;
            return this;
        }

        public Builder withUrls(List<VideoUrlV1Dto> val) {
            this.urls = val;
            return this;
        }

        public Builder withUserHistory(FitnessVideoUserHistoryV1Dto val) {
            this.userHistory = val;
            return this;
        }

        /**
         * Each call makes a new DTO holding this builder's current collection references. A list
         * passed to a with-method and later changed by the caller shows that change in every
         * object built from it.
         */
        @Override
        public FitnessVideoResourceV1Dto build() {
            return new FitnessVideoResourceV1Dto(this);
        }

        /**
         * Empty builder that starts with the field defaults declared above.
         */
        public Builder() { }

        /**
         * Copies every field by reference, so lists and sets are shared with the source object.
         * roles comes from the DTO, where it is never null after construction.
         */
        public Builder(FitnessVideoResourceV1Dto copy) {
            this.id = copy.id;
            this.urls = copy.urls;
            this.description = copy.description;
            this.shortDescription = copy.shortDescription;
            this.title = copy.title;
            this.imageUrl = copy.imageUrl;
            this.categories = copy.categories;
            this.trainer = copy.trainer;
            this.durationSeconds = copy.durationSeconds;
            this.favoriteCount = copy.favoriteCount;
            this.allowedClients = copy.allowedClients;
            this.favorite = copy.favorite;
            this.rating = copy.rating;
            this.niw = copy.niw;
            this.createTime = copy.createTime;
            this.updateTime = copy.updateTime;
            this.published = copy.published;
            this.free = copy.free;
            this.publishTime = copy.publishTime;
            this.programIds = copy.programIds;
            this.intensity = copy.intensity;
            this.muscleGroup = copy.muscleGroup;
            this.goal = copy.goal;
            this.points = copy.points;
            this.tools = copy.tools;
            this.challenges = copy.challenges;
            this.annotations = copy.annotations;
            this.calories = copy.calories;
            this.facebookShareUrl = copy.facebookShareUrl;
            this.userHistory = copy.userHistory;
            this.popularity = copy.popularity;
            this.playlists = copy.playlists;
            this.roles = copy.roles;
        }
    }
}
