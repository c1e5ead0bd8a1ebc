/*
 * Describes a tool by its id and name, plus a voucher that is itself a ToolVoucherV1Dto and may be
 * null. When Jackson reads a voucher property, it builds the inner voucher through that class's
 * own Builder. It then passes the voucher to withVoucher before build() creates the tool. Each
 * instance is fixed once built.
 */
package beltelio.rest.dto.v1.tool;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ToolV1Dto.Builder.class)
public class ToolV1Dto implements Dto {

    private final Long id;
    private final String name;
    private final ToolVoucherV1Dto voucher;

    /**
     * Keeps the same voucher object the builder held rather than a copy. A tool built without a
     * voucher has null here.
     */
    private ToolV1Dto(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.voucher = builder.voucher;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ToolVoucherV1Dto getVoucher() {
        return voucher;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ToolV1Dto that = (ToolV1Dto) o;
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(voucher, that.voucher);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, voucher);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("voucher", voucher)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ToolV1Dto> {

        private Long id;
        private String name;
        private ToolVoucherV1Dto voucher;

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        public Builder withVoucher(final ToolVoucherV1Dto voucher) {
            this.voucher = voucher;
            return this;
        }

        @Override
        public ToolV1Dto build() {
            return new ToolV1Dto(this);
        }
    }
}
