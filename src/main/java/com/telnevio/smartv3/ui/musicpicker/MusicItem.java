/*
 * Holds one song's metadata, from a local file uri or an online url, in public fields that the
 * getters and setters also expose. Identity in equals and hashCode rests on songId alone, while
 * compareTo orders by title, so sorting and deduplicating use different keys.
 */
package com.telnevio.smartv3.ui.musicpicker;

public class MusicItem implements Comparable<MusicItem> {
    public long songId;
    public String title; // 歌曲名
    public String album;
    public int duration;
    public long size;
    public String artist; // 歌手
    public String uri; // Uri for local music, 本地文件的uri
    public String url; // 歌曲在线的Url
    public String coverUrl; //专辑封面
    public int local;
    public int download;
    public boolean selected;
    /**
     * Starts at 0 and no constructor sets it, so it changes only through setPosition or direct
     * field access.
     */
    public int position = 0;

    /**
     * Leaves album, duration, size, uri, download and auth at their defaults, null or 0, and
     * selected false.
     */
    public MusicItem(long songId, String title, String artist, String url, String coverUrl, int local) {
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
        this.local = local;
    }

    /**
     * Sets every descriptive field except uri, download, selected, position and auth; uri is
     * filled only through setUri or the field.
     */
    public MusicItem(long songId, String title, String album, int duration, long size, String artist, String url, String coverUrl, int local) {
        this.songId = songId;
        this.title = title;
        this.album = album;
        this.duration = duration;
        this.size = size;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
        this.local = local;
    }

    public MusicItem() {
        super();
    }

    /**
     * Creates an item carrying only its id, which is enough for equals and hashCode lookups such
     * as list contains or map keys.
     */
    public MusicItem(long songId) {
        this.songId = songId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a MusicItem even with the
        // same songId.
        if (o == null || getClass() != o.getClass()) return false;
        MusicItem xi = (MusicItem) o;
        // Only songId counts: two items with different titles or urls but the same id are equal.
        return songId == xi.songId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; e.g. songId
        // 0x100000001 gives 0x100000000, which casts to 0.
        return (int) (songId ^ (songId >>> 32));
    }



    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String auth;

    /**
     * Orders by title with String.compareTo, which is case-sensitive. An item with a null title
     * sorts before one with a title, and two null titles compare as 0.
     */
    @Override
    public int compareTo(MusicItem o) {
        if (title != null && o.title != null) {
            // Compares UTF-16 code units, so "Zebra" sorts before "apple" because 'Z' (90) is less
            // than 'a' (97).
            return title.compareTo(o.title);
        } else {
            return title == null ? (o.title == null ? 0 : -1) : 1;
        }
    }
}
