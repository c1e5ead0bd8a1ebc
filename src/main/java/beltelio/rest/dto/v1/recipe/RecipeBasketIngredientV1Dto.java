/*
 * Immutable record of one ingredient's entry in a recipe basket: its own id, the ingredient and
 * basket ids it links, creation and update times held as Long values, and a done flag. It is
 * filled through the nested builder, either by hand with with-calls and build() or by Jackson
 * during deserialization, and the constructor copies all six values once. equals, hashCode and
 * toString each cover all six fields, so two entries match only when every id, both timestamps and
 * the flag agree.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * This dto represents used ingredients in recipe basket.
 */
@JsonDeserialize(builder = RecipeBasketIngredientV1Dto.Builder.class)
public class RecipeBasketIngredientV1Dto implements Dto {
    private static final long serialVersionUID = -1771854475406778440L;
    private final Long id;
    private final Long createTime;
    private final Long updateTime;
    private final Long ingredientId;
    private final Long recipeBasketId;
    /**
     * Boolean rather than boolean, so the flag is null when no value was supplied, and callers of
     * getDone must allow for that before unboxing.
     */
    private final Boolean done;

    /**
     * Public, so code can pass a builder straight in instead of calling build(), and the result is
     * the same.
     */
    public RecipeBasketIngredientV1Dto(final Builder builder) {
        this.id = builder.id;
        this.createTime = builder.createTime;
        this.updateTime = builder.updateTime;
        this.ingredientId = builder.ingredientId;
        this.recipeBasketId = builder.recipeBasketId;
        this.done = builder.done;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson's default builder settings strip the "with" prefix, so a JSON property such as
     * "recipeBasketId" is fed to withRecipeBasketId.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RecipeBasketIngredientV1Dto> {

        private Long id;
        private Long createTime;
        private Long updateTime;
        private Long ingredientId;
        private Long recipeBasketId;
        private Boolean done;

        public Builder withCreateTime(final Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withDone(final Boolean done) {
            this.done = done;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withIngredientId(final Long ingredientId) {
            this.ingredientId = ingredientId;
            return this;
        }

        public Builder withRecipeBasketId(final Long recipeBasketId) {
            this.recipeBasketId = recipeBasketId;
            return this;
        }

        public Builder withUpdateTime(final Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public RecipeBasketIngredientV1Dto build() {
            // Each call returns a fresh instance, so one builder can be adjusted and built again
            // without touching earlier results.
            return new RecipeBasketIngredientV1Dto(this);
        }
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Boolean getDone() {
        return this.done;
    }

    public Long getId() {
        return this.id;
    }

    public Long getIngredientId() {
        return this.ingredientId;
    }

    public Long getRecipeBasketId() {
        return this.recipeBasketId;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RecipeBasketIngredientV1Dto dto = (RecipeBasketIngredientV1Dto) o;
        // The comparison stops at the first field that differs; the order of the checks does not
        // change the result.
        return Objects.equal(this.ingredientId, dto.ingredientId) &&
                Objects.equal(this.createTime, dto.createTime) &&
                Objects.equal(this.updateTime, dto.updateTime) &&
                Objects.equal(this.done, dto.done) &&
                Objects.equal(this.id, dto.id) &&
                Objects.equal(this.recipeBasketId, dto.recipeBasketId);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal instances on equal
        // hashes.
        return Objects.hashCode(this.ingredientId, this.createTime, this.updateTime, this.done, this.id, this.recipeBasketId);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("createTime", this.createTime)
                .add("updateTime", this.updateTime)
                .add("ingredientId", this.ingredientId)
                .add("done", this.done)
                .add("recipeBasketId", this.recipeBasketId)
                .toString();
    }
}
