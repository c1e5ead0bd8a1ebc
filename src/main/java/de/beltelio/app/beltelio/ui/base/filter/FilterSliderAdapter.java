/*
 * Shows a single slider row that picks one value from an ordered list of options. Each option
 * takes stepSize units of the SeekBar. Dragging updates the shown text, and releasing snaps the
 * slider to an option and reports it through onResultChanged. The chosen index is kept in
 * lastResultIndex, so rebinding restores the slider.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.helper.TintHelper;

import java.util.List;

public abstract class FilterSliderAdapter<DATA> extends FilterAdapter<BaseViewHolder> {
    private final List<DATA> options;
    private final String title;
    private final int selectedColor;
    private final int stepSize;
    /**
     * This starts at the default selection and is updated only when a drag ends.
     */
    private int lastResultIndex;

    public FilterSliderAdapter(List<DATA> options, int stepSize, int defaultSelection, String title, int selectedColor) {
        this.options = options;
        this.title = title;
        this.selectedColor = selectedColor;
        this.stepSize = stepSize;
        lastResultIndex = defaultSelection;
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
    public BaseViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, int viewType) {
        return new FilterSliderItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final @NonNull BaseViewHolder holder, int position) {
        holder.bindData(null, position);
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one slider row.
        return 1;
    }

    public DATA getValueSecured(int i) {
        // Indexes past the end fall back to the last option.
        return i < options.size() ? options.get(i) : options.get(options.size() - 1);
    }

    protected abstract void onResultChanged(DATA data);

    protected abstract void applyText(TextView textView, DATA data);

    class FilterSliderItemViewHolder extends BaseViewHolder {

        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.seekbar_value)
        TextView seekbarValue;

        public FilterSliderItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.listview_item_slider_filter);
        }

        @Override
        public void bindData(Object data, int index) {
            // With 5 options and step 10, max is 40, and index 2 sits at progress 20.
            seekbar.setMax((options.size() - 1) * stepSize);
            seekbar.setProgress(lastResultIndex * stepSize);
            applyText(seekbarValue, getValueSecured(lastResultIndex));
            TintHelper.tintSeekBar(seekbar, selectedColor);
            // A new listener replaces the previous one on each bind, so it always uses this
            // holder's views.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int i = progress / stepSize;
                    // Only the displayed text follows the drag; the result is reported when
                    // tracking stops.
                    applyText(seekbarValue, getValueSecured(i));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    int i = progress / stepSize;
                    // Progress 27 with step 10 gives index 2. The slider snaps to 20 before option
                    // 2 is reported and stored.
                    seekbar.setProgress(stepSize * i);
                    onResultChanged(getValueSecured(i));
                    lastResultIndex = i;
                }
            });

        }
    }
}
