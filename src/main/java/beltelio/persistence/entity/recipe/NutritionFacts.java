/*
 * Mutable set of nutrition values: calories as an Integer, and total fat, unsaturated fat, total
 * carbohydrate, dietary fiber and protein as Float. No field is derived from another, so a total
 * and its part are stored independently. equals, hashCode and toString cover all six fields.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class NutritionFacts {
	/**
	 * A whole number, while the other five fields are Float. Every field is null until set.
	 */
	private Integer calories;

	private Float totalFat;

	/**
	 * Kept apart from totalFat, and nothing checks that it stays within it.
	 */
	private Float unsaturatedFat;

	private Float totalCarbohydrate;

	/**
	 * Stored beside totalCarbohydrate without any check that it is a part of that total.
	 */
	private Float carbohydrateDietaryFiber;

	private Float protein;

	public Integer getCalories() {
		return calories;
	}

	public void setCalories(final Integer calories) {
		this.calories = calories;
	}

	public Float getTotalFat() {
		return totalFat;
	}

	public void setTotalFat(final Float totalFat) {
		this.totalFat = totalFat;
	}

	public Float getUnsaturatedFat() {
		return unsaturatedFat;
	}

	public void setUnsaturatedFat(final Float unsaturatedFat) {
		this.unsaturatedFat = unsaturatedFat;
	}

	public Float getTotalCarbohydrate() {
		return totalCarbohydrate;
	}

	public void setTotalCarbohydrate(final Float totalCarbohydrate) {
		this.totalCarbohydrate = totalCarbohydrate;
	}

	public Float getCarbohydrateDietaryFiber() {
		return carbohydrateDietaryFiber;
	}

	public void setCarbohydrateDietaryFiber(final Float carbohydrateDietaryFiber) {
		this.carbohydrateDietaryFiber = carbohydrateDietaryFiber;
	}

	public Float getProtein() {
		return protein;
	}

	public void setProtein(final Float protein) {
		this.protein = protein;
	}

	/**
	 * Equal only when all six values match.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof NutritionFacts)) return false;
		final NutritionFacts that = (NutritionFacts) o;
		return Objects.equal(calories, that.calories) &&
						Objects.equal(totalFat, that.totalFat) &&
						Objects.equal(unsaturatedFat, that.unsaturatedFat) &&
						Objects.equal(totalCarbohydrate, that.totalCarbohydrate) &&
						Objects.equal(carbohydrateDietaryFiber, that.carbohydrateDietaryFiber) &&
						Objects.equal(protein, that.protein);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(calories, totalFat, unsaturatedFat, totalCarbohydrate, carbohydrateDietaryFiber, protein);
	}

	/**
	 * Prints unset fields as null, for example NutritionFacts{calories=250, totalFat=10.5,
	 * unsaturatedFat=null, ...}.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("calories", calories)
						.add("totalFat", totalFat)
						.add("unsaturatedFat", unsaturatedFat)
						.add("totalCarbohydrate", totalCarbohydrate)
						.add("carbohydrateDietaryFiber", carbohydrateDietaryFiber)
						.add("protein", protein)
						.toString();
	}
}
