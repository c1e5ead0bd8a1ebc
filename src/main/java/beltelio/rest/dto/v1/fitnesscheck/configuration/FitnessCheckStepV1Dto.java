/*
 * Carries one step of a fitness-check program as a value object with final fields: its texts, a
 * time value, a color, a position, video and image URLs and an input definition. The only way in
 * is the nested Builder: the with-methods record values, and build() passes the builder to the
 * constructor, which pulls each value out through a static accessor. Because of @JsonDeserialize,
 * Jackson follows the same route, matching each JSON property to a with-method by the default
 * "with" prefix and finishing with build(). equals, hashCode and toString each use all twelve
 * fields, so a new field must be wired into the builder, an accessor, the constructor and those
 * three methods.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.url.VideoUrlV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = FitnessCheckStepV1Dto.Builder.class)
public class FitnessCheckStepV1Dto implements Dto
{

    private static final long serialVersionUID = 9203680683676802751L;

    private final Long id;

    private final String action;

    private final String title;

    private final String description;

    private final String howto;

    private final String slug;

    /**
     * Boxed, so it stays null when withTime is never called; no unit or range is checked here.
     */
    private final Integer time;

    private final String color;

    /**
     * Taken as given and never checked; the program DTO keeps its steps list in the order
     * supplied, so list position and this value can disagree.
     */
    private final Integer order;

    /**
     * The very list passed to withVideoUrl, not a copy, so changing that list after build()
     * changes this step too.
     */
    private final List<VideoUrlV1Dto> videoUrl;

    /**
     * Compared, hashed and printed through the object itself, so those three methods here depend
     * on how its own type defines them.
     */
    private final AbstractInputV1Dto input;

    private final String imageUrl;

    /**
     * No field is checked, so any of the twelve may be null; the builder is only read, so building
     * again later never reassigns this step's fields.
     */
    public FitnessCheckStepV1Dto(Builder builder)
    {
        super();
        this.id = Builder.getId3(builder);
        this.action = Builder.getAction2(builder);
        this.title = Builder.getTitle3(builder);
        this.description = Builder.getDescription3(builder);
        this.howto = Builder.getHowto2(builder);
        this.slug = Builder.getSlug3(builder);
        this.time = Builder.getTime2(builder);
        this.color = Builder.getColor2(builder);
        this.order = Builder.getOrder2(builder);
        this.videoUrl = Builder.getVideoUrl2(builder);
        this.input = Builder.getInput2(builder);
        this.imageUrl = Builder.getImageUrl2(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * After the getClass test, which keeps subclass instances unequal to this class, every one of
     * the twelve fields must match, including the video URL list and the input object.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        FitnessCheckStepV1Dto that = (FitnessCheckStepV1Dto) obj;
        return Objects.equal(id, that.id) &&
                Objects.equal(title, that.title) &&
                Objects.equal(action, that.action) &&
                Objects.equal(description, that.description) &&
                Objects.equal(howto, that.howto) &&
                Objects.equal(slug, that.slug) &&
                Objects.equal(time, that.time) &&
                Objects.equal(color, that.color) &&
                Objects.equal(order, that.order) &&
                Objects.equal(videoUrl, that.videoUrl) &&
                Objects.equal(imageUrl, that.imageUrl) &&
                Objects.equal(input, that.input);
    }

    public String getAction()
    {
        return action;
    }

    public String getColor()
    {
        return color;
    }

    public String getDescription()
    {
        return description;
    }

    public String getHowto()
    {
        return howto;
    }

    public Long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public AbstractInputV1Dto getInput()
    {
        return input;
    }

    public Integer getOrder()
    {
        return order;
    }

    public String getSlug()
    {
        return slug;
    }

    public Integer getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public List<VideoUrlV1Dto> getVideoUrl()
    {
        return videoUrl;
    }

    /**
     * Hashes the same twelve fields that equals compares.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(id, action, title, description, howto, slug, time, color, order, videoUrl, input, imageUrl);
    }

    /**
     * The nested video URLs and input are printed through their own toString, so long lists make
     * long output.
     */
    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("action", action)
                .add("title", title)
                .add("description", description)
                .add("howto", howto)
                .add("slug", slug)
                .add("time", time)
                .add("color", color)
                .add("order", order)
                .add("videoUrl", videoUrl)
                .add("input", input)
                .add("imageUrl", imageUrl)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FitnessCheckStepV1Dto>
    {

        private String action;

        private String color;

        private String description;

        private String howto;

        private Long id;

        private String imageUrl;

        private AbstractInputV1Dto input;

        private Integer order;

        private String slug;

        private Integer time;

        private String title;

        private List<VideoUrlV1Dto> videoUrl;

        public Builder withAction(String action)
        {
            this.action = action;
            return this;
        }

        public Builder withColor(String color)
        {
            this.color = color;
            return this;
        }

        public Builder withDescription(String description)
        {
            this.description = description;
            return this;
        }

        public Builder withHowto(String howto)
        {
            this.howto = howto;
            return this;
        }

        public Builder withId(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder withImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder withInput(AbstractInputV1Dto input)
        {
            this.input = input;
            return this;
        }

        public Builder withOrder(Integer order)
        {
            this.order = order;
            return this;
        }

        public Builder withSlug(String value)
        {
            this.slug = value;
            return this;
        }

        public Builder withTime(Integer value)
        {
            this.time = value;
            return this;
        }

        public Builder withTitle(String title)
        {
            this.title = title;
            return this;
        }

        /**
         * Stores the list reference itself, so a list that is shared between builders, or edited
         * later, shows up in every step built from it.
         */
        public Builder withVideoUrl(List<VideoUrlV1Dto> videoUrl)
        {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * Returns a new step from the current fields on each call, so the builder can be adjusted
         * and reused for further steps.
         */
        @Override
        public FitnessCheckStepV1Dto build()
        {

            return new FitnessCheckStepV1Dto(this);
        }

        /**
         * Static accessors through which the outer constructor reads this builder's private
         * fields.
         */
        public static String getAction2(Builder builder)
        {
            return builder.action;
        }

        public static String getColor2(Builder builder)
        {
            return builder.color;
        }

        public static String getDescription3(Builder builder)
        {
            return builder.description;
        }

        public static String getHowto2(Builder builder)
        {
            return builder.howto;
        }

        public static Long getId3(Builder builder)
        {
            return builder.id;
        }

        public static String getImageUrl2(Builder builder)
        {
            return builder.imageUrl;
        }

        public static AbstractInputV1Dto getInput2(Builder builder)
        {
            return builder.input;
        }

        public static Integer getOrder2(Builder builder)
        {
            return builder.order;
        }

        public static String getSlug3(Builder builder)
        {
            return builder.slug;
        }

        public static Integer getTime2(Builder builder)
        {
            return builder.time;
        }

        public static String getTitle3(Builder builder)
        {
            return builder.title;
        }

        /**
         * Returns a raw List, which the constructor assigns to the typed videoUrl field as an
         * unchecked conversion.
         */
        public static List getVideoUrl2(Builder builder)
        {
            return builder.videoUrl;
        }
    }
}
