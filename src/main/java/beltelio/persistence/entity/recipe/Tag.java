/*
 * Mutable tag row holding an id, a name and a TagType. equals, hashCode and toString each use all
 * three fields, so a tag with the same id but a different name or type is a different value.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import beltelio.rest.dto.common.TagType;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Recipe tag row (tag table); the type is stored through TagTypeConverter.
 */
public class Tag implements IdEntity {
	private Long id;
	private String name;
	private TagType type;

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

	public TagType getType() {
		return type;
	}

	public void setType(final TagType type) {
		this.type = type;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		// instanceof accepts subclasses, so a subclass of Tag with the same three values compares
		// equal.
		if (!(o instanceof Tag)) return false;
		final Tag that = (Tag) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(name, that.name) &&
						Objects.equal(type, that.type);
	}

	@Override
	public int hashCode() {
		// The hash comes from mutable fields, so set id, name and type before putting a tag in a
		// hash-based collection, not after.
		return Objects.hashCode(id, name, type);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("name", name)
						.add("type", type)
						.toString();
	}
}
