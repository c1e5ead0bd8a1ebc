/*
 * Immutable intensity value holding a level and a name, built through the nested Builder, which
 * Jackson also uses for deserialization. Both public paths end in the private constructor: build()
 * calls the public two-argument constructor with a null marker, and that constructor delegates
 * without reading the marker. Equality and hashing cover level and name.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = IntensityV1Dto.Builder.class)
public class IntensityV1Dto implements Dto {
	private final Integer level;
	private final String name;

	/**
	 * The marker is never read, so passing null, as build() does, is accepted.
	 */
	public IntensityV1Dto(Builder builder, IntensityDtoMarker marker) {
		this(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<IntensityV1Dto> {
		private Integer level;
		private String name;

		public Builder withLevel(Integer level) {
			this.level = level;
			return this;
		}

		public Builder withName(String name) {
			this.name = name;
			return this;
		}

		@Override
		public IntensityV1Dto build() {
			// Either field may still be null here; nothing checks that level or name was set.
			return new IntensityV1Dto(this, null);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IntensityV1Dto that = (IntensityV1Dto) o;
		return Objects.equal(level, that.level) &&
			Objects.equal(name, that.name);
	}

	public Integer getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(level, name);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("level", level).add("name", name).toString();
	}

	private IntensityV1Dto(Builder builder) {
		this.level = builder.level;
		this.name = builder.name;
	}
}
