/*
 * Base list adapter that binds each position to the matching element of a caller-supplied list
 * through BaseViewHolder, leaving subclasses to create the holders.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.List;

public abstract class BaseListAdapter<DATA> extends ListAdapter<BaseViewHolder<DATA>> {

    /**
     * The caller's list is kept by reference, not copied, so item count and binding follow any
     * changes made to it.
     */
    public final List<DATA> data;

    public BaseListAdapter(List<DATA> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<DATA> holder, int position) {
        // Unbinding first clears any state a recycled holder still carries from its previous item.
        holder.unbindData();

        DATA data = this.data.get(position);
        holder.bindData(data, position);
    }

    @NonNull
    @Override
    public BaseViewHolder<DATA> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the single holder kind the subclass creates.
        return createViewHolder(viewGroup);
    }

    protected abstract BaseViewHolder<DATA> createViewHolder(ViewGroup vg);

    @Override
    public int getItemCount() {
        return data.size();
    }
}
