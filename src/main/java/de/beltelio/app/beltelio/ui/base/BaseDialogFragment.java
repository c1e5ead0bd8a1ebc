/*
 * Base dialog fragment that either inflates a subclass-chosen layout and binds its annotated views
 * with ButterKnife, or shows a centered placeholder text naming the concrete class. The binding
 * made in onCreateView is released in onDestroyView before the superclass runs. It also gives
 * typed access to the host activity as controller and to the application object.
 */
package de.beltelio.app.beltelio.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltelio.presentation.app.App;

public class BaseDialogFragment<CONTROLLER> extends DialogFragment {

    /**
     * Set only on the layout path of onCreateView and cleared in onDestroyView; the placeholder
     * path leaves it null.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = getViewLayoutId();
        // A layout id of 0, the default from getViewLayoutId, selects the placeholder view.
        if (layoutId != 0) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            final View v = inflater.inflate(layoutId, container, false);
            unbinder = ButterKnife.bind(this, v);
            return v;
        } else {
            final TextView view = new TextView(getContext());
            view.setText("This is an empty fragment. \n\nIt is going to display the content of \n"
                    + getClass().getSimpleName());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(20);
            return view;
        }
    }

    /**
     * Because of erasure the cast is not checked here; a host of the wrong type surfaces as a
     * ClassCastException where the caller uses the result.
     */
    protected CONTROLLER getController() {
        // The hosting activity acts as the controller
        return (CONTROLLER) getActivity();
    }

    public App getApp() {
        // Valid only while attached; when detached, getActivity() returns null and this throws.
        return (App) getActivity().getApplication();
    }

    @Override
    public void onDestroyView() {
        // The null check covers the placeholder path, which never creates a binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @LayoutRes
    protected int getViewLayoutId() {
        return 0;
    }
}
