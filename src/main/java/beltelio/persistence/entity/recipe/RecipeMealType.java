/*
 * Link row that pairs a recipe id with a meal type id. It holds only those two ids, with no
 * timestamps or loaded objects.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class RecipeMealType {
	private Long recipeId;
	private Long mealTypeId;

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Long getMealTypeId() {
		return mealTypeId;
	}

	public void setMealTypeId(final Long mealTypeId) {
		this.mealTypeId = mealTypeId;
	}

	/**
	 * Value equality on both ids means links with the same pair are interchangeable; adding recipe
	 * 3 with meal type 2 twice to a Set keeps one entry.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipeMealType)) return false;
		final RecipeMealType that = (RecipeMealType) o;
		return Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(mealTypeId, that.mealTypeId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeId, mealTypeId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeId", recipeId)
						.add("mealTypeId", mealTypeId)
						.toString();
	}
}
