/*
 * Opens a popup screen for a BaseFragment subclass. The static builders put the fragment's class
 * and its argument bundle into an intent. onCreate reads them back and shows them wrapped in a
 * PopupLoaderFragment inside the fragment container layout.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;

public class PopupLoaderActivity extends BaseMobileActivity {

    public static final String ARG_FRAGMENT_CLASS = "arg_fragment_class";
    public static final String ARG_FRAGMENT_ARGS = "arg_fragment_args";
    public static final String ARG_FRAGMENT = "arg_fragment";

    public static Intent newPopupIntent(final Class<? extends BaseFragment> fragmentClass) {
        // An empty bundle is passed so the child receives non-null arguments.
        return newPopupIntent(fragmentClass, new Bundle());
    }

    public static Intent newPopupIntent(final Class<? extends BaseFragment> fragmentClass,
                                        final Bundle args) {
        Intent intent = newIntent();
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        return intent;
    }

    public static Intent newPopupIntent(BaseFragment fragment) {
        Intent intent = newIntent();
        intent.putExtra(ARG_FRAGMENT_CLASS, fragment.getClass());
        // Only the class and arguments travel, not the instance; a fragment with no arguments set
        // yields null args.
        intent.putExtra(ARG_FRAGMENT_ARGS, fragment.getArguments());
        return intent;
    }

    private static Intent newIntent() {
        return newIntent(PopupLoaderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The unchecked cast relies on the extra having been set by one of the builders; a Class
        // is Serializable, so it can be carried as an extra.
        showFragment(PopupLoaderFragment.newInstance(
                (Class<? extends BaseFragment>) getIntent().getSerializableExtra(ARG_FRAGMENT_CLASS),
                getIntent().getBundleExtra(ARG_FRAGMENT_ARGS)),
                     false);
    }
}
