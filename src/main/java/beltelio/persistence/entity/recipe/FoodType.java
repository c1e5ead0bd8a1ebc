/*
 * Holds a food type's id and title; equals and hashCode both cover the two fields, and toString
 * uses Guava's helper, giving output such as FoodType{id=3, title=Soup}.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Food type row (food_type table), synced by id from the API.
 */
public class FoodType implements IdEntity {
	private Long id;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Both fields must match, so the same id with another title is a different FoodType, and a
	 * copy read again after a rename will not equal the old one.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof FoodType)) return false;
		final FoodType that = (FoodType) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(title, that.title);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, title);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("title", title)
						.toString();
	}
}
