package de.beltelio.app.beltelio.util.helper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * This helper class is responsible to handle multiple selected button
 * and also we give the user the ability to go further by enableGoForward or disableGoForward
 */
public class GroupButtonHelper {

    private static final String ARGS_SELECTED_ITEM = "selected_item";
    private LinearLayout viewGroup;
    private Button btnForward;

    /**
     * With either view null the helper stays unbound: no listeners are set, the fields stay null
     * and the forward button is not touched.
     */
    private GroupButtonHelper(Bundle bundle, LinearLayout viewGroup, Button btnForward) {
        if (btnForward == null || viewGroup == null) {
            return;
        }

        this.viewGroup = viewGroup;
        this.btnForward = btnForward;
        // Forward starts disabled and is enabled again only once a child is selected, by a
        // restored state or by a click.
        disableGoForward();

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnClickListener(groupHandler(viewGroup));
        }

        if (bundle != null) {
            // -1 means no child was selected. Any other value is used as a child index, so it must
            // be within the current child count.
            int selectedChild = bundle.getInt(ARGS_SELECTED_ITEM, -1);
            if (selectedChild != -1) {
                viewGroup.getChildAt(selectedChild).setSelected(true);
                enableGoForward();
            }
        }
    }

    protected void enableGoForward() {
        if (btnForward != null) {
            btnForward.setEnabled(true);
        }
    }

    protected void disableGoForward() {
        if (btnForward != null) {
            btnForward.setEnabled(false);
        }
    }

    /**
     * @return the first selected child view, or null if none is selected
     */
    public View getSelectedView() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.isSelected()) {
                return child;
            }
        }
        return null;
    }

    /**
     * @param viewGroup the group whose children are selected exclusively
     * @return a group activator
     */
    protected View.OnClickListener groupHandler(LinearLayout viewGroup) {
        return v -> {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Children are told apart by id, so a child sharing the clicked view's id keeps
                // its selection.
                if (child.getId() != v.getId()) {
                    if (child.isSelected()) {
                        child.setSelected(false);
                    }
                }
            }
            v.setSelected(true);
            enableGoForward();
        };
    }

    /**
     * @param savedInstanceState saves the current selected child
     */
    public void saveState(Bundle savedInstanceState) {
        int selectedChildPosition = -1;
        // Stores the first selected index, or -1 when none is selected, which the constructor
        // reads back.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i).isSelected()) {
                selectedChildPosition = i;
                break;
            }
        }
        savedInstanceState.putInt(ARGS_SELECTED_ITEM, selectedChildPosition);
    }

    public static GroupButtonHelper newInstance(Bundle savedInstanceState, LinearLayout viewGroup, Button btnForward) {
        return new GroupButtonHelper(savedInstanceState, viewGroup, btnForward);
    }
}
