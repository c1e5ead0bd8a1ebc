/*
 * Shows a paged list in a RecyclerView, loading pages through a provider and reloading from the
 * top whenever the filter changes. The instance is retained, so the provider, data list and
 * adapter are built once and outlive view re-creation. Listeners on the provider switch the screen
 * between content, network error, empty result, server error and re-login, and each clears the
 * adapter's loading flag. An endless scroll listener asks for the next page near the end of the
 * list. Subclasses supply the provider, row adapter and empty-state texts and image, while the
 * activity's controller registers the fragment and builds filter copies.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.components.provider.DataProviderWithFilter;
import de.beltelio.app.beltelio.ui.base.EndlessScrollListener;
import de.beltelio.app.beltelio.ui.base.EndlessScrollingAdapter;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;
import de.beltelio.app.beltelio.util.Memory;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragment<ACTIVITY extends ListActivity<FILTER, DATA>, DATA, FILTER extends DataProvider<DATA, ?>, PROVIDER extends DataProviderWithFilter<DATA, FILTER, ?>> extends NetworkCallFragment<ACTIVITY> {

  protected List<DATA> data;
  protected EndlessScrollingAdapter adapter;
  protected PROVIDER provider;
  protected FILTER filter;
  private EndlessScrollListener endlessScrollListener;
  private boolean providerWasCancelled = false;

  @BindView(R.id.list)
  RecyclerView recyclerView;

  @Override
  @LayoutRes
  protected int getViewLayoutId() {
    return R.layout.fragment_recycler_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the fields below across rotation, which is why each one is only
    // created when still null.
    setRetainInstance(true);

    if (provider == null) {
      provider = createProvider();
    }

    if (data == null) {
      data = new ArrayList<>();
    }

    loadDataAndRefresh();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getController().registerListFragment(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setDarkText();
    refreshRecyclerView();
  }

  private void refreshRecyclerView() {
    // Called from onCreate before any view exists, so this does nothing until recyclerView is
    // bound; after rotation it reattaches the retained adapter to the new list.
    if (adapter != null && recyclerView != null) {
      recyclerView.setItemViewCacheSize(Memory.getRecyclerCacheSize());
      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(endlessScrollListener);
      recyclerView.setLayoutManager(createLayoutManager());
      recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
  }

  protected void loadDataAndRefresh() {
    createAdapterAndRefresh();
  }

  protected void createAdapterAndRefresh() {
    // Because the adapter survives rotation, listeners and the first load are set up only once per
    // fragment instance.
    if (adapter == null) {
      // Initialize the adapter and fetch the data
      adapter = new EndlessScrollingAdapter(createAdapter(), filter);

      // Earlier listeners on the provider are dropped first, so each event reaches only this set
      // of callbacks.
      provider.clearAllListeners();
      provider.addOnFailureListener(errorDto -> {
        displayNetworkError();
        if (adapter != null) {
          adapter.setLoading(false);
        }
      });

      // The lambda's data parameter shadows the field, so the new page is appended through
      // this.data after the header row is added.
      provider.addOnNewDataListener((loadDirectionEnum, data) -> {
        displayContent();
        if (null != adapter) {
          adapter.addHeaderRow();
        }
        this.data.addAll(data);

        if (adapter != null) {
          adapter.setLoading(false);
        }
      });

      provider.addOnEmptyResultListener(() -> {
        displayError(getNoResultsTitle(), getNoResultsMessage(), getNoResultsImage(), false);
        if (adapter != null) {
          adapter.setLoading(false);
        }
      });

      provider.addOnServerFailureListener(() -> {
        // The server error is shown only while the fragment is attached; the loading flag is
        // cleared either way.
        if (isAdded()) {
          displayServerError();
        }
        if (adapter != null) {
          adapter.setLoading(false);
        }
      });

      provider.addOnEndListener(() -> {
        if (adapter != null) {
          adapter.setLoading(false);
        }
      });

      provider.addOnUnauthorizedListener(() -> {
        if (getController() != null && isAdded()) {
          getController().askForReLogin();
        }
      });

      // The loading indicator is turned on only when more data exists and loadNext reports that it
      // actually started a call.
      endlessScrollListener = new EndlessScrollListener(2) {
        @Override
        protected void onNearToEnd() {
          if (provider.isMoreDataAvailable()) {
            if (provider.loadNext()) {
              if (adapter != null) {
                adapter.setLoading(true);
              }
            }
          }
        }
      };

      // this check is required as the provider could already have the data, if we come back from orientation change
      if (data.isEmpty()) {
        onFilterChanged(filter);
      }
    }

    refreshRecyclerView();
  }

  protected RecyclerView.LayoutManager createLayoutManager(){
    return new LinearLayoutManager(getContext());
  }

  /**
   * The adapter and scroll listener are detached from the dying view so the retained ones can be
   * attached to the next view.
   */
  @Override
  public void onDestroyView() {
    recyclerView.setAdapter(null);
    recyclerView.removeOnScrollListener(endlessScrollListener);
    recyclerView.setLayoutManager(null);

    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    getController().unregisterListFragment(this);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (provider != null) {
      // cancel reports whether a running load was stopped; that result decides whether onResume
      // restarts loading.
      providerWasCancelled = provider.cancel();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (provider != null) {
      if (providerWasCancelled) {
        providerWasCancelled = false;
        // Restarts the load stopped in onPause; the flag is reset first so a later resume does not
        // load twice.
        provider.loadNext();
      }
    }
  }

  public void onFilterChanged(FILTER filter) {
    // apply new filter; if old filter is already loading -> do nothing.
    if ((provider != null && provider.getCurrentCall() != null)
        || this.filter != null && this.filter.getCurrentCall() != null) {
      return;
    }

    if (filter != null) {
      // The filter is rebuilt by the controller from the incoming filter's data sources; a null
      // filter clears filtering.
      this.filter = getController().createFilter(filter.getDataSources());
    } else {
      this.filter = null;
    }

    if (recyclerView != null) {
      recyclerView.scrollToPosition(0);
    }

    if (provider != null) {
      provider.applyFilter(this.filter);

      // Old rows are cleared only once the new load has started; if loadNext returns false the
      // previous list stays visible.
      if (provider.loadNext()) {
        displayNetworkProgress(getNetworkLoadingText());

        data.clear();

        adapter.setIsFiltered(this.filter);

        adapter.notifyDataSetChanged();

        // Resetting the scroll listener lets paging start again from the first page of the new
        // result.
        endlessScrollListener.reset();
      }
    }
  }

  @Override
  public void onRetryClick() {
    // Retry reapplies the current filter, which only reloads if no call is still running.
    onFilterChanged(filter);
    super.onRetryClick();
  }

  public void stopScroll() {
    if (recyclerView != null) {
      recyclerView.stopScroll();
    }
  }

  @StringRes
  protected abstract int getNetworkLoadingText();

  protected abstract ListAdapter createAdapter();

  protected abstract PROVIDER createProvider();

  protected abstract String getNoResultsTitle();

  protected abstract String getNoResultsMessage();

  protected abstract int getNoResultsImage();

}
