/*
 * Join row that links a recipe to an ingredient and carries the quantity the recipe uses: amount,
 * measurement and the multipliable flag. setFromIngredient and setToIngredient move those values
 * between this row and an Ingredient object. recipeId is touched by neither copy and has to be set
 * separately.
 */
package beltelio.persistence.entity.recipe;

import beltelio.rest.dto.common.Measurement;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class RecipeIngredient {
	private Long recipeId;
	private Long ingredientId;
	private Double amount;
	private Measurement measurement;
	private Boolean multipliable;

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Long getIngredientId() {
		return ingredientId;
	}

	public void setIngredientId(final Long ingredientId) {
		this.ingredientId = ingredientId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(final Double amount) {
		this.amount = amount;
	}

	public Measurement getMeasurement() {
		return measurement;
	}

	public void setMeasurement(final Measurement measurement) {
		this.measurement = measurement;
	}

	public Boolean getMultipliable() {
		return multipliable;
	}

	public void setMultipliable(final Boolean multipliable) {
		this.multipliable = multipliable;
	}

	/**
	 * Takes the ingredient's id as the link target, plus its three quantity fields, and leaves
	 * recipeId as it was. For example, ingredient id 7 with amount 2.0 gives ingredientId 7 and
	 * amount 2.0. A null ingredient throws NullPointerException on the first getter.
	 */
	public void setFromIngredient(final Ingredient ingredient) {
		setAmount(ingredient.getAmount());
		setIngredientId(ingredient.getId());
		setMeasurement(ingredient.getMeasurement());
		setMultipliable(ingredient.getMultipliable());
	}

	// Copies the recipe-specific quantity back onto the ingredient; its id is left untouched.
	public void setToIngredient(final Ingredient ingredient) {
		ingredient.setAmount(getAmount());
		ingredient.setMeasurement(getMeasurement());
		ingredient.setMultipliable(getMultipliable());
	}

	/**
	 * Covers both ids and the quantity, so the same recipe-ingredient link stored with a different
	 * amount is unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipeIngredient)) return false;
		final RecipeIngredient that = (RecipeIngredient) o;
		return Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(ingredientId, that.ingredientId) &&
						Objects.equal(amount, that.amount) &&
						Objects.equal(measurement, that.measurement) &&
						Objects.equal(multipliable, that.multipliable);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeId, ingredientId, amount, measurement, multipliable);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeId", recipeId)
						.add("ingredientId", ingredientId)
						.add("amount", amount)
						.add("measurement", measurement)
						.add("multipliable", multipliable)
						.toString();
	}
}
