/*
 * Binds the inactive-subscription layout to typed references: two buttons, a title and subtitle,
 * two guidelines and a barrier under a ConstraintLayout root. Both inflate overloads build the
 * tree from R.layout.fragment_inactive_subscription and pass it to bind. bind can also be called
 * on a tree inflated elsewhere. It looks up every required child by id in a fixed order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException that names the
 * missing view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentInactiveSubscriptionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is the same object as layoutMain, because
     * bind reuses the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierButtons;

    @NonNull
    public final Button btnCustomerSupport;

    @NonNull
    public final Button btnIgnore;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so every instance comes from bind, and only after every lookup has returned
     * non-null.
     */
    private FragmentInactiveSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierButtons, @NonNull Button btnCustomerSupport,
            @NonNull Button btnIgnore, @NonNull ConstraintLayout layoutMain,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.barrierButtons = barrierButtons;
        this.btnCustomerSupport = btnCustomerSupport;
        this.btnIgnore = btnIgnore;
        this.layoutMain = layoutMain;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInactiveSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInactiveSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself while
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_inactive_subscription, parent, false);
        // Attaching is done by hand after inflating, so a true attachToParent needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInactiveSubscriptionBinding bind(@NonNull View rootView) {
        // Set to each view's id just before that view is looked up. After a failed lookup it
        // therefore names the first missing view in lookup order.
        int id;
        // Only when all seven lookups succeed does the innermost branch return. Any null falls
        // through to the break and the error below.
        missingId: {
            id = R.id.barrierButtons;
            Barrier barrierButtons = ViewBindings.findChildViewById(rootView, R.id.barrierButtons);
            if (barrierButtons != null) {
                id = R.id.btnCustomerSupport;
                Button btnCustomerSupport = ViewBindings.findChildViewById(rootView, R.id.btnCustomerSupport);
                if (btnCustomerSupport != null) {
                    id = R.id.btnIgnore;
                    Button btnIgnore = ViewBindings.findChildViewById(rootView, R.id.btnIgnore);
                    if (btnIgnore != null) {
                        // layoutMain needs no lookup because the root is cast and reused. The cast
                        // throws ClassCastException if the root is not a ConstraintLayout.
                        ConstraintLayout layoutMain = (ConstraintLayout) rootView;
                        id = R.id.leftGuideline;
                        Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.leftGuideline);
                        if (leftGuideline != null) {
                            id = R.id.rightGuideline;
                            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.rightGuideline);
                            if (rightGuideline != null) {
                                id = R.id.txtSubtitle;
                                TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
                                if (txtSubtitle != null) {
                                    id = R.id.txtTitle;
                                    TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                                    if (txtTitle != null) {
                                        return new FragmentInactiveSubscriptionBinding((ConstraintLayout) rootView, barrierButtons, btnCustomerSupport, btnIgnore, layoutMain, leftGuideline, rightGuideline, txtSubtitle, txtTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if btnIgnore is absent, the checks for barrierButtons and btnCustomerSupport
        // pass and id is left at R.id.btnIgnore. getResourceName then gives its full name ending
        // in "id/btnIgnore", which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
