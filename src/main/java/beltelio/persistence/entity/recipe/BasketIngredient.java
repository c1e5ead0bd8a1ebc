/*
 * Mutable record of one ingredient inside a basket item, with foreign keys to the ingredient and
 * the basket item, a done flag, a visibility flag and three timestamps. Beside the ids it can
 * carry the loaded Ingredient and BasketItem objects, but these are plain fields that only the
 * setters fill. Equality, hashing and toString all include every field, the nested objects among
 * them.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import beltelio.persistence.entity.TimedEntity;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class BasketIngredient implements IdEntity, TimedEntity {
	private Long id;
	private Long createTime;
	private Long updateTime;
	private Long localUpdateTime;
	private Long ingredientId;
	private Long basketItemId;
	/**
	 * Starts null on a new instance, unlike visible, so callers reading it must allow for null
	 * before it is set.
	 */
	private Boolean done;
	/**
	 * Defaults to true for a freshly built instance. It can only become null through
	 * setVisible(null).
	 */
	private Boolean visible = true;

	/**
	 * Loaded counterparts of ingredientId and basketItemId. Nothing here keeps an object and its
	 * id in step, so changing one leaves the other as it was.
	 */
	private Ingredient ingredient;
	private BasketItem basketItem;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(final Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(final Long updateTime) {
		this.updateTime = updateTime;
	}

	public Long getLocalUpdateTime() {
		return localUpdateTime;
	}

	public void setLocalUpdateTime(final Long localUpdateTime) {
		this.localUpdateTime = localUpdateTime;
	}

	public Long getIngredientId() {
		return ingredientId;
	}

	public void setIngredientId(final Long ingredientId) {
		this.ingredientId = ingredientId;
	}

	public Long getBasketItemId() {
		return basketItemId;
	}

	public void setBasketItemId(final Long basketItemId) {
		this.basketItemId = basketItemId;
	}

	public Boolean getDone() {
		return done;
	}

	public void setDone(final Boolean done) {
		this.done = done;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(final Boolean visible) {
		this.visible = visible;
	}

	public Ingredient getIngredient() {
		return ingredient;
	}

	public void setIngredient(final Ingredient ingredient) {
		this.ingredient = ingredient;
	}

	public BasketItem getBasketItem() {
		return basketItem;
	}

	public void setBasketItem(final BasketItem basketItem) {
		this.basketItem = basketItem;
	}

	/**
	 * Compares all ten fields, the timestamps and nested objects included. Two rows with the same
	 * id differ if, for example, only one has its ingredient loaded or their updateTime values
	 * differ.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof BasketIngredient)) return false;
		final BasketIngredient that = (BasketIngredient) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(ingredientId, that.ingredientId) &&
						Objects.equal(basketItemId, that.basketItemId) &&
						Objects.equal(done, that.done) &&
						Objects.equal(visible, that.visible) &&
						Objects.equal(createTime, that.createTime) &&
						Objects.equal(updateTime, that.updateTime) &&
						Objects.equal(localUpdateTime, that.localUpdateTime) &&
						Objects.equal(ingredient, that.ingredient) &&
						Objects.equal(basketItem, that.basketItem);
	}

	/**
	 * Hashes the same ten fields that equals compares, which keeps the two consistent. Because
	 * every field is mutable, changing an instance held in a hash-based collection can leave it
	 * impossible to find there.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id, ingredientId, basketItemId, done, visible, createTime, updateTime, localUpdateTime, ingredient, basketItem);
	}

	/**
	 * Uses Guava's toStringHelper, giving output like BasketIngredient{id=5, ingredientId=7, ...,
	 * ingredient=Ingredient{...}, basketItem=null}, with nested objects printed through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("ingredientId", ingredientId)
						.add("basketItemId", basketItemId)
						.add("done", done)
						.add("visible", visible)
						.add("createTime", createTime)
						.add("updateTime", updateTime)
						.add("localUpdateTime", localUpdateTime)
						.add("ingredient", ingredient)
						.add("basketItem", basketItem)
						.toString();
	}
}
