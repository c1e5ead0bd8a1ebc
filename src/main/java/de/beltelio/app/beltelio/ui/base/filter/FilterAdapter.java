/*
 * Adds the section title and color resource that ComplexFilterAdapter shows in each section's
 * title row.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.v7.widget.RecyclerView;

import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

public abstract class FilterAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getPrimaryColor();

    public abstract String getTitle();
}
