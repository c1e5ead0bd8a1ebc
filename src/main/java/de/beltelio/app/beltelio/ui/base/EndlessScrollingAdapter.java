/*
 * Wraps a ListAdapter and, while loading, appends one extra footer row showing a loading layout;
 * every other position, type, id and binding goes straight to the delegate. On attach it registers
 * itself as the delegate's parent, so the delegate's change notifications reach the RecyclerView
 * through this adapter. The delegate counts as filtered exactly when a DataProvider was given.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.List;

public class EndlessScrollingAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type and item id of the footer row; delegate view types must avoid this value.
     */
    public static final int LOADING_ELEMENT = 420001;

    private final ListAdapter<VH> delegate;
    /**
     * When true, getItemCount is one more than the delegate's and the last position is the footer.
     */
    private boolean isLoading;

    public EndlessScrollingAdapter(final ListAdapter<VH> delegate) {
        this(delegate, null);
    }

    public EndlessScrollingAdapter(final ListAdapter<VH> delegate, DataProvider dataProvider) {
        this.delegate = delegate;
        isLoading = false;
        setIsFiltered(dataProvider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The raw double cast bridges Adapter<BaseViewHolder> to Adapter<VH>; it is unchecked at
        // runtime.
        delegate.setParent((RecyclerView.Adapter<VH>) (RecyclerView.Adapter) this);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setLoading(final boolean loading) {
        this.isLoading = loading;
        // Notifies only when loading stops; starting to load changes the count without notifying,
        // so the footer shows on the next refresh triggered elsewhere.
        setLoadingAndNotify(loading, !loading);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoadingAndNotify(final boolean loading, final boolean notify) {
        this.isLoading = loading;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addHeaderRow() {
        // Only a HeaderListAdapter delegate can take a header row; other delegates ignore this
        // call.
        if (delegate instanceof HeaderListAdapter) {
            ((HeaderListAdapter) delegate).addHeader();
        }
    }

    public void setIsFiltered(DataProvider dataProvider) {
        delegate.setIsFiltered(dataProvider != null);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: delegate with 10 items while loading gives a count of 11; position 10 is
        // LOADING_ELEMENT and positions 0 to 9 go to the delegate.
        return (isLoading && position == getItemCount() - 1) ?
                LOADING_ELEMENT :
                delegate.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return (isLoading && position == getItemCount() - 1) ?
                (long) LOADING_ELEMENT :
                delegate.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return isLoading ? delegate.getItemCount() + 1 : delegate.getItemCount();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_ELEMENT) {
            // The footer layout is static, so its holder binds nothing.
            return new BaseViewHolder(parent, R.layout.footer_loading) {
                @Override
                public void bindData(Object element, int position) {
                    // The loading view doesn't need to be filled.
                }
            };
        } else {
            return delegate.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder baseHolder, int position) {
        // Footer rows are skipped; the cast to VH holds because other rows come from the
        // delegate's onCreateViewHolder.
        if (getItemViewType(position) != LOADING_ELEMENT) {
            delegate.onBindViewHolder((VH) baseHolder, position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder baseHolder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == LOADING_ELEMENT) {
            // The footer gets null data, which its empty bindData ignores.
            baseHolder.bindData(null, position);
        } else {
            delegate.onBindViewHolder((VH) baseHolder, position, payloads);
        }
    }
}
