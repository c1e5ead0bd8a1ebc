/*
 * Carries a playlist summary through Android Parcels. The Parcel constructor reads the fields back
 * in the same order that writeToParcel wrote them. owner and tracks travel through Java
 * serialization, and images travel as a list of serializable Image objects. The Playlist
 * constructor reduces a full playlist to this shape and keeps only its track total.
 */
package beltelio.spotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A playlist in a playlist list: its tracks only as a count. Screens hand it on in a Bundle. */
public class PlaylistSimple implements Parcelable {
    public String id;
    public String name;
    public String uri;
    public UserPublic owner;
    public List<Image> images;
    public PlaylistTracksInformation tracks;

    public PlaylistSimple() {
    }

    /**
     * owner and images are the very objects of the source playlist, so a change to either shows in
     * both.
     */
    public PlaylistSimple(Playlist playlist) {
        id = playlist.id;
        name = playlist.name;
        uri = playlist.uri;
        owner = playlist.owner;
        images = playlist.images;
        tracks = new PlaylistTracksInformation();
        // A playlist without a track pager gets a total of 0 instead of a null tracks object.
        tracks.total = playlist.tracks == null ? 0 : playlist.tracks.total;
    }

    /**
     * Reads must stay in the same order and of the same kinds as the writes in writeToParcel,
     * because a mismatch shifts every later field.
     */
    protected PlaylistSimple(Parcel in) {
        id = in.readString();
        name = in.readString();
        uri = in.readString();
        owner = (UserPublic) in.readSerializable();
        // A null images list that was written out comes back empty, not null, because readList
        // adds nothing for it.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        tracks = (PlaylistTracksInformation) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(uri);
        dest.writeSerializable(owner);
        dest.writeList(images);
        dest.writeSerializable(tracks);
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<PlaylistSimple> CREATOR = new Creator<PlaylistSimple>() {
        @Override
        public PlaylistSimple createFromParcel(Parcel source) {
            return new PlaylistSimple(source);
        }

        @Override
        public PlaylistSimple[] newArray(int size) {
            return new PlaylistSimple[size];
        }
    };
}
