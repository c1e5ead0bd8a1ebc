/*
 * Carries mobile display settings for a program as an immutable value: background color, footer
 * text, a training-day range and two permission flags. Jackson builds it through the nested
 * Builder, whose build() passes itself to the constructor, which copies each field through static
 * extract helpers. The fields stay nullable, and the getters turn null into defaults of 1 and 6
 * days and false flags. equals, hashCode and toString work on the raw, possibly null fields rather
 * than on those defaults.
 */
package beltelio.rest.dto.v1.program;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = MobileConfigurationV1Dto.Builder.class)
public class MobileConfigurationV1Dto implements Dto {

    private final String backgroundColor;

    private final String footerDescription;

    /**
     * Null means unset; getMinTrainingDays then reports 1.
     */
    private final Integer minTrainingDays;

    /**
     * Null means unset; getMaxTrainingDays then reports 6. Nothing here checks that it is at least
     * the minimum.
     */
    private final Integer maxTrainingDays;

    /**
     * Null means unset and reads as false through getMoveAllowed; replaceAllowed below works the
     * same way.
     */
    private final Boolean moveAllowed;

    private final Boolean replaceAllowed;

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<MobileConfigurationV1Dto> {
        private String backgroundColor;

        private String footerDescription;

        private Integer minTrainingDays;

        private Integer maxTrainingDays;

        private Boolean moveAllowed;

        private Boolean replaceAllowed;

        public Builder() {
        }

        // Copies the raw fields, so unset values stay unset instead of taking the getters' defaults
        public Builder(final MobileConfigurationV1Dto mobileConfigurationDto) {
            this.backgroundColor = mobileConfigurationDto.backgroundColor;
            this.footerDescription = mobileConfigurationDto.footerDescription;
            this.minTrainingDays = mobileConfigurationDto.minTrainingDays;
            this.maxTrainingDays = mobileConfigurationDto.maxTrainingDays;
            this.moveAllowed = mobileConfigurationDto.moveAllowed;
            this.replaceAllowed = mobileConfigurationDto.replaceAllowed;
        }

        public Builder withBackgroundColor(final String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withFooterDescription(final String footerDescription) {
            this.footerDescription = footerDescription;
            return this;
        }

        public Builder withMaxTrainingDays(final Integer maxTrainingDays) {
            this.maxTrainingDays = maxTrainingDays;
            return this;
        }

        public Builder withMinTrainingDays(final Integer minTrainingDays) {
            this.minTrainingDays = minTrainingDays;
            return this;
        }

        public Builder withMoveAllowed(final Boolean moveAllowed) {
            this.moveAllowed = moveAllowed;
            return this;
        }

        public Builder withReplaceAllowed(final Boolean replaceAllowed) {
            this.replaceAllowed = replaceAllowed;
            return this;
        }

        @Override
        public MobileConfigurationV1Dto build() {
            return new MobileConfigurationV1Dto(this);
        }

        private static String extractBackgroundColor(final Builder builder) {
            return builder.backgroundColor;
        }

        private static String extractFooterDescription(final Builder builder) {
            return builder.footerDescription;
        }

        private static Integer extractMaxTrainingDays(final Builder builder) {
            return builder.maxTrainingDays;
        }

        private static Integer extractMinTrainingDays(final Builder builder) {
            return builder.minTrainingDays;
        }

        private static Boolean extractMoveAllowed(final Builder builder) {
            return builder.moveAllowed;
        }

        private static Boolean extractReplaceAllowed(final Builder builder) {
            return builder.replaceAllowed;
        }
    }

    /**
     * Public, so a Builder can be passed here directly as well as through build(); values are
     * copied without range checks, so the minimum may exceed the maximum.
     */
    public MobileConfigurationV1Dto(final Builder builder) {
        backgroundColor = Builder.extractBackgroundColor(builder);
        footerDescription = Builder.extractFooterDescription(builder);
        minTrainingDays = Builder.extractMinTrainingDays(builder);
        maxTrainingDays = Builder.extractMaxTrainingDays(builder);
        moveAllowed = Builder.extractMoveAllowed(builder);
        replaceAllowed = Builder.extractReplaceAllowed(builder);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFooterDescription() {
        return footerDescription;
    }

    /**
     * Falls back to 6 when unset; a stored value is returned as it is, even if it lies below the
     * minimum.
     */
    public int getMaxTrainingDays() {
        return maxTrainingDays == null ? 6 : maxTrainingDays.intValue();
    }

    /**
     * Falls back to 1 when unset; for example, a builder given only withMaxTrainingDays(4) yields
     * a range of 1 to 4.
     */
    public int getMinTrainingDays() {
        return minTrainingDays == null ? 1 : minTrainingDays.intValue();
    }

    /**
     * Boolean.TRUE.equals turns both null and false into false, so only an explicit true allows
     * moving.
     */
    public boolean getMoveAllowed() {
        return Boolean.TRUE.equals(moveAllowed);
    }

    /**
     * As with moving, replacing is allowed only when the flag was set to true explicitly.
     */
    public boolean getReplaceAllowed() {
        return Boolean.TRUE.equals(replaceAllowed);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final MobileConfigurationV1Dto that = (MobileConfigurationV1Dto) obj;
        // Compares raw fields, not getter results: an instance with minTrainingDays null and one
        // with it set to 1 both return 1 from getMinTrainingDays, yet they are not equal.
        return Objects.equal(backgroundColor, that.backgroundColor) &&
                Objects.equal(footerDescription, that.footerDescription) &&
                Objects.equal(minTrainingDays, that.minTrainingDays) &&
                Objects.equal(maxTrainingDays, that.maxTrainingDays) &&
                Objects.equal(replaceAllowed, that.replaceAllowed) &&
                Objects.equal(moveAllowed, that.moveAllowed);
    }

    @Override
    public int hashCode() {
        // Hashes the same six raw fields that equals compares, so equal instances always share a
        // hash code.
        return Objects
                .hashCode(backgroundColor, footerDescription, minTrainingDays, maxTrainingDays, replaceAllowed,
                        moveAllowed);
    }

    /**
     * Because the copying constructor takes raw fields, unset values stay null in the copy, and a
     * rebuild without changes equals the original.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Prints raw fields, so an unset value shows as null rather than as its getter default.
        return MoreObjects.toStringHelper(this)
                .add("backgroundColor", backgroundColor)
                .add("footerDescription", footerDescription)
                .add("minTrainingDays", minTrainingDays)
                .add("maxTrainingDays", maxTrainingDays)
                .add("replaceAllowed", replaceAllowed)
                .add("moveAllowed", moveAllowed)
                .toString();
    }
}
