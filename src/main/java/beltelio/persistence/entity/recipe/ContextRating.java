/*
 * Mutable pair of two Rating values, one held as own and one as overall. Both start null, and
 * equals and hashCode compare them together.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class ContextRating {
	private Rating own;

	private Rating overall;

	public Rating getOwn() {
		return own;
	}

	public void setOwn(final Rating own) {
		this.own = own;
	}

	public Rating getOverall() {
		return overall;
	}

	public void setOverall(final Rating overall) {
		this.overall = overall;
	}

	/**
	 * Equal only when both own and overall match.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof ContextRating)) return false;
		final ContextRating that = (ContextRating) o;
		return Objects.equal(own, that.own) &&
						Objects.equal(overall, that.overall);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(own, overall);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("own", own)
						.add("overall", overall)
						.toString();
	}
}
