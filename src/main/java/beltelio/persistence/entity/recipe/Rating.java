/*
 * Holds one rating value with its id and the min and max of its scale, and compares, hashes and
 * prints by all four fields.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * One rating of a recipe, embedded twice in the recipe row (own and overall).
 */
public class Rating {
	private Long id;
	/**
	 * Min and max are kept as given; nothing here checks that min is below max or that rating lies
	 * between them.
	 */
	private Integer min;
	private Integer max;
	private Double rating;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(final Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(final Integer max) {
		this.max = max;
	}

	public Double getRating() {
		return rating;
	}

	public void setRating(final Double rating) {
		this.rating = rating;
	}

	/**
	 * Equality covers the id too, so two ratings with the same scale and value but different ids
	 * are unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Rating)) return false;
		final Rating that = (Rating) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(min, that.min) &&
						Objects.equal(max, that.max) &&
						Objects.equal(rating, that.rating);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, min, max, rating);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("min", min)
						.add("max", max)
						.add("rating", rating)
						.toString();
	}
}
