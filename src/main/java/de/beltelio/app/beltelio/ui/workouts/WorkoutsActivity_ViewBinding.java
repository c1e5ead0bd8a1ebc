/*
 * Binds WorkoutsActivity's views and one dimension from the layout. It looks up the tab strip and
 * the start-program button, routes button clicks to onStartProgramButton through a debouncing
 * listener, and reads the overlap dimension in pixels. The parent binding runs first. unbind
 * clears these references and the listener, then unbinds the parent, and it throws if called a
 * second time.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.list.ListActivity_ViewBinding;

public class WorkoutsActivity_ViewBinding extends ListActivity_ViewBinding
{
    private WorkoutsActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View startProgramButtonView;

    @UiThread
    public WorkoutsActivity_ViewBinding(WorkoutsActivity target)
    {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkoutsActivity_ViewBinding(final WorkoutsActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // Throws with the given description if the view is missing, and castView throws if it has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.button_start_program, "field 'startProgramButton' and method 'onStartProgramButton'");
        target.startProgramButton = Utils.castView(view, R.id.button_start_program, "field 'startProgramButton'", FloatingActionButton.class);
        startProgramButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onStartProgramButton();
            }
        });
        Resources res = source.getContext().getResources();
        target.maxTabTranslationY = res.getDimensionPixelSize(R.dimen.overlap_toolbar_two_rows);
    }

    @Override
    public void unbind()
    {
        WorkoutsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second call reaches the exception above.
        this.target = null;

        target.tabs = null;
        target.startProgramButton = null;

        startProgramButtonView.setOnClickListener(null);
        startProgramButtonView = null;

        super.unbind();
    }
}
