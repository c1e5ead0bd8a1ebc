/*
 * Shows a list of options as toggle rows, using a shared Set as the selection. Tapping a row adds
 * or removes its option in that set and rebinds the row, which recolors its text and icon.
 * Subclasses supply each option's caption and icon. Both state colors are resolved once in the
 * constructor from the application context.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import java.util.List;
import java.util.Set;

public abstract class FilterSetAdapter<DATA> extends FilterAdapter<BaseViewHolder<DATA>> {
    private final List<DATA> options;
    /**
     * The set is changed in place by clicks, so the caller holding it sees the current selection.
     */
    private final Set<DATA> result;
    private final String title;
    /**
     * This is a color resource id, returned as the section color and resolved to
     * selectedStateColor.
     */
    private final int selectedColor;
    private final int selectedStateColor;
    private final int unselectedStateColor;

    protected FilterSetAdapter(List<DATA> options, Set<DATA> result, String title, int selectedColor) {
        this.options = options;
        this.result = result;
        this.title = title;
        this.selectedColor = selectedColor;

        selectedStateColor = ContextCompat.getColor(App.getContext(), selectedColor);
        unselectedStateColor = ContextCompat.getColor(App.getContext(), R.color.darkText);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getPrimaryColor() {
        return selectedColor;
    }

    @Override
    @NonNull
    public BaseViewHolder<DATA> onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new ToggleFilterItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<DATA> holder, int position) {
        holder.bindData(options.get(position), position);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @DrawableRes
    protected abstract int getIconRes(DATA data);

    protected abstract String getCaption(DATA data);

    class ToggleFilterItemViewHolder extends BaseViewHolder<DATA> implements View.OnClickListener {
        private DATA data;
        private int position;

        ToggleFilterItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.listview_item_filter);
        }

        @Override
        public void bindData(DATA data, int position) {
            // The data and position are kept so that onClick can toggle this option and rebind
            // this row.
            this.data = data;
            this.position = position;
            TextView tv = ((TextView) itemView);
            // The row's selected state mirrors membership in the result set, and it decides the
            // colors chosen in setSelectedState.
            tv.setSelected(result.contains(data));
            tv.setText(getCaption(data));
            setSelectedState(tv, getIconRes(data));
            itemView.setOnClickListener(this);
        }

        private void setSelectedState(TextView textView, @DrawableRes int icon) {
            int color = textView.isSelected() ? selectedStateColor : unselectedStateColor;
            // The text color is set only when it differs from the current one. The icon is redrawn
            // on the left in the same color on every bind.
            if (textView.getCurrentTextColor() != color) {
                textView.setTextColor(color);
            }
            Draw.loadVector(icon)
                    .direction(DrawableDirection.LEFT)
                    .color(color)
                    .into(textView);
        }

        @Override
        public void onClick(View view) {
            if (result.contains(data)) {
                result.remove(data);
            } else {
                result.add(data);
            }
            // The position is within this section. ComplexFilterAdapter's change listener shifts
            // it past the titles before the list is updated.
            notifyItemChanged(position);
        }
    }

}
