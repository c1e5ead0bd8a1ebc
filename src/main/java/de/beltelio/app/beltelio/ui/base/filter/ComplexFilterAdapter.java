/*
 * Merges several FilterAdapter sections into one list, putting a title row before each section's
 * items. Each flat position is resolved by DelegatePosition into a section index and an item
 * index, which drive view types, holder creation and binding. View types are encoded as section
 * index times 1000 plus the section's own type, and onCreateViewHolder decodes them the same way.
 * Change events from each section are translated to flat positions by a DelegateChangeListener.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

import java.util.List;

public class ComplexFilterAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This negative value stays outside the range produced by the section encoding as long as
     * section view types are nonnegative.
     */
    private static final int TITLE_ITEM = -232342;
    /**
     * Section view types must stay below this value, or they would decode into the next section.
     */
    private static final int ADAPTER_ID_FACTOR = 1000;

    private final List<FilterAdapter<VH>> filters;

    public ComplexFilterAdapter(List<FilterAdapter<VH>> filters) {
        this.filters = filters;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull final RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        int i = 0;
        for (FilterAdapter<VH> filter : filters) {
            // Each section gets a listener holding its index, so its change events can be offset
            // to flat positions.
            filter.registerAdapterDataObserver(new DelegateChangeListener(i));
            i++;
        }
    }

    @Override
    public int getItemViewType(int position) {
        DelegatePosition delegatePosition = new DelegatePosition(position);
        if (delegatePosition.isTitle()) {
            return TITLE_ITEM;
        } else {
            // For example, type 2 in section 1 becomes 1002.
            return delegatePosition.getFilterIndex() * ADAPTER_ID_FACTOR + delegatePosition.getFilter().getItemViewType(delegatePosition.getIndex());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_ITEM) {
            return new TitleViewHolder(parent);
        }
        int pos = 0;
        for (FilterAdapter<VH> filter : filters) {
            // Decodes by subtracting 1000 per skipped section: type 1002 passes section 0 and
            // reaches section 1 as type 2.
            if (viewType < pos + ADAPTER_ID_FACTOR) {
                return filter.onCreateViewHolder(parent, viewType - pos);
            }
            pos += ADAPTER_ID_FACTOR;
        }
        throw new IllegalArgumentException("Something went wrong");

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        DelegatePosition delegatePosition = new DelegatePosition(position);
        if (delegatePosition.isTitle()) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The title uses the section's color resource, set before bindData because bindData
            // reads it.
            titleViewHolder.setPrimaryColor(delegatePosition.getFilter().getPrimaryColor());
            titleViewHolder.bindData(delegatePosition.getFilter().getTitle(), 0);
        } else {
            delegatePosition.getFilter().onBindViewHolder((VH) holder, delegatePosition.getIndex());
        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (FilterAdapter<VH> filter : filters) {
            // The plus one counts each section's title row.
            count += filter.getItemCount() + 1;
        }
        return count;
    }

    class TitleViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.title_filter)
        TextView titleFilter;
        private int primaryColor;

        public TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.listview_item_filter_title);
        }

        @Override
        public void bindData(String data, int index) {
            titleFilter.setText(data);
            titleFilter.setTextColor(ContextCompat.getColor(titleFilter.getContext(), primaryColor));
        }


        public void setPrimaryColor(int primaryColor) {
            this.primaryColor = primaryColor;
        }
    }

    /**
     * With sections of 2 and 3 items, position 4 is checked against section 0 (range 0 to 2), then
     * section 1 (range 3 to 6). That gives filterIndex 1 and index 1, so getIndex returns 0. Index
     * 0 marks the title row.
     */
    class DelegatePosition {
        private int filterIndex;
        private int index;

        DelegatePosition(int position) {
            int bottom = 0;
            int i = 0;
            for (FilterAdapter<VH> filter : filters) {
                int top = bottom + filter.getItemCount();
                if (position >= bottom && position <= top) {
                    filterIndex = i;
                    index = position - bottom;
                    break;
                }

                bottom = top + 1;
                i++;
            }
        }

        public FilterAdapter<VH> getFilter() {
            return filters.get(filterIndex);
        }

        public int getFilterIndex() {
            return filterIndex;
        }

        boolean isTitle() {
            return index == 0;
        }

        int getIndex() {
            return index - 1;
        }
    }

    private class DelegateChangeListener extends RecyclerView.AdapterDataObserver {
        private final int filterIndex;

        public DelegateChangeListener(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Adds each earlier section's items plus its title, then one more for this section's
            // title. With a 2-item section before it, item 0 maps to flat position 4.
            int pos = 0;
            for (int i = 0; i < filterIndex; i++) {
                pos += filters.get(i).getItemCount() + 1;
            }

            notifyItemRangeChanged(pos + positionStart + 1, itemCount);
        }
    }

}
