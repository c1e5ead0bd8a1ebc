/*
 * Mutable ingredient record holding singular and plural names, a sort order, an aisle reference
 * kept both as an id and as a loaded SupermarketAisle, and a quantity made of amount, Measurement
 * and a multipliable flag. RecipeIngredient copies these quantity fields in and out with
 * setFromIngredient and setToIngredient, so one Ingredient object can describe what a given recipe
 * uses. Equality and hashing cover all nine fields.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import beltelio.rest.dto.common.Measurement;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class Ingredient implements IdEntity {
	private Long id;
	/**
	 * Separate spellings for one and many. Nothing in this class chooses between them by amount.
	 */
	private String singular;
	private String plural;
	private Long sortOrder;
	/**
	 * supermarketAisleId and supermarketAisle are set independently, and this class never resolves
	 * the object from the id.
	 */
	private Long supermarketAisleId;
	/**
	 * RecipeIngredient.setToIngredient overwrites these three fields. For example, a recipe row
	 * with amount 200.0 replaces whatever amount was stored here.
	 */
	private Double amount;
	private Measurement measurement;
	private Boolean multipliable;
	private SupermarketAisle supermarketAisle;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getSingular() {
		return singular;
	}

	public void setSingular(final String singular) {
		this.singular = singular;
	}

	public String getPlural() {
		return plural;
	}

	public void setPlural(final String plural) {
		this.plural = plural;
	}

	public Long getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(final Long sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Long getSupermarketAisleId() {
		return supermarketAisleId;
	}

	public void setSupermarketAisleId(final Long supermarketAisleId) {
		this.supermarketAisleId = supermarketAisleId;
	}

	public SupermarketAisle getSupermarketAisle() {
		return supermarketAisle;
	}

	public void setSupermarketAisle(final SupermarketAisle supermarketAisle) {
		this.supermarketAisle = supermarketAisle;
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
	 * Includes the quantity fields, so the same ingredient id loaded with two different recipe
	 * amounts compares unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Ingredient)) return false;
		final Ingredient that = (Ingredient) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(singular, that.singular) &&
						Objects.equal(plural, that.plural) &&
						Objects.equal(sortOrder, that.sortOrder) &&
						Objects.equal(supermarketAisleId, that.supermarketAisleId) &&
						Objects.equal(amount, that.amount) &&
						Objects.equal(measurement, that.measurement) &&
						Objects.equal(multipliable, that.multipliable) &&
						Objects.equal(supermarketAisle, that.supermarketAisle);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, singular, plural, sortOrder, supermarketAisleId, amount, measurement, multipliable, supermarketAisle);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("singular", singular)
						.add("plural", plural)
						.add("sortOrder", sortOrder)
						.add("supermarketAisleId", supermarketAisleId)
						.add("amount", amount)
						.add("measurement", measurement)
						.add("multipliable", multipliable)
						.add("supermarketAisle", supermarketAisle)
						.toString();
	}
}
