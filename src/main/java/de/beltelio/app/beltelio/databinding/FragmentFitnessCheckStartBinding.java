/*
 * Wraps the fitness-check start layout and exposes its views as typed, non-null fields. Callers
 * get an instance from inflate, which inflates the layout and passes its root to bind, or from
 * bind directly on a view tree that already exists. bind looks up ten child views by id in a fixed
 * order. If one is missing, it stops there and throws a NullPointerException that names that id.
 * All fields are final and are set once by the private constructor, and the binding holds no other
 * state.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.fitnesscheck.FitnessCheckAnimationView;

import de.beltelio.app.beltelio.R;

public final class FragmentFitnessCheckStartBinding implements ViewBinding {
    /**
     * The exact view given to bind, kept under its FrameLayout type so getRoot can return it
     * without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FitnessCheckAnimationView animationView;

    @NonNull
    public final FrameLayout layoutFirstScreen;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final ConstraintLayout layoutSecondScreen;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final RecyclerView listSteps;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtLastFitnessCheck;

    @NonNull
    public final TextView txtStartExercises;

    /**
     * Private, so the only way to build an instance is through bind's lookups; it stores
     * references and checks nothing itself.
     */
    private FragmentFitnessCheckStartBinding(@NonNull FrameLayout rootView,
            @NonNull FitnessCheckAnimationView animationView,
            @NonNull FrameLayout layoutFirstScreen,
            @NonNull LinearLayout layoutMore,
            @NonNull ConstraintLayout layoutSecondScreen,
            @NonNull LinearLayout layoutTitle,
            @NonNull RecyclerView listSteps,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView txtDescription,
            @NonNull TextView txtLastFitnessCheck,
            @NonNull TextView txtStartExercises) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.layoutFirstScreen = layoutFirstScreen;
        this.layoutMore = layoutMore;
        this.layoutSecondScreen = layoutSecondScreen;
        this.layoutTitle = layoutTitle;
        this.listSteps = listSteps;
        this.scrollView = scrollView;
        this.txtDescription = txtDescription;
        this.txtLastFitnessCheck = txtLastFitnessCheck;
        this.txtStartExercises = txtStartExercises;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout and returns the same view on every call.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so root layout attributes that need a parent are not applied and the
     * result stays detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static FragmentFitnessCheckStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFitnessCheckStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params. Attaching is done
        // separately because inflating with attach true would return parent instead of the layout
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_fitness_check_start, parent, false);
        // attachToParent true requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Lookups search rootView and its descendants. rootView itself must be a FrameLayout, or the
     * final cast throws ClassCastException after every lookup succeeds.
     */
    @NonNull
    public static FragmentFitnessCheckStartBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Order only decides which view is reported: if animationView and listSteps are both
            // absent, the message names animationView, the first one checked.
            id = R.id.animationView;
            FitnessCheckAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.layoutFirstScreen;
            FrameLayout layoutFirstScreen = rootView.findViewById(id);
            if (layoutFirstScreen == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = rootView.findViewById(id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutSecondScreen;
            ConstraintLayout layoutSecondScreen = rootView.findViewById(id);
            if (layoutSecondScreen == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.listSteps;
            RecyclerView listSteps = rootView.findViewById(id);
            if (listSteps == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, so the layout's scroll view
            // must carry the id value defined there.
            id = com.beltelio.common.R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtLastFitnessCheck;
            TextView txtLastFitnessCheck = rootView.findViewById(id);
            if (txtLastFitnessCheck == null) {
                break missingId;
            }

            id = R.id.txtStartExercises;
            TextView txtStartExercises = rootView.findViewById(id);
            if (txtStartExercises == null) {
                break missingId;
            }

            return new FragmentFitnessCheckStartBinding((FrameLayout) rootView, animationView,
                    layoutFirstScreen, layoutMore, layoutSecondScreen, layoutTitle, listSteps,
                    scrollView, txtDescription, txtLastFitnessCheck, txtStartExercises);
        }
        // id still holds the value from the lookup that failed, and getResourceName turns it into
        // a readable name. An id unknown to these resources would raise
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
