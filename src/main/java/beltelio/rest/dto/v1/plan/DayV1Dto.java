package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = DayV1Dto.Builder.class)
public class DayV1Dto implements Dto {

    private final Long date;

    private DayV1Dto(final Builder builder) {
        this.date = builder.date;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getDate() {
        return date;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DayV1Dto that = (DayV1Dto) o;
        return Objects.equal(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("date", date)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<DayV1Dto> {

        private Long date;

        public Builder withDate(final Long date) {
            this.date = date;
            return this;
        }

        @Override
        public DayV1Dto build() {
            return new DayV1Dto(this);
        }
    }
}
