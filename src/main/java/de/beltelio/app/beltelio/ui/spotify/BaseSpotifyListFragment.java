/*
 * Shared base for Spotify list screens hosted by SpotifyPlaylistActivity. Subclasses supply the
 * layout, the layout manager and the adapter, and fill the protected items list. The adapter is
 * created once in onCreate and, because the instance is retained, it outlives view recreation. The
 * RecyclerView is attached to that adapter each time a view is created and detached in
 * onDestroyView. Shuffle and choose-playlist clicks coming from the adapter are forwarded to the
 * host activity only while one is attached.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.Memory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSpotifyListFragment extends NetworkCallFragment<SpotifyPlaylistActivity> implements SpotifyPlaylistAdapter.SpotifyPlaylistClickListener {

    protected RecyclerView.Adapter<BaseViewHolder> adapter;

    @BindView(R.id.list)
    RecyclerView listItems;

    protected final List<BasePlaylistItem> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the adapter and items across configuration changes, which
        // is why createAdapter runs only while adapter is still null.
        setRetainInstance(true);

        if (adapter == null) {
            adapter = createAdapter();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshList();
    }

    /**
     * Runs for every new view. The cache size comes from Memory, and the subclass is asked for the
     * layout manager again because destroyList cleared the previous one.
     */
    protected void refreshList() {
        listItems.setItemViewCacheSize(Memory.getRecyclerCacheSize());
        listItems.setAdapter(adapter);
        listItems.setLayoutManager(getLayoutManager());
        listItems.setItemAnimator(new DefaultItemAnimator());
    }

    protected void destroyList() {
        // Detaching the retained adapter and layout manager stops them from outliving the
        // destroyed RecyclerView through their references to it.
        listItems.setAdapter(null);
        listItems.setLayoutManager(null);
    }

    @Override
    public void onDestroyView() {
        destroyList();

        super.onDestroyView();
    }

    /**
     * May be called from any thread, since the notify and displayContent calls are posted to the
     * UI thread through the activity. With no activity attached the update is skipped, and the
     * items are shown when refreshList next sets the adapter.
     */
    protected void notifyDataSetChanged() {
        if (getController() != null) {
            getController().runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
                displayContent();
            });
        }
    }

    @Override
    public void onShuffleClicked(boolean shuffle) {
        if (getController() != null) {
            getController().setShuffle(shuffle);
        }
    }

    @Override
    public void choosePlaylistClicked() {
        if (getController() != null) {
            getController().choosePlaylistClicked();
        }
    }

    @LayoutRes
    @Override
    protected abstract int getViewLayoutId();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.Adapter<BaseViewHolder> createAdapter();
}
