/*
 * Holds a picture's id, name, three location strings and the id of its recipe, with equality,
 * hashing and toString over all six fields. Unlike FoodType, MealType, Phase and Recipe, it does
 * not implement IdEntity, so it cannot be used where an IdEntity is required.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Recipe picture row (picture table); recipeId links it to its recipe.
 */
public class Picture {
	private Long id;
	private String name;
	/**
	 * The three locations are plain strings stored as given; nothing here checks their form or
	 * that any of them is set.
	 */
	private String location;
	private String thumbnailLocation;
	private String mainImageLocation;
	/**
	 * Points to the owning recipe by id only; no Recipe object is held here.
	 */
	private Long recipeId;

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

	public String getLocation() {
		return location;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	public String getThumbnailLocation() {
		return thumbnailLocation;
	}

	public void setThumbnailLocation(final String thumbnailLocation) {
		this.thumbnailLocation = thumbnailLocation;
	}

	public String getMainImageLocation() {
		return mainImageLocation;
	}

	public void setMainImageLocation(final String mainImageLocation) {
		this.mainImageLocation = mainImageLocation;
	}

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	/**
	 * All six fields count, so moving a picture to another recipe by changing recipeId makes it
	 * unequal to its old copy.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Picture)) return false;
		final Picture that = (Picture) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(name, that.name) &&
						Objects.equal(location, that.location) &&
						Objects.equal(thumbnailLocation, that.thumbnailLocation) &&
						Objects.equal(mainImageLocation, that.mainImageLocation) &&
						Objects.equal(recipeId, that.recipeId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, name, location, thumbnailLocation, mainImageLocation, recipeId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("name", name)
						.add("location", location)
						.add("thumbnailLocation", thumbnailLocation)
						.add("mainImageLocation", mainImageLocation)
						.add("recipeId", recipeId)
						.toString();
	}
}
