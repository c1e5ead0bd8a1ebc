/*
 * Base for serializable data-source filters that report whether they are active, can be cleared,
 * and save and restore themselves as JSON.
 */
package de.beltelio.app.beltelio.components.provider;

import java.io.Serializable;

public abstract class DataFilter<DATA, CONFIG_EXTRA> extends DataSource<DATA, CONFIG_EXTRA> implements Serializable {

    public abstract boolean isActive();
    public abstract void clear();

    public abstract String saveToJson();
    public abstract void restoreFromJson(final String json);
}
