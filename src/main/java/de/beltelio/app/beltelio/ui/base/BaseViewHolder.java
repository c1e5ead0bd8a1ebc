/*
 * Base for RecyclerView holders: the constructor inflates the given layout against the parent
 * without attaching it, then binds annotated views and dimension values onto the subclass.
 * Subclasses fill a row in bindData with its data and position, and may release it in unbindData,
 * which does nothing here.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import de.beltelio.app.beltelio.R;

/**
 * Base holder class for recyclerview elements
 */
public abstract class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {

    @BindDimen(R.dimen.spacing_8)
    protected int mediumSpacing;

    @BindDimen(R.dimen.spacing_16)
    protected int largeSpacing;

    @BindDimen(R.dimen.text_14)
    protected int contentTextSize;

    @BindDimen(R.dimen.text_16)
    protected int elementTextSize;

    public BaseViewHolder(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    public abstract void bindData(DATA data, int position);

    public void unbindData() {
    }
}
