/*
 * Lists the video formats the player knows, each with a label, an identifying suffix, an integer
 * type and a MIME content type, plus two HD tests.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

public enum VideoType {

    WEBM("HD", ".webm", 3, "video/webm"),
    HD("HD", ".mp4", 3, "video/mp4"),
    SD_360("360", "_360.mp4", 3, "video/mp4"),
    SD_480("480", "_480.mp4", 3, "video/mp4"),
    DASH(null, "mpd", 0, "application/dash+xml"),;

    private final String name;
    private final String id;
    private final int type;
    private final String contentType;

    VideoType(String name, String id, int type, String contentType) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * True only for the HD constant, so WEBM is not HD here even though its label is also "HD".
     */
    public static boolean isHD(final TypedVideoUri typedVideoUri) {
        return VideoType.HD.equals(typedVideoUri.getVideoType());
    }

    /**
     * Only an exact height of 1080 counts; 720 or 2160 returns false.
     */
    public static boolean isHD(int height) {
        return height == 1080;
    }
}
