/*
 * Turns a flat list into header and item rows through the subclass's groupData and reports each
 * row's view type from its GroupContainer. Positions past the grouped rows are typed as the
 * loading footer, matching the extra row EndlessScrollingAdapter appends. A GroupContainer holds
 * either content or a title resource, plus a mutable id, view type and cleanable flag.
 */
package de.beltelio.app.beltelio.ui.base;

import com.google.common.base.Objects;

import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedListAdapter<DATA> extends ListAdapter<BaseViewHolder<DATA>> {

    protected static final int GROUP_HEADER = 0;
    protected static final int GROUP_ITEM = 1;
    /**
     * Replaced as a whole by updateData, so a list obtained earlier from getData keeps the old
     * rows.
     */
    protected List<GroupContainer> data = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 rows, position 5 is the footer row added while loading and gets
        // LOADING_ELEMENT.
        return position < data.size() ? data.get(position).getViewType() : EndlessScrollingAdapter.LOADING_ELEMENT;
    }

    public boolean isItemHeader(int position) {
        // The bounds check keeps footer positions from being reported as headers.
        return (position < data.size() && (getItemViewType(position) == GROUP_HEADER));
    }

    public void updateData(List<DATA> items) {
        // No notify call happens here, so the caller must refresh the RecyclerView after updating.
        data = groupData(items);
    }

    public List<GroupContainer> getData() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    protected abstract List<GroupContainer> groupData(List<DATA> items);

    public class GroupContainer {
        private final DATA content;
        private final int titleResource;

        private Long id;
        private int viewType;
        private boolean canBeCleaned;


        public GroupContainer(DATA content) {
            this.content = content;
            // -1 marks that an item row has no title resource.
            titleResource = -1;
            viewType = GROUP_ITEM;
            canBeCleaned = false;
        }

        public GroupContainer(int titleResource) {
            this.titleResource = titleResource;
            // Header rows carry no content.
            this.content = null;
            viewType = GROUP_HEADER;
            canBeCleaned = false;
        }

        /**
         * Retyping changes what isItem, isHeader and getItemViewType report for this row.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return this.viewType;
        }

        public boolean isCanBeCleaned() {
            return canBeCleaned;
        }

        public void setCanBeCleaned(boolean canBeCleaned) {
            this.canBeCleaned = canBeCleaned;
        }

        public boolean isItem() {
            return viewType == GROUP_ITEM;
        }

        public boolean isHeader() {
            return viewType == GROUP_HEADER;
        }

        public DATA getContent() {
            return content;
        }

        public int getTitleResource() {
            return titleResource;
        }

        public Long getId() {
            return this.id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GroupContainer that = (GroupContainer) o;
            // Content is not compared. Example: two item rows with null ids and default flags both
            // have viewType 1 and titleResource -1, so they are equal whatever their content.
            return Objects.equal(id, that.id) &&
                    Objects.equal(canBeCleaned, that.canBeCleaned) &&
                    Objects.equal(viewType, that.viewType) &&
                    Objects.equal(titleResource, that.titleResource);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields as equals, so equal containers get equal hashes.
            return Objects.hashCode(id, canBeCleaned, viewType, titleResource);
        }
    }
}
