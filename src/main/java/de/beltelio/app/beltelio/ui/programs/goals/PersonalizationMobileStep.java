/*
 * Wraps another PersonalizationStep and forwards nearly all step behaviour to it: title,
 * navigation flags, items, error flag, state save and restore, plan application and the item
 * request. The delegate holds all step state, so the wrapper only adds how the step looks in a
 * list. Subclasses supply an adapter through createAdapter and a row ViewHolder subclass. The
 * ViewHolder binds one item per row, keeps its own expanded flag, and reports clicks through the
 * outer step's listener so the row is redrawn. getErrorStringRes, getListener and the notify
 * methods are not forwarded and use this wrapper's own listener.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;

import java.util.List;

import retrofit2.Call;

public abstract class PersonalizationMobileStep<T> extends PersonalizationStep<T> {

    /**
     * Raw-typed, so the items it returns are used as List<T> without a type check.
     */
    private final PersonalizationStep delegate;

    public PersonalizationMobileStep(PersonalizationStep delegate, PersonalizationStepChangedListener listener) {
        super(listener);
        this.delegate = delegate;
    }

    public PersonalizationStep getDelegate() {
        return delegate;
    }

    @Override
    public int getTitle() {
        return delegate.getTitle();
    }

    @Override
    public int getDescription() {
        return delegate.getDescription();
    }

    @Override
    public boolean enableGoBack() {
        return delegate.enableGoBack();
    }

    @Override
    public boolean enableGoForward() {
        return delegate.enableGoForward();
    }

    @Override
    public boolean canGoBack() {
        return delegate.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return delegate.canGoForward();
    }

    /**
     * The plan restore and the Bundle save and restore are forwarded, so the delegate keeps its
     * items and its choices under its own keys.
     */
    @Override
    public void onRestoreInstanceState(PlanConfigurationV1Dto planConfiguration) {
        delegate.onRestoreInstanceState(planConfiguration);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        delegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void discard() {
        delegate.discard();
    }

    @Override
    public PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationBuilder) {
        return delegate.apply(planConfigurationBuilder);
    }

    @Override
    public Call fetchItemsCall() {
        return delegate.fetchItemsCall();
    }

    @Override
    public BeltelioCallBuilder getRequest(PersonalizationCallback callback) {
        return delegate.getRequest(callback);
    }

    @Override
    public boolean shouldDryRun() {
        return delegate.shouldDryRun();
    }

    @Override
    protected void setError(boolean error) {
        delegate.setError(error);
    }

    @Override
    public boolean isError() {
        return delegate.isError();
    }

    @Override
    public List<T> getItems() {
        // The base class's own items field stays unset in the wrapper; reads and writes reach the
        // delegate's list.
        return delegate.getItems();
    }

    @Override
    public void setItems(List<T> item) {
        delegate.setItems(item);
    }

    @Override
    public boolean shouldExpand() {
        return delegate.shouldExpand();
    }

    /**
     * Mobile specific implementation details
     */

    protected abstract RecyclerView.Adapter<ViewHolder> createAdapter();

    /**
     * An inner class, so each row can call the owning step's shouldExpand and notifyItemChanged.
     */
    public abstract class ViewHolder extends BaseViewHolder<T> {

        final ResourceUtil resourceUtil = ResourceUtil.getInstance();

        @BindView(R.id.chk_item_selector)
        CheckBox chkItemSelector;
        @BindView(R.id.img_expand)
        ImageView imgExpand;
        @BindView(R.id.layout_expandable)
        LinearLayout layoutExpandable;
        @BindView(R.id.txt_expandable_title)
        TextView txtExpandableTitle;
        /**
         * Per-holder expansion state; a holder reused for another item starts collapsed again.
         */
        boolean expanded = false;
        int position;
        T boundData;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personalization_step);
        }

        @Override
        public void bindData(T data, int position) {
            this.position = position;
            // Compares by identity: rebinding the same item object keeps a row open, while a
            // different object resets it.
            if (data != boundData) {
                boundData = data;
                expanded = false;
            }
            // Applied on every bind, so a recycled holder never shows the arrow and section state
            // of its previous item.
            toggleExpandArrow(expanded);
            if (shouldExpand()) {
                imgExpand.setVisibility(View.VISIBLE);
                // The listener captures the position passed to this bind; a click flips the flag,
                // redraws the row, then asks the step's listener to refresh that position.
                imgExpand.setOnClickListener(view -> {
                    expanded = !expanded;
                    toggleExpandArrow(expanded);
                    notifyItemChanged(position);
                });
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so rows look the same with
                // or without expansion.
                imgExpand.setVisibility(View.INVISIBLE);
            }
            chkItemSelector.setOnCheckedChangeListener(null); // Reset listener which needs to be set again
            // The subclass binds content only after the old checkbox listener is cleared, so
            // setting the checked state here cannot trigger the previous item's listener.
            bindData(data);
        }

        protected abstract void bindData(T data);

        /**
         * Collapsed uses the default text color, hides the section and shows the expand-more icon.
         * Expanded uses the goal color, shows the section with the expand-less icon and moves
         * focus into it.
         */
        void toggleExpandArrow(boolean expand) {
            if (!expand) {
                chkItemSelector.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.personalization_step_text_color));
                layoutExpandable.setVisibility(View.GONE);
                Draw.loadVector(R.drawable.ic_expand_more).into(imgExpand);
            } else {
                chkItemSelector.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.my_goal_color));
                layoutExpandable.setVisibility(View.VISIBLE);
                Draw.loadVector(R.drawable.ic_expand_less).into(imgExpand);
                layoutExpandable.requestFocus();
            }
        }

    }
}
