/*
 * Link row that pairs a recipe id with a food type id. It holds only those two ids, with no
 * timestamps or loaded objects.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class RecipeFoodType {
	private Long recipeId;
	private Long foodTypeId;

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Long getFoodTypeId() {
		return foodTypeId;
	}

	public void setFoodTypeId(final Long foodTypeId) {
		this.foodTypeId = foodTypeId;
	}

	/**
	 * Value equality on both ids means links with the same pair are interchangeable; adding recipe
	 * 3 with food type 9 twice to a Set keeps one entry.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipeFoodType)) return false;
		final RecipeFoodType that = (RecipeFoodType) o;
		return Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(foodTypeId, that.foodTypeId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeId, foodTypeId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeId", recipeId)
						.add("foodTypeId", foodTypeId)
						.toString();
	}
}
