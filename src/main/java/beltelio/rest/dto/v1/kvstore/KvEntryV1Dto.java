/*
 * Holds one immutable key-value entry, with id, user id, key and value, for the REST layer, and
 * Jackson deserializes it through its nested builder. The builder collects the fields, and build()
 * passes the builder itself to the constructor, which copies each field out through the static
 * accessors. newBuilder() seeds a builder from an existing entry so that a changed copy can be
 * made, and merge replaces only the value.
 */
package beltelio.rest.dto.v1.kvstore;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Extra JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = KvEntryV1Dto.Builder.class)
public class KvEntryV1Dto implements Dto {

    private static final long serialVersionUID = -1839558549696671057L;

    private final String id;
    private final Long userId;
    private final String key;
    private final String value;

    public static String idOf(final KvEntryV1Dto dto) {
        return dto.id;
    }

    public static String keyOf(final KvEntryV1Dto dto) {
        return dto.key;
    }

    public static KvEntryV1Dto.Builder builder() {
        return new KvEntryV1Dto.Builder();
    }

    /**
     * Fields are copied once, so later changes to the builder do not reach this instance; no field
     * is checked, and nulls pass straight through.
     */
    public KvEntryV1Dto(final Builder builder) {
        this.id = Builder.idOf(builder);
        this.userId = Builder.userIdOf(builder);
        this.key = Builder.keyOf(builder);
        this.value = Builder.valueOf(builder);
    }

    public static Long userIdOf(final KvEntryV1Dto dto) {
        return dto.userId;
    }

    public static String valueOf(final KvEntryV1Dto dto) {
        return dto.value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final KvEntryV1Dto other = KvEntryV1Dto.class.cast(obj);
        // All four fields take part, and hashCode below uses the same four, so equal entries hash
        // alike.
        return Objects.equal(this.id, other.id) && Objects.equal(this.key, other.key) &&
                Objects.equal(this.value, other.value) && Objects.equal(this.userId, other.userId);
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id, this.key, this.value, this.userId);
    }

    /**
     * The new builder starts with all four fields of this entry, so only the fields set afterwards
     * differ in the next build().
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("key", this.key)
                .add("value", this.value)
                .add("userId", this.userId)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<KvEntryV1Dto> {

        private String id;

        private Long userId;

        private String key;

        private String value;

        public Builder() {
        }

        public Builder(final KvEntryV1Dto copy) {
            this.id = KvEntryV1Dto.idOf(copy);
            this.key = KvEntryV1Dto.keyOf(copy);
            this.value = KvEntryV1Dto.valueOf(copy);
            this.userId = KvEntryV1Dto.userIdOf(copy);
        }

        public static String idOf(final Builder builder) {
            return builder.id;
        }

        public static String keyOf(final Builder builder) {
            return builder.key;
        }

        public static Long userIdOf(final Builder builder) {
            return builder.userId;
        }

        public static String valueOf(final Builder builder) {
            return builder.value;
        }

        @JsonIgnore
        public Builder merge(final KvEntryV1Dto source) {
            return this.withValue(KvEntryV1Dto.valueOf(source));
        }

        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        public Builder withKey(final String key) {
            this.key = key;
            return this;
        }

        public Builder withUserId(final Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withValue(final String value) {
            this.value = value;
            return this;
        }

        @Override
        public KvEntryV1Dto build() {
            return new KvEntryV1Dto(this);
        }
    }
}
