/*
 * Plain holder of four shopping-list counters: total and active recipes, and undone and done
 * ingredients. It computes none of them itself, so each value is whatever its setter received. All
 * four start null, and equality, hashing and toString cover all of them.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class ShoppingListCount {
	/**
	 * Total and active are set independently, and nothing checks that the active count stays
	 * within the total.
	 */
	private Integer recipeCountTotal;
	private Integer recipeCountActive;
	/**
	 * Undone and done are stored separately, so the full ingredient count is their sum; for
	 * example, 3 undone and 5 done gives 8. If either is still null, unboxing it for that sum
	 * throws NullPointerException.
	 */
	private Integer ingredientsUndoneCount;

	private Integer ingredientsDoneCount;

	public Integer getRecipeCountTotal() {
		return recipeCountTotal;
	}

	public void setRecipeCountTotal(final Integer recipeCountTotal) {
		this.recipeCountTotal = recipeCountTotal;
	}

	public Integer getRecipeCountActive() {
		return recipeCountActive;
	}

	public void setRecipeCountActive(final Integer recipeCountActive) {
		this.recipeCountActive = recipeCountActive;
	}

	public Integer getIngredientsUndoneCount() {
		return ingredientsUndoneCount;
	}

	public void setIngredientsUndoneCount(final Integer ingredientsUndoneCount) {
		this.ingredientsUndoneCount = ingredientsUndoneCount;
	}

	public Integer getIngredientsDoneCount() {
		return ingredientsDoneCount;
	}

	public void setIngredientsDoneCount(final Integer ingredientsDoneCount) {
		this.ingredientsDoneCount = ingredientsDoneCount;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof ShoppingListCount)) return false;
		final ShoppingListCount that = (ShoppingListCount) o;
		return Objects.equal(recipeCountTotal, that.recipeCountTotal) &&
						Objects.equal(recipeCountActive, that.recipeCountActive) &&
						Objects.equal(ingredientsUndoneCount, that.ingredientsUndoneCount) &&
						Objects.equal(ingredientsDoneCount, that.ingredientsDoneCount);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeCountTotal, recipeCountActive, ingredientsUndoneCount, ingredientsDoneCount);
	}

	/**
	 * Prints unset counters as null, for example ShoppingListCount{recipeCountTotal=4,
	 * recipeCountActive=2, ingredientsUndoneCount=3, ingredientsDoneCount=null}.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeCountTotal", recipeCountTotal)
						.add("recipeCountActive", recipeCountActive)
						.add("ingredientsUndoneCount", ingredientsUndoneCount)
						.add("ingredientsDoneCount", ingredientsDoneCount)
						.toString();
	}
}
