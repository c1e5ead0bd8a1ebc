/*
 * Holds one basket row's values (recipe id, portions, flags and three timestamps), together with
 * the Recipe and the BasketIngredient list attached after loading. Equality, hashing and toString
 * all cover the same ten fields and leave out only the ingredients. Because they pass the whole
 * attached Recipe into each check, comparing two items also compares their recipes in full.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import beltelio.persistence.entity.TimedEntity;
import java.util.List;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Shopping basket entry for one recipe (basket_item table). The recipe and ingredients are
 * not stored in the row; EnrichService loads them.
 */
public class BasketItem implements IdEntity, TimedEntity {
	private Long id;
	private Long recipeId;
	private Integer portions;
	private Boolean active;
	private Boolean visible;
	/**
	 * Only deleted has a default: a new item reads false here, while active and visible stay null
	 * until they are set.
	 */
	private Boolean deleted = false;
	private Long createTime;
	private Long updateTime;
	private Long localUpdateTime;
	private Recipe recipe;
	private List<BasketIngredient> ingredients;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Integer getPortions() {
		return portions;
	}

	public void setPortions(final Integer portions) {
		this.portions = portions;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(final Boolean visible) {
		this.visible = visible;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(final Boolean deleted) {
		this.deleted = deleted;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(final Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(final Long updateTime) {
		this.updateTime = updateTime;
	}

	public Long getLocalUpdateTime() {
		return localUpdateTime;
	}

	public void setLocalUpdateTime(final Long localUpdateTime) {
		this.localUpdateTime = localUpdateTime;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(final Recipe recipe) {
		this.recipe = recipe;
	}

	public List<BasketIngredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(final List<BasketIngredient> ingredients) {
		this.ingredients = ingredients;
	}

	/**
	 * The ingredients are left out: each enriched BasketIngredient points back to this item, so
	 * including them would recurse without end.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// The check uses instanceof rather than comparing classes, so an instance of a subclass
		// can equal a plain BasketItem.
		if (!(o instanceof BasketItem)) return false;
		final BasketItem that = (BasketItem) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(portions, that.portions) &&
						Objects.equal(active, that.active) &&
						Objects.equal(visible, that.visible) &&
						Objects.equal(deleted, that.deleted) &&
						Objects.equal(createTime, that.createTime) &&
						Objects.equal(updateTime, that.updateTime) &&
						Objects.equal(localUpdateTime, that.localUpdateTime) &&
						Objects.equal(recipe, that.recipe);
	}

	/**
	 * Hashes exactly the fields that equals compares, so equal items hash alike. Changing any of
	 * these fields, or the attached recipe, changes the hash of an item already stored in a hash
	 * set.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id, recipeId, portions, active, visible, deleted, createTime, updateTime, localUpdateTime, recipe);
	}

	/**
	 * Leaves the ingredients out, as equals does, but prints the recipe in full, lists included.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("recipeId", recipeId)
						.add("portions", portions)
						.add("active", active)
						.add("visible", visible)
						.add("deleted", deleted)
						.add("createTime", createTime)
						.add("updateTime", updateTime)
						.add("localUpdateTime", localUpdateTime)
						.add("recipe", recipe)
						.toString();
	}
}
