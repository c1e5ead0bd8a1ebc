/*
 * Transfer object for a recipe basket: a recipe, a portion count, active and visible flags,
 * timestamps, and the list of per-ingredient entries that belong to it. It is built through the
 * nested builder, by hand or by Jackson during deserialization, and it nests a RecipeV1Dto plus
 * RecipeBasketIngredientV1Dto entries, so equality and text output reach into those objects too.
 * The constructor sets every field once, and only portions can change later, through setPortions.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = RecipeBasketV1Dto.Builder.class)
public class RecipeBasketV1Dto implements Dto {

    private static final long serialVersionUID = -4897068339299318792L;
    private final Long id;
    private final Long createTime;
    private final Long updateTime;
    private final RecipeV1Dto recipe;
    /**
     * Not final, unlike the other fields, because setPortions can replace it after construction.
     */
    private Integer portions;
    private final Boolean active;
    private final Boolean visible;
    private final List<RecipeBasketIngredientV1Dto> ingredients;

    public RecipeBasketV1Dto(final Builder builder) {
        this.id = builder.id;
        this.createTime = builder.createTime;
        this.updateTime = builder.updateTime;
        this.recipe = builder.recipe;
        this.portions = builder.portions;
        this.active = builder.active;
        this.visible = builder.visible;
        // The recipe and the ingredient list are stored by reference, so later changes to the
        // supplied list show up in getIngredients and in equals.
        this.ingredients = builder.ingredients;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Default builder settings let Jackson call withPortions for a "portions" property,
     * withIngredients for "ingredients" and so on, and then build().
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RecipeBasketV1Dto> {

        private Long id;
        private Long createTime;
        private Long updateTime;
        private RecipeV1Dto recipe;
        private Integer portions;
        private Boolean active;
        private Boolean visible;
        private List<RecipeBasketIngredientV1Dto> ingredients;

        public Builder withActive(final Boolean active) {
            this.active = active;
            return this;
        }

        public Builder withCreateTime(final Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withIngredients(final List<RecipeBasketIngredientV1Dto> ingredients) {
            this.ingredients = ingredients;
            return this;
        }

        public Builder withPortions(final Integer portions) {
            this.portions = portions;
            return this;
        }

        public Builder withRecipe(final RecipeV1Dto recipe) {
            this.recipe = recipe;
            return this;
        }

        public Builder withUpdateTime(final Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder withVisible(final Boolean visible) {
            this.visible = visible;
            return this;
        }

        @Override
        public RecipeBasketV1Dto build() {
            // Builds a new instance per call from the builder's current values; a builder reused
            // after build() gives baskets that share the same recipe and list objects.
            return new RecipeBasketV1Dto(this);
        }
    }

    public Boolean getActive() {
        return this.active;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public List<RecipeBasketIngredientV1Dto> getIngredients() {
        return this.ingredients;
    }

    public Integer getPortions() {
        return this.portions;
    }

    public RecipeV1Dto getRecipe() {
        return this.recipe;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final RecipeBasketV1Dto other = (RecipeBasketV1Dto) obj;
        // The nested recipe and the ingredient list are part of the comparison, so two baskets
        // with the same id still differ when their recipes or entries differ.
        return Objects.equal(this.recipe, other.recipe) &&
                Objects.equal(this.id, other.id) &&
                Objects.equal(this.createTime, other.createTime) &&
                Objects.equal(this.updateTime, other.updateTime) &&
                Objects.equal(this.portions, other.portions) &&
                Objects.equal(this.active, other.active) &&
                Objects.equal(this.visible, other.visible) &&
                Objects.equal(this.ingredients, other.ingredients);
    }

    @Override
    public int hashCode() {
        // Hashes all eight fields that equals compares, portions included.
        return Objects.hashCode(this.id, this.createTime, this.updateTime, this.recipe, this.portions, this.active, this.visible,
                this.ingredients);
    }

    /**
     * Because portions feeds equals and hashCode, changing it on a basket already held in a
     * hash-based set or map changes its hash, so take the basket out before the change and put it
     * back afterwards.
     */
    public void setPortions(final Integer portions) {
        this.portions = portions;
    }

    @Override
    public String toString() {
        // Guava's helper prints the class's simple name followed by each field, and the nested
        // recipe and entries print through their own toString.
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("createTime", this.createTime)
                .add("updateTime", this.updateTime)
                .add("recipe", this.recipe)
                .add("portions", this.portions)
                .add("active", this.active)
                .add("visible", this.visible)
                .add("ingredients", this.ingredients)
                .toString();
    }

}
