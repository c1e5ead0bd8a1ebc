/*
 * Link row that pairs a recipe id with a phase id. It holds only those two ids, with no timestamps
 * or loaded objects.
 */
package beltelio.persistence.entity.recipe;

import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

public class RecipePhase {
	private Long recipeId;
	private Long phaseId;

	public Long getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(final Long recipeId) {
		this.recipeId = recipeId;
	}

	public Long getPhaseId() {
		return phaseId;
	}

	public void setPhaseId(final Long phaseId) {
		this.phaseId = phaseId;
	}

	/**
	 * Value equality on both ids means links with the same pair are interchangeable, so duplicates
	 * collapse in a Set.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipePhase)) return false;
		final RecipePhase that = (RecipePhase) o;
		return Objects.equal(recipeId, that.recipeId) &&
						Objects.equal(phaseId, that.phaseId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(recipeId, phaseId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("recipeId", recipeId)
						.add("phaseId", phaseId)
						.toString();
	}
}
