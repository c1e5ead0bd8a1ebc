/*
 * Mutable aisle row with an id and a name. Equality, hash and text form are all built from both
 * fields, so two rows match only when the id and the name both match.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Supermarket aisle row (supermarket_aisle table) that ingredients point to.
 */
public class SupermarketAisle implements IdEntity {
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// instanceof rather than a class check lets a subclass instance compare equal to a plain
		// SupermarketAisle with the same values.
		if (!(o instanceof SupermarketAisle)) return false;
		final SupermarketAisle that = (SupermarketAisle) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(name, that.name);
	}

	@Override
	public int hashCode() {
		// Both fields are mutable, so set them before storing the row in a hash-based set or map;
		// changing one afterwards leaves the row under a stale hash.
		return Objects.hashCode(id, name);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("name", name)
						.toString();
	}
}
