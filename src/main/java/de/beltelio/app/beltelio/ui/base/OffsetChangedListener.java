/*
 * Shows a title on a collapsing toolbar only once the app bar is nearly collapsed, and clears it
 * while the bar is expanded. The title is the fixed string given or, with the ActionBar
 * constructor, the action bar's title read when the bar collapses. An optional ScrollVisitor gets
 * true when the title appears and false on every expanded event.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;

public class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private final CollapsingToolbarLayout collapsingToolbar;
    private final String title;
    private final ScrollVisitor scrollVisitor;
    private boolean isTitleShowing = false;
    /**
     * Measured on the first offset event; -1 means not yet measured, and later height changes are
     * never picked up.
     */
    private int scrollRange = -1;
    private ActionBar actionBar;

    public OffsetChangedListener(CollapsingToolbarLayout collapsingToolbar, final String title) {
        this(collapsingToolbar, title, null);
    }

    public OffsetChangedListener(CollapsingToolbarLayout collapsingToolbar, final String title, ScrollVisitor scrollVisitor) {
        this.collapsingToolbar = collapsingToolbar;
        this.title = title;
        this.scrollVisitor = scrollVisitor;
    }

    public OffsetChangedListener(CollapsingToolbarLayout collapsingToolbar, final ActionBar actionBar) {
        this(collapsingToolbar, null, null);
        this.actionBar = actionBar;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset is 0 when expanded and -scrollRange when fully collapsed. Example: range
        // 400, offset -350 leaves 50 pixels, so the title shows; offset -250 leaves 150, so it is
        // cleared.
        if (scrollRange + verticalOffset > 100) {
            // Runs on every expanded event, not only on change, so the visitor can receive
            // repeated false calls.
            collapsingToolbar.setTitle("");
            isTitleShowing = false;
            if (scrollVisitor != null) {
                scrollVisitor.visit(false);
            }
        } else if (!isTitleShowing) {
            if (title == null && actionBar != null) {
                collapsingToolbar.setTitle(actionBar.getTitle());
            } else {
                collapsingToolbar.setTitle(title);
            }
            isTitleShowing = true;
            if (scrollVisitor != null) {
                scrollVisitor.visit(true);
            }
        }
    }
}
