/*
 * Holds a phase's id and title together with the name and id of its program, and compares, hashes
 * and prints by all four fields.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Program phase row (phase table) that recipes are linked to through recipe_phase.
 */
public class Phase implements IdEntity {
	private Long id;
	private String title;
	/**
	 * Program name and program id are stored side by side, and nothing here keeps them consistent
	 * with each other.
	 */
	private String programName;
	private Long programId;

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

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(final String programName) {
		this.programName = programName;
	}

	public Long getProgramId() {
		return programId;
	}

	public void setProgramId(final Long programId) {
		this.programId = programId;
	}

	/**
	 * Every field counts, so two copies of phase 4 that differ only in programName are not equal
	 * and need not share a hash.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Phase)) return false;
		final Phase that = (Phase) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(title, that.title) &&
						Objects.equal(programName, that.programName) &&
						Objects.equal(programId, that.programId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, title, programName, programId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
						.add("id", id)
						.add("title", title)
						.add("programName", programName)
						.add("programId", programId)
						.toString();
	}
}
