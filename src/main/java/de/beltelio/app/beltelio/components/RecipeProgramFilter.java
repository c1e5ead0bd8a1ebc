/*
 * Holds a named group of recipe phases used as a filter, and derives from it a program id and a
 * comma-separated query of phase ids. Two filters are equal when their names match ignoring case,
 * and hashCode follows the same rule so they work as map keys.
 */
package de.beltelio.app.beltelio.components;

import com.fasterxml.jackson.annotation.JsonIgnore;

import beltelio.rest.dto.v1.recipe.PhaseV1Dto;

import java.util.LinkedList;
import java.util.List;

public class RecipeProgramFilter {
    /**
     * Keeps insertion order and allows duplicates; getPhases hands out this list itself, so
     * changes through it affect the filter.
     */
    private final List<PhaseV1Dto> phases = new LinkedList<>();
    private final String name;
    /**
     * Defaults to true and, like the derived getters, is left out of JSON.
     */
    @JsonIgnore private boolean isProgram = true;

    public RecipeProgramFilter(String name) {
        this.name = name;
    }

    public RecipeProgramFilter() {
        this("");
    }

    public void addPhase(PhaseV1Dto phase) {
        phases.add(phase);
    }

    public List<PhaseV1Dto> getPhases() {
        return phases;
    }

    public String getName() {
        return name;
    }

    @JsonIgnore public long getProgramId() {
        // The program id comes from the first phase only; with no phases it is 0.
        return phases != null && phases.size() > 0 ? phases.get(0).getProgramId() : 0L;
    }

    @JsonIgnore
    public String getPhasesQuery() {
        // Returns null rather than an empty string when there are no phases. Example: phases with
        // ids 3 and 7 give "3,7".
        if (phases.isEmpty()) return null;
        StringBuilder write = new StringBuilder();
        for (PhaseV1Dto phase : phases) {
            if (write.length() > 0) write.append(",");
            write.append(phase.getId());
        }
        return write.toString();
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof RecipeProgramFilter && ((RecipeProgramFilter) obj).getName().toLowerCase().equals(getName().toLowerCase());
    }

    /**
     * Returns the first phase whose title equals the name exactly, or null.
     */
    public PhaseV1Dto getPhaseByName(String name) {
        for (PhaseV1Dto phase : getPhases())
            if (phase.getTitle().equals(name)) return phase;
        return null;
    }

    @Override
    public int hashCode() {
        return getName().toLowerCase().hashCode();
    }

    @JsonIgnore
    public boolean isProgram() {
        return isProgram;
    }

    @JsonIgnore
    public void setIsProgram(boolean isProgram) {
        this.isProgram = isProgram;
    }
}
