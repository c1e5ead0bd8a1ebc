/*
 * Keeps a toolbar search's open state and query alive across menu item instances and forwards
 * searches to a SearchCallback. The collapsed item carries openListener. On expand it switches to
 * closeListener, whose collapse clears the query, notifies clearSearch and switches back. swap
 * moves all listeners to a new menu item and re-expands it with the saved query if the search was
 * open.
 */
package de.beltelio.app.beltelio.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import de.beltelio.app.beltelio.R;

public class SearchManager {

    public interface SearchCallback {
        void doSearch(String query);

        void clearSearch();
    }
    /**
     * isOpen and query survive swap calls; getQuery reports the query only while the search is
     * open.
     */
    private boolean isOpen = false;
    private String query;
    private MenuItem searchItem;
    private SearchView searchView;
    private final SearchView.OnQueryTextListener queryListener;
    private final android.view.MenuItem.OnActionExpandListener closeListener;
    private android.view.MenuItem.OnActionExpandListener openListener;
    private final SearchCallback callback;

    public SearchManager(SearchCallback searchCallback) {

        callback = searchCallback;
        queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SearchManager.this.query = query;
                callback.doSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text is not stored, so clearing the field keeps the last non-empty query.
                // Typing never calls doSearch; only a submit does.
                if (!newText.isEmpty()) {
                    SearchManager.this.query = newText;
                }
                return true;
            }
        };

        closeListener = new android.view.MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(android.view.MenuItem item) {
                // This is never executed since openlistener sets up the expand
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(android.view.MenuItem item) {
                query = null;
                isOpen = false;
                callback.clearSearch();
                // Reinstalls openListener so that the next expand is tracked again.
                searchItem.setOnActionExpandListener(openListener);
                return true;
            }
        };

        openListener = new android.view.MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(android.view.MenuItem item) {
                // From now on a collapse goes through closeListener and clears the search.
                searchItem.setOnActionExpandListener(closeListener);
                isOpen = true;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(android.view.MenuItem item) {
                return true;
            }
        };
    }

    public void setQuery(String query) {
        this.query = query;
        // A non-null query marks the search as open, so the next swap expands the item and
        // restores this text.
        isOpen = (this.query != null);
    }

    public String getQuery() {
        return isOpen ? query : null;
    }

    public void swap(MenuItem item) {
        // Detaches both listeners from the previous item so it no longer changes this manager's
        // state.
        if (searchItem != null) {
            searchItem.setOnActionExpandListener(null);
            searchView.setOnQueryTextListener(null);
        }
        searchItem = item;
        // A null item only drops the view references; isOpen and query are kept for the next item.
        if (item == null) {
            searchItem = null;
            searchView = null;
        } else {
            searchView = (SearchView) item.getActionView();
            setHintOnSearchView();
            if (isOpen) {
                // restore the open search with its query, keyboard hidden
                final SearchView shownView = searchView;
                // The view is captured in a local so the delayed hide still targets this view even
                // if a later swap replaces searchView.
                shownView.postDelayed(() -> SoftKeyboard.hide(shownView), 50);
                // The item is expanded and its text restored before closeListener and
                // queryListener are attached. This restore therefore never goes through
                // openListener or doSearch.
                item.expandActionView();
                // false means no submit, so doSearch is not called again.
                searchView.setQuery(query, false);
                item.setOnActionExpandListener(closeListener);
            } else {
                item.setOnActionExpandListener(openListener);
            }
            searchView.setOnQueryTextListener(queryListener);
        }
    }

    private void setHintOnSearchView() {
        // Set the searchView hint text and its color
        Resources resources = searchView.getResources();
        searchView.setQueryHint(resources.getString(R.string.search));
        // The hint colour is applied only if the view found under search_src_text is an EditText.
        View editText = searchView.findViewById(R.id.search_src_text);

        if (editText instanceof EditText) {
            ((EditText) editText).setHintTextColor(
                    ContextCompat.getColor(searchView.getContext(), R.color.primaryText));
        }
    }

    // switch to the open listener first so collapsing doesn't clear the search
    public void closeWithoutClear() {
        if (searchItem != null) {
            searchItem.setOnActionExpandListener(openListener);
            // isOpen is cleared before collapsing. openListener's collapse does nothing, so the
            // query is kept, although getQuery returns null until setQuery reopens the search.
            isOpen = false;
            searchItem.collapseActionView();
        }
    }
}
