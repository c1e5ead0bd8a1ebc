/*
 * Carries a fitness-check program with its steps and latest report as a value object with final
 * fields. Values enter only through the nested Builder: the with-methods record them, and build()
 * hands the builder to the constructor, which reads each value back through a static accessor.
 * Because of @JsonDeserialize, Jackson takes the same route, calling the with-method that matches
 * each JSON property and then build(). equals, hashCode and toString all read the same seven
 * fields, so a new field must be added to each of them as well as to the builder.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckProgramReportV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = FitnessCheckProgramV1Dto.Builder.class)
public class FitnessCheckProgramV1Dto implements Dto
{

    private static final long serialVersionUID = 844922874857849411L;

    private final Long id;

    /**
     * Embeds a whole report object and is null whenever withLatest was never called; the same
     * holds for every other field here.
     */
    private final FitnessCheckProgramReportV1Dto latest;

    private final String slug;

    private final Boolean published;

    /**
     * Holds the exact list given to withSteps, not a copy, so edits made to that list after
     * build() show up in this program.
     */
    private final List<FitnessCheckStepV1Dto> steps;

    private final String title;

    private final String description;

    /**
     * Does no validation, so any field may be null; the builder is only read, so changing it and
     * building again never reassigns this instance's fields.
     */
    public FitnessCheckProgramV1Dto(Builder builder)
    {
        super();
        this.id = Builder.getId2(builder);
        this.latest = Builder.getLatest2(builder);
        this.slug = Builder.getSlug2(builder);
        this.published = Builder.getPublished2(builder);
        this.steps = Builder.getSteps2(builder);
        this.title = Builder.getTitle2(builder);
        this.description = Builder.getDescription2(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * The getClass test keeps subclass instances from ever equalling this class; after it, the
     * seven fields are compared one by one, the nested report and the whole steps list included.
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
        FitnessCheckProgramV1Dto that = (FitnessCheckProgramV1Dto) obj;
        return Objects.equal(id, that.id) &&
                Objects.equal(slug, that.slug) &&
                Objects.equal(published, that.published) &&
                Objects.equal(description, that.description) &&
                Objects.equal(title, that.title) &&
                Objects.equal(latest, that.latest) &&
                Objects.equal(steps, that.steps);
    }

    public String getDescription()
    {
        return description;
    }

    public Long getId()
    {
        return id;
    }

    public FitnessCheckProgramReportV1Dto getLatest()
    {
        return latest;
    }

    public Boolean getPublished()
    {
        return published;
    }

    public String getSlug()
    {
        return slug;
    }

    public List<FitnessCheckStepV1Dto> getSteps()
    {
        return steps;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Hashes exactly the seven fields that equals compares.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(id, slug, published, steps, title, description, latest);
    }

    /**
     * Guava's helper prints the nested latest report and the steps through their own toString, so
     * the text grows with the number of steps.
     */
    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("slug", slug)
                .add("published", published)
                .add("steps", steps)
                .add("title", title)
                .add("description", description)
                .add("latest", latest)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FitnessCheckProgramV1Dto>
    {

        private String description;

        private Long id;

        private FitnessCheckProgramReportV1Dto latest;

        private String slug;

        private Boolean published;

        private List<FitnessCheckStepV1Dto> steps;

        private String title;

        public Builder withDescription(String description)
        {
            this.description = description;
            return this;
        }

        public Builder withId(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder withLatest(FitnessCheckProgramReportV1Dto latest)
        {
            this.latest = latest;
            return this;
        }

        public Builder withSlug(String value)
        {
            this.slug = value;
            return this;
        }

        public Builder withPublished(Boolean published)
        {
            this.published = published;
            return this;
        }

        public Builder withSteps(List<FitnessCheckStepV1Dto> steps)
        {
            this.steps = steps;
            return this;
        }

        public Builder withTitle(String title)
        {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a new program from the current fields, so several programs built from
         * one builder share the same steps list and latest report object.
         */
        @Override
        public FitnessCheckProgramV1Dto build()
        {

            return new FitnessCheckProgramV1Dto(this);
        }

        /**
         * Static accessors through which the outer constructor reads the builder's private fields.
         */
        public static String getDescription2(Builder builder)
        {
            return builder.description;
        }

        public static Long getId2(Builder builder)
        {
            return builder.id;
        }

        public static FitnessCheckProgramReportV1Dto getLatest2(Builder builder)
        {
            return builder.latest;
        }

        public static String getSlug2(Builder builder)
        {
            return builder.slug;
        }

        public static Boolean getPublished2(Builder builder)
        {
            return builder.published;
        }

        /**
         * Returns a raw List, which the constructor assigns to the typed steps field as an
         * unchecked conversion.
         */
        public static List getSteps2(Builder builder)
        {
            return builder.steps;
        }

        public static String getTitle2(Builder builder)
        {
            return builder.title;
        }
    }
}
