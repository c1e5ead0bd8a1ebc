package de.beltelio.app.beltelio.components.provider;

/**
 * Exposes the search text carried by a filter.
 */
public interface DataSearchFilter {
    /**
     * @return search query
     */
    String getSearchQuery();
}
