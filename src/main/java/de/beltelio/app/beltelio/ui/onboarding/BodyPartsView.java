/*
 * A layout of toggle buttons, one per body part, that lets the user pick body parts and reports
 * every toggle to a listener. The gender-aware constructor inflates a female or male layout into
 * itself, binds the buttons and attaches a checked-change listener to each one.
 * getSelectedBodyParts reads the checked buttons into a map from numeric tag to label.
 * selectBodyParts checks the buttons whose tags match the map's keys.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.common.Gender;

import java.util.HashMap;
import java.util.Map;

public class BodyPartsView extends RelativeLayout {
    /**
     * Null when the view is built with one of the first three constructors, which inflate and bind
     * nothing; every method checks for that.
     */
    @Nullable
    @BindViews(value = {R.id.body_part_back, R.id.body_part_arms, R.id.body_part_legs, R.id.body_part_butt, R.id.body_part_belly, R.id.body_part_chest, R.id.body_part_shoulders})
    ToggleButton[] bodyParts;
    /**
     * Defaults to a no-op, so the checked-change callback never dereferences null.
     */
    @NonNull
    private SelectionChangedListener selectionChangedListener = () -> {
    };
    private Unbinder unbinder;

    public BodyPartsView(Context context) {
        super(context);
    }

    public BodyPartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BodyPartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BodyPartsView(Context context, Gender gender, @NonNull SelectionChangedListener selectionChangedListener) {
        super(context);
        this.selectionChangedListener = selectionChangedListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any gender other than FEMALE gets the male layout, and a null gender throws
        // NullPointerException. With attachToRoot true, inflate returns this view itself, so the
        // binding targets this view.
        View view = inflater.inflate(gender.equals(Gender.FEMALE) ? R.layout.view_female_body_parts : R.layout.view_male_body_parts, this, true);
        unbinder = ButterKnife.bind(view);

        if (bodyParts != null) {
            for (ToggleButton tb : bodyParts) {
                tb.setOnCheckedChangeListener(getOnCheckedChangeListener());
            }
        }
    }


    public Map<Integer, String> getSelectedBodyParts() {
        Map<Integer, String> keyValues = new HashMap<>();
        if (bodyParts != null) {
            for (ToggleButton tb : bodyParts) {
                if (tb.isChecked()) {
                    // Each tag must be a String holding an integer, or this line throws. For
                    // example, tag "3" with text "Arms" gives the entry 3 -> "Arms". If two
                    // buttons share a tag, only the later one is kept.
                    keyValues.put(Integer.valueOf((String) tb.getTag()), tb.getText().toString());
                }
            }
        }
        return keyValues;
    }

    private CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return (buttonView, isChecked) -> selectionChangedListener.bodyPartsSelectionChanged();
    }

    public void selectBodyParts(Map<Integer, String> selectedParts) {
        // Only checks buttons and never unchecks them: buttons already checked but absent from the
        // map stay checked, and a null or empty map changes nothing. Each setChecked(true) on an
        // unchecked button fires the selection listener.
        if (selectedParts != null && bodyParts != null && !selectedParts.isEmpty()) {
            for (ToggleButton tb : bodyParts) {
                if (selectedParts.containsKey(tb.getTag())) {
                    tb.setChecked(true);
                } else {
                    // tags are numeric strings, while the map keys are integers
                    for (Integer key : selectedParts.keySet()) {
                        // Key 3 becomes "3" and matches a button tagged "3".
                        if (String.valueOf(key).equals(tb.getTag())) {
                            tb.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    public interface SelectionChangedListener {
        void bodyPartsSelectionChanged();
    }
}
