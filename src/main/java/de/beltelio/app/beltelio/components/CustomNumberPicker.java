/*
 * Shows a range of integers as a five-row vertical list whose middle row is the picked value.
 * setup binds the row height, builds a value list padded with empty rows, sizes the view and
 * installs a scroll listener. When scrolling stops, the listener records a row to snap to, and
 * computeScroll performs that snap on the next scroll computation. getValue reads the middle row
 * from either the snapped or the initial top position, and release undoes the binding.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

import java.util.ArrayList;
import java.util.List;

public class CustomNumberPicker extends ListView {
    /**
     * Number of empty rows added before and after the values, so the first and last value can
     * reach the middle of the five visible rows.
     */
    private static final int NUMBER_PADDING = 2;

    @BindDimen(R.dimen.item_picker_height) int itemHeight;

    private Unbinder unbinder;
    private boolean shouldSnap = false;
    /**
     * snapTo and originalPosition are adapter indices of the top visible row, not of the picked
     * value; scrolled decides which one getValue uses.
     */
    private int snapTo;
    private int originalPosition;
    private boolean scrolled;

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Integer getValue() {
        // The top row plus the padding is the middle row. Example: setup(1, 10, 12) clamps
        // selected to 10 and sets originalPosition to 9; before any scroll, 9 + 2 = 11 is the
        // index of value 10.
        int pos = (scrolled ? snapTo : originalPosition) + NUMBER_PADDING;
        return (Integer) getItemAtPosition(pos);
    }

    public void release() {
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Must be called after the view has layout params, since its height is overwritten here;
     * binding comes first because itemHeight is used right after.
     */
    public void setup(int start, int finish, int selected) {
        unbinder = ButterKnife.bind(this);
        selected = selected > finish ? finish : selected;
        selected = selected < start ? start : selected;
        originalPosition = selected - start;
        int listContentHeight = itemHeight * getItemCount();
        List<Integer> values = new ArrayList<>();
        for (int i = start; i <= finish; i++) values.add(i);
        // Each pass puts one null at the front and one at the end; the adapter shows nulls as
        // empty rows.
        for (int i = 0; i < NUMBER_PADDING; i++) {
            values.add(0, null);
            values.add(null);
        }
        setAdapter(new PickerAdapter(getContext(), values));
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(2 * itemHeight);
        setVerticalFadingEdgeEnabled(true);
        setDivider(null);
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setSelection(originalPosition);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = listContentHeight;
        setLayoutParams(params);
        setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    View topView = view.getChildAt(0);
                    // sign is 1 when more than half of the top row has scrolled off, so the next
                    // row becomes the top. Example: row height 40 with top -25 and bottom 15 gives
                    // 25 > 15, so sign is 1.
                    int sign = Math.abs(topView.getTop()) > Math.abs(topView.getBottom()) ? 1 : 0;
                    snapTo = view.getFirstVisiblePosition() + sign;
                    shouldSnap = true;
                } else {
                    // Any drag or fling marks the picker as scrolled, so getValue uses snapTo from
                    // then on.
                    scrolled = true;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Clearing the flag makes the snap run once per idle event.
        if (shouldSnap) {
            smoothScrollToPositionFromTop(snapTo, 0);
            shouldSnap = false;
        }
    }

    // Number of visible rows
    private int getItemCount() {
        return 5;
    }

    private class PickerAdapter extends ArrayAdapter<Integer> {
        public PickerAdapter(Context context, List<Integer> values) {
            super(context, R.layout.item_picker, values);
        }

        @NonNull @Override public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_number_picker, parent, false);
            }
            TextView value = (TextView) convertView.findViewById(R.id.value);
            Integer itemValue = getItem(position);
            value.setText(itemValue == null ? "" : String.format("%s", itemValue));
            return convertView;
        }
    }
}
