/*
 * Holder for VT_IMAGE rows. It shows a playlist's title and subtitle and loads its image twice:
 * sharp into imgPlaylist, and blurred and center-cropped into imgBackground. Without a URL it
 * falls back to a tinted Spotify icon. An optional choose button forwards to the listener's
 * choosePlaylistClicked.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

public class SpotifyPlaylistImage extends BaseViewHolder<PlaylistItem> {

    private final Context context;
    private final SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.img_playlist)
    ImageView imgPlaylist;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_followers)
    TextView txtFollowers;

    public SpotifyPlaylistImage(ViewGroup parent, SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener) {
        super(parent, R.layout.item_spotify_image);
        // Taken from the parent so that every image load in bindData uses the list's context.
        context = parent.getContext();
        this.listener = listener;
    }

    @Override
    public void bindData(PlaylistItem data, int position) {
        txtTitle.setText(data.getTitle());
        txtFollowers.setText(data.getSubtitle());
        if (data.getImageUrl() != null) {
            Glide.with(context).load(data.getImageUrl()).into(imgPlaylist);
            int sigma = 25;
            float samplingFactor = 2.0F;
            // The same URL is loaded a second time. The blur runs before CenterCrop, in the order
            // the transformations are passed to transforms.
            GlideApp.with(context).load(data.getImageUrl()).transforms(new BlurTransformationFixed(context, sigma, samplingFactor), new CenterCrop()).into(imgBackground);
        } else {
            // Without an image URL only imgPlaylist is set. The background is cleared.
            GlideApp.with(context).clear(imgBackground);
            Draw.loadVector(R.drawable.ic_spotify_icon_green).colorRes(R.color.background_white_10).into(imgPlaylist);
        }
    }

    @Optional
    @OnClick(R.id.btn_choose_playlist)
    void choosePlaylistClicked() {
        listener.choosePlaylistClicked();
    }
}
