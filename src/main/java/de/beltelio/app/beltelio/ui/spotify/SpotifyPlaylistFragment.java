/*
 * Shows the user's Spotify playlists below a fixed Beltelio section, loading them page by page
 * from a SpotifyPlaylistProvider built on the activity's Spotify service. onActivityCreated seeds
 * an empty list with two headers and the Beltelio playlist. Each page the provider delivers is
 * appended as playlist rows, an empty result adds one placeholder row, and failures switch to an
 * error view. Scrolling near the end requests the next page while the wrapping adapter's loading
 * state is on, and tapping a clickable row opens that playlist's tracks in the activity.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.music.provider.SpotifyPlaylistProvider;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.EndlessScrollListener;
import de.beltelio.app.beltelio.ui.base.EndlessScrollingAdapter;

import beltelio.spotify.PlaylistSimple;

import java.util.List;

public class SpotifyPlaylistFragment extends BaseSpotifyListFragment {

    @BindDimen(R.dimen.spacing_12)
    int padding;
    private EndlessScrollListener endlessScrollListener;
    private SpotifyPlaylistProvider provider;
    /**
     * A single shared instance, so addEmptyItem can tell whether the placeholder is already in the
     * list.
     */
    private final BasePlaylistItem emptyItem = new BasePlaylistItem(BasePlaylistItem.VT_EMPTY);

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> createAdapter() {
        // The inner adapter works on the same items list this fragment edits, and the wrapper
        // holds the loading state that setLoading toggles.
        SpotifyPlaylistAdapter adapter = new SpotifyPlaylistAdapter(items, this);
        return new EndlessScrollingAdapter<>(adapter);
    }

    private EndlessScrollingAdapter<BaseViewHolder> getAdapter() {
        // The cast holds because createAdapter returns an EndlessScrollingAdapter.
        return (EndlessScrollingAdapter<BaseViewHolder>) adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Five columns on tablet landscape. For example, headers, the Beltelio playlist and the
        // empty item take all 5 spans, so each playlist cell gets 1 span, five per row.
        if (isTabletLandscape()) {
            int columns = 5;
            GridLayoutManager layoutManager = new GridLayoutManager(listItems.getContext(), columns);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    // headers, the Beltelio playlist and the empty item take the full row
                    switch (viewType) {
                        case BasePlaylistItem.VT_HEADER:
                        case BasePlaylistItem.VT_ITEM_BELTELIO_LAND:
                        case BasePlaylistItem.VT_EMPTY:
                            return 5;
                        default:
                            return 1;
                    }
                }
            });
            return layoutManager;
        } else {
            // Phones and tablets in portrait get a single-column list.
            return new LinearLayoutManager(getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built only once. It needs the controller's SpotifyManager, so the fragment must already
        // be attached to SpotifyPlaylistActivity.
        if (provider == null) {
            provider = createProvider();
        }

        addListeners();

        // Requests the first page; the only other call to loadNext is in endlessScrollListener.
        provider.loadNext();
    }

    @Override
    protected int getViewLayoutId() {
        return isTabletLandscape() ? R.layout.fragment_spotify_playlist : R.layout.fragment_recycler_list_no_padding;
    }

    private void addListeners() {
        // Earlier listeners are cleared first so that each event is handled once, even if
        // addListeners runs again.
        provider.clearAllListeners();

        provider.addOnNewDataListener((pagingDirection, dataContent) -> {
            displayContent();
            populateWithNewData(dataContent);
            setLoading(false);
        });
        provider.addOnFailureListener(errorDto -> {
            displayNetworkError();
            setLoading(false);
        });
        provider.addOnEmptyResultListener(() -> {
            addEmptyItem();
            setLoading(false);
        });
        provider.addOnEndListener(() -> {
            setLoading(false);
        });
        provider.addOnServerFailureListener(() -> {
            displayServerError();
            setLoading(false);
        });
        // Built here in onCreate, before onViewCreated, because refreshList attaches it to the
        // list.
        endlessScrollListener = new EndlessScrollListener(2) {
            @Override
            protected void onNearToEnd() {
                if (provider.isMoreDataAvailable()) {
                    // Loading is switched on only when loadNext returns true.
                    if (provider.loadNext()) {
                        setLoading(true);
                    }
                }
            }
        };
    }

    private void setLoading(boolean loading) {
        // Provider listeners call this, so the adapter update is posted to the UI thread. It is
        // skipped while no adapter exists, or once the fragment has left its activity.
        if (getController() == null) {
            return;
        }
        getController().runOnUiThread(() -> {
            if (getAdapter() != null) {
                getAdapter().setLoading(loading);
            }
        });
    }

    private SpotifyPlaylistProvider createProvider() {
        return new SpotifyPlaylistProvider(getController().getSpotifyManager().getSpotifyService());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the activity toolbar into playlist mode each time this view is created, then
        // attaches the list and its scroll listener.
        getController().showToolbarPlaylist();
        refreshList();
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        // Adding the listener here and removing it in destroyList keeps it attached to the list
        // only once.
        listItems.addOnScrollListener(endlessScrollListener);
    }

    @Override
    protected void destroyList() {
        super.destroyList();
        listItems.removeOnScrollListener(endlessScrollListener);
    }

    private void populateWithNewData(List<PlaylistSimple> dataContent) {
        // On tablet landscape new rows use the one-span grid cell; otherwise they use the list
        // row.
        int viewType = isTabletLandscape() ? BasePlaylistItem.VT_ITEM_LAND : BasePlaylistItem.VT_ITEM;
        for (PlaylistSimple playlist : dataContent) {
            // New playlists are appended after the headers and the Beltelio entry added by
            // showFirstPlaylist.
            items.add(new PlaylistItem(viewType, getContext(), playlist, false));
        }
    }

    private void addEmptyItem() {
        // Without this check, repeated empty results would add several placeholders.
        if (!items.contains(emptyItem)) {
            items.add(emptyItem);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an empty list is seeded, so rows already present are not replaced.
        if (items == null || items.isEmpty()) {
            showFirstPlaylist();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Clearing the activity's stored playlist first means the choose button returns nothing
        // until setPlaylist is called again. Rows that are not clickable are ignored.
        PlaylistItem item = (PlaylistItem) items.get(position);
        if (item.isClickable()) {
            getController().setPlaylist(null);
            getController().showTrackFragment(item.getUserId(), item.getId());
        }
    }

    public void showFirstPlaylist() {
        if (getController() != null) {
            // This order sets the list layout: the Beltelio header, the Beltelio playlist, then the
            // header for the user's own playlists.
            items.clear();
            items.add(new PlaylistHeader(getContext(), R.string.spotify_beltelio_playlists));
            // On tablet landscape the Beltelio entry uses the full-width type, which
            // getLayoutManager spans across all 5 columns.
            int viewType = isTabletLandscape() ? BasePlaylistItem.VT_ITEM_BELTELIO_LAND : BasePlaylistItem.VT_ITEM;
            items.add(new PlaylistItem(viewType, getContext(), getController().getBeltelioPlaylist(), true));
            items.add(new PlaylistHeader(getContext(), R.string.spotify_my_playlists));
        }
    }

}
