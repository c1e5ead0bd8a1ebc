/*
 * Base adapter that carries a filtered flag for subclasses and a link to the adapter that wraps
 * it.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.v7.widget.RecyclerView;

import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

public abstract class ListAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected boolean isFiltered = false;
    private RecyclerView.Adapter<VH> parent;

    public void setIsFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public void setParent(RecyclerView.Adapter<VH> parent) {
        // TwoWayScrollingAdapter sets this when it is attached, so getParent returns null before
        // then.
        this.parent = parent;
    }

    public RecyclerView.Adapter<VH> getParent() {
        return parent;
    }
}
