/*
 * Mutable holder of four Double amounts: heavyCarbs, fat, protein and lightCarbs. Value equality,
 * hashing and a Guava toString cover all four. No unit or range is enforced, and each field stays
 * null until it is set.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class Fist {
	private Double heavyCarbs;

	private Double fat;

	private Double protein;

	private Double lightCarbs;

	public Double getHeavyCarbs() {
		return heavyCarbs;
	}

	public void setHeavyCarbs(final Double heavyCarbs) {
		this.heavyCarbs = heavyCarbs;
	}

	public Double getFat() {
		return fat;
	}

	public void setFat(final Double fat) {
		this.fat = fat;
	}

	public Double getProtein() {
		return protein;
	}

	public void setProtein(final Double protein) {
		this.protein = protein;
	}

	public Double getLightCarbs() {
		return lightCarbs;
	}

	public void setLightCarbs(final Double lightCarbs) {
		this.lightCarbs = lightCarbs;
	}

	/**
	 * Two instances are equal only when all four amounts match.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Fist)) return false;
		final Fist fist = (Fist) o;
		return Objects.equal(heavyCarbs, fist.heavyCarbs) &&
						Objects.equal(fat, fist.fat) &&
						Objects.equal(protein, fist.protein) &&
						Objects.equal(lightCarbs, fist.lightCarbs);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(heavyCarbs, fat, protein, lightCarbs);
	}

	/**
	 * Guava prints null fields by default, so a partly filled instance reads Fist{heavyCarbs=1.5,
	 * fat=null, protein=2.0, lightCarbs=null}.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("heavyCarbs", heavyCarbs)
						.add("fat", fat)
						.add("protein", protein)
						.add("lightCarbs", lightCarbs)
						.toString();
	}
}
