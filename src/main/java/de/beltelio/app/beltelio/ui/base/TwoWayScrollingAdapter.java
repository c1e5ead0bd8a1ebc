/*
 * Wraps a ListAdapter so the list gets an extra row at each end, showing a loading footer or an
 * empty view depending on the current load direction. Every delegate position is shifted by one:
 * position 0 and the last position belong to this wrapper, and the rows in between map to delegate
 * positions starting at 0. When the wrapper is attached to a RecyclerView, it makes itself the
 * delegate's parent. Callers report loading state and inserted ranges through setLoading,
 * notifyItemsInserted and notifyEndOfData, so the shifted positions get notified.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.List;

public class TwoWayScrollingAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These values are also returned as item ids for the end rows. Delegate view types must differ
     * from them, or onCreateViewHolder would build an end row instead of a delegate row.
     */
    public static final int LOADING_ELEMENT = 420001;
    public static final int EMPTY_ELEMENT = 420002;

    private final ListAdapter<VH> delegate;
    private LoadDirectionEnum loadDirection;

    public TwoWayScrollingAdapter(@NonNull ListAdapter<VH> delegate) {
        this.delegate = delegate;
        this.loadDirection = LoadDirectionEnum.NONE;
    }

    public ListAdapter<VH> getDelegate() {
        return delegate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        // The double cast bridges this BaseViewHolder-typed adapter to the delegate's VH type, so
        // the delegate can reach this wrapper through getParent.
        delegate.setParent((RecyclerView.Adapter<VH>) (RecyclerView.Adapter) this);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setLoading(@NonNull LoadDirectionEnum loadDirection) {
        // Only a change of direction rebinds the two end rows, and the new direction is stored
        // after that notification.
        if (!loadDirection.equals(this.loadDirection)) {
            refreshLoading();
        }
        this.loadDirection = loadDirection;
    }

    public void refreshLoading() {
        notifyItemChanged(0);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The second argument is used as the number of inserted items. PREVIOUS inserts right after
     * the header row. Other directions start at delegate count plus one, which is position 6 for a
     * delegate of 5 items.
     */
    public void notifyItemsInserted(@NonNull LoadDirectionEnum direction, int position) {
        if (direction == LoadDirectionEnum.PREVIOUS) {
            notifyItemRangeInserted(1, position);
        } else {
            notifyItemRangeInserted(delegate.getItemCount() + 1, position);
        }
    }

    public void notifyEndOfData(@NonNull LoadDirectionEnum direction) {
        // Rebinds the first delegate row (position 1) or the last one (count minus 2), the rows
        // just inside the header and footer.
        if (direction == LoadDirectionEnum.PREVIOUS) {
            notifyItemChanged(1);
        } else {
            notifyItemChanged(getItemCount() - 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 delegate items the count is 7, so positions 0 and 6 are end rows and position 3
        // maps to delegate position 2.
        if (position == 0 || position == getItemCount() - 1) {
            return getLoadingElement();
        } else {
            return delegate.getItemViewType(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        if (position == 0 || position == getItemCount() - 1) {
            return getLoadingElement();
        } else {
            return delegate.getItemId(position - 1);
        }
    }

    private int getLoadingElement() {
        // Direction NONE shows the empty view at both ends, and any other direction shows the
        // loading footer.
        return loadDirection.equals(LoadDirectionEnum.NONE) ? EMPTY_ELEMENT : LOADING_ELEMENT;
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount() + 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_ELEMENT) {
            return new BaseViewHolder(parent, R.layout.footer_loading) {
                @Override
                public void bindData(Object data, int index) {

                }
            };
        } else if (viewType == EMPTY_ELEMENT) {
            return new BaseViewHolder(parent, R.layout.view_empty) {
                @Override
                public void bindData(Object data, int index) {

                }
            };
        }
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // End rows are skipped because their holders bind nothing; delegate rows are bound at the
        // unshifted position.
        if (getItemViewType(position) != LOADING_ELEMENT && getItemViewType(position) != EMPTY_ELEMENT) {
            delegate.onBindViewHolder((VH) holder, position - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) != LOADING_ELEMENT && getItemViewType(position) != EMPTY_ELEMENT) {
            delegate.onBindViewHolder((VH) holder, position - 1, payloads);
        } else {
            holder.bindData(null, position);
        }
    }
}
