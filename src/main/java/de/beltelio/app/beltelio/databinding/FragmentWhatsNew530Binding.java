/*
 * Binds the fragment_whats_new_530 layout, rooted in a ConstraintLayout, to typed fields. A
 * guideline, an image and two texts are required, while viewEdges and viewPadding are optional and
 * may be null. inflate inflates the layout detached, attaches it if asked, then calls bind. bind
 * resolves the required views in order and throws a NullPointerException naming the first missing
 * id. It reads the optional views without affecting that check.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class FragmentWhatsNew530Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline; bind treats it like any other required view.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    /**
     * Null when the inflated layout lacks this id, so callers must check before use.
     */
    @Nullable
    public final View viewEdges;

    /**
     * Optional in the same way as viewEdges and may be null.
     */
    @Nullable
    public final View viewPadding;

    /**
     * Private; called only from bind with the four required views non-null.
     */
    private FragmentWhatsNew530Binding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView imgView,
            @NonNull TextView txtDescription, @NonNull TextView txtTitle, @Nullable View viewEdges,
            @Nullable View viewPadding) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imgView = imgView;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
        this.viewEdges = viewEdges;
        this.viewPadding = viewPadding;
    }

    /**
     * Returns the ConstraintLayout bind received, narrowed from View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached for the caller to place.
     */
    @NonNull
    public static FragmentWhatsNew530Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWhatsNew530Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the layout root, which bind needs in order to cast
        // it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_whats_new_530, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentWhatsNew530Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Only these four lookups set id and can end the block early.
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imgView;
            ImageView imgView = rootView.findViewById(id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Optional: not present in every layout variant.
            View viewEdges = rootView.findViewById(R.id.viewEdges);

            // Read without touching id or checking for null, so a missing viewPadding simply
            // becomes a null field.
            View viewPadding = rootView.findViewById(R.id.viewPadding);

            // Example: a layout with guideline, imgView, txtDescription and txtTitle but neither
            // optional view still binds, with viewEdges and viewPadding both null.
            return new FragmentWhatsNew530Binding((ConstraintLayout) rootView, guideline, imgView,
                    txtDescription, txtTitle, viewEdges, viewPadding);
        }
        // Reached only through a failed required lookup; id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
