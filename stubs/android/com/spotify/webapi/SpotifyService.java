// Stand-in for the Spotify web API client (com.spotify.webapi), which no registry serves: only the
// members that the older screens call. It reaches no server: every call fails as when offline.
package com.spotify.webapi;

import java.io.IOException;
import java.util.Map;

import beltelio.spotify.Pager;
import beltelio.spotify.Playlist;
import beltelio.spotify.PlaylistSimple;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpotifyService {

    public Call<Pager<PlaylistSimple>> getMyPlaylists(Map<String, Object> options) {
        return new NotConnectedCall<>();
    }

    public Call<Playlist> getPlaylist(String userId, String playlistId) {
        return new NotConnectedCall<>();
    }

    /** A call that fails without a request being made. */
    private static class NotConnectedCall<T> implements Call<T> {
        private boolean executed;
        private boolean canceled;

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException("Spotify web API not connected");
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            callback.onFailure(this, new IOException("Spotify web API not connected"));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new NotConnectedCall<>();
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.spotify.com/v1/").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
