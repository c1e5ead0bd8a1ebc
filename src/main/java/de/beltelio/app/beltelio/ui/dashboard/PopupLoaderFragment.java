/*
 * Hosts another fragment inside a popup layout. It receives the child's class and arguments,
 * creates the child once and places it in its container through the child fragment manager.
 * Because the instance is retained across configuration changes, the same child object is kept. It
 * exposes its title, filter color and images so callers can style the popup, and its close image
 * finishes the hosting activity.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

public class PopupLoaderFragment extends NetworkCallFragment<PopupLoaderActivity> {

    @BindView(R.id.img_background) ImageView imgBackground;
    @BindView(R.id.img_gradient) ImageView imgGradient;
    @BindView(R.id.view_filter) View viewFilter;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.fragment_container) ViewGroup container;

    private Bundle fragmentArgs;
    private BaseFragment childFragment = null;

    public PopupLoaderFragment() {
    }

    /**
     * Arguments reuse the activity's extra keys, and the bundle is sized for its two entries.
     */
    public static PopupLoaderFragment newInstance(Class<? extends BaseFragment> fragmentClass, Bundle args) {
        PopupLoaderFragment f = PopupLoaderFragment.newInstance();
        Bundle b = new Bundle(2);

        b.putSerializable(PopupLoaderActivity.ARG_FRAGMENT_CLASS, fragmentClass);
        b.putBundle(PopupLoaderActivity.ARG_FRAGMENT_ARGS, args);

        f.setArguments(b);
        return f;
    }

    private static PopupLoaderFragment newInstance() {
        return new PopupLoaderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it childFragment and fragmentArgs, across activity
        // recreation.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read on every view creation, so the child is re-added each time the view is rebuilt.
        Class<? extends BaseFragment> fragmentClass =
                (Class<? extends BaseFragment>) getArguments().getSerializable(PopupLoaderActivity.ARG_FRAGMENT_CLASS);
        fragmentArgs = getArguments().getBundle(PopupLoaderActivity.ARG_FRAGMENT_ARGS);
        BaseFragment fragment = getSavedFragment(fragmentClass);
        fragment.setArguments(fragmentArgs);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever the container already holds, so a rebuilt view does not stack
        // two children.
        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }

    public void setBackgroundColor(int backgroundColor) {
        viewFilter.setBackgroundColor(backgroundColor);
    }

    public void setPopupTitle(String title) {
        txtTitle.setText(title);
    }

    public ImageView getImgBackground() {
        return imgBackground;
    }

    public ImageView getImgGradient() {
        return imgGradient;
    }

    public Bundle getFragmentArgs() {
        return fragmentArgs;
    }

    public BaseFragment getSavedFragment(Class<? extends BaseFragment> fragmentClass) {
        // Creates the child only on the first call with a non-null class; later calls return the
        // cached instance and ignore the argument. It returns null if no child exists yet and the
        // class is null or cannot be instantiated, e.g. because it lacks a public no-argument
        // constructor.
        if (childFragment == null && fragmentClass != null) {
            try {
                childFragment = fragmentClass.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException ex) {
                ex.printStackTrace();
            }
        }
        return childFragment;
    }

    @OnClick(R.id.img_close)
    void onCloseClicked() {
        // getController is typed as PopupLoaderActivity, so this closes the whole popup screen.
        getController().finish();
    }

    @Override
    public boolean clearGlide() {
        return true;
    }

    @LayoutRes
    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_popup_loader;
    }

}
