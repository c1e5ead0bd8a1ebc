/*
 * Link row that pairs a recipe id with a tag id. It holds only those two ids, with no timestamps
 * or loaded objects.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class RecipeTag {
	private Long recipeId;
	private Long tagId;

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(final Long tagId) {
		this.tagId = tagId;
	}

	/**
	 * Value equality on both ids means links with the same pair are interchangeable, so duplicates
	 * collapse in a Set.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipeTag)) return false;
		final RecipeTag that = (RecipeTag) o;
		return Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(tagId, that.tagId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeId, tagId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeId", recipeId)
						.add("tagId", tagId)
						.toString();
	}
}
