/*
 * Carries one track's metadata, copied from a MusicItem, so it can be passed between Android
 * components as a Parcelable. The MusicItem constructor copies thirteen fields, and writeToParcel
 * and the Parcel constructor write and read those same thirteen fields in identical order. The
 * selected flag is neither copied from MusicItem nor written to the Parcel, so every new or
 * unparcelled instance starts with selected false until setSelected is called.
 */
package com.telnevio.smartv3.ui.musicpicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicResult implements Parcelable {
    public long musicId;
    public String title;
    public String album;
    public int duration;
    public long size;
    public String artist;
    public String url;
    public String coverUrl;
    public int local;
    public int download;
    public String auth;
    public boolean selected;
    public int position = 0;
    public String uri;

    /**
     * Maps getSongId to musicId and each other getter to the field of the same name; selected
     * keeps its default false.
     */
    public MusicResult(MusicItem music) {
        musicId = music.getSongId();
        title = music.getTitle();
        album = music.getAlbum();
        duration = music.getDuration();
        size = music.getSize();
        artist = music.getArtist();
        url = music.getUrl();
        coverUrl = music.getCoverUrl();
        local = music.getLocal();
        download = music.getDownload();
        auth = music.getAuth();
        position = music.getPosition();
        uri = music.getUri();
    }

    public String getAlbum() {
        return this.album;
    }

    public void setSize(long param) {
        this.size = param;
    }

    public void setUri(String param) {
        this.uri = param;
    }

    public void setUrl(String param) {
        this.url = param;
    }

    public void setLocal(int param) {
        this.local = param;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public long getSize() {
        return this.size;
    }

    public void setTitle(String param) {
        this.title = param;
    }

    public void setPosition(int param) {
        this.position = param;
    }

    public int getDownload() {
        return this.download;
    }

    public String getAuth() {
        return this.auth;
    }

    public long getMusicId() {
        return this.musicId;
    }

    public void setAuth(String param) {
        this.auth = param;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getUrl() {
        return this.url;
    }

    public int getLocal() {
        return this.local;
    }

    public void setCoverUrl(String param) {
        this.coverUrl = param;
    }

    public void setDownload(int param) {
        this.download = param;
    }

    public String getArtist() {
        return this.artist;
    }

    public int getPosition() {
        return this.position;
    }

    public String getUri() {
        return this.uri;
    }

    public void setMusicId(long param) {
        this.musicId = param;
    }

    public void setArtist(String param) {
        this.artist = param;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAlbum(String param) {
        this.album = param;
    }

    public void setSelected(boolean param) {
        this.selected = param;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int param) {
        this.duration = param;
    }

    /**
     * The flags argument i is not used; every field is written the same way whatever the flags
     * are.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A Parcel stores values without names, so this write order must match the reads in the
        // Parcel constructor exactly. Adding, removing or reordering one write without the same
        // change there shifts every later value, for example an int read where a String was
        // written.
        parcel.writeLong(musicId);
        parcel.writeString(title);
        parcel.writeString(album);
        parcel.writeInt(duration);
        parcel.writeLong(size);
        parcel.writeString(artist);
        parcel.writeString(url);
        parcel.writeString(coverUrl);
        parcel.writeInt(local);
        parcel.writeInt(download);
        parcel.writeString(auth);
        parcel.writeInt(position);
        parcel.writeString(uri);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Reads the values in the same order that writeToParcel wrote them.
     */
    public MusicResult(Parcel param) {
        musicId = param.readLong();
        title = param.readString();
        album = param.readString();
        duration = param.readInt();
        size = param.readLong();
        artist = param.readString();
        url = param.readString();
        coverUrl = param.readString();
        local = param.readInt();
        download = param.readInt();
        auth = param.readString();
        position = param.readInt();
        uri = param.readString();
    }

    /**
     * Android finds this creator through the public static CREATOR field when it rebuilds
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<MusicResult> CREATOR =
            new Parcelable.Creator<MusicResult>() {
                @Override
                public MusicResult createFromParcel(Parcel parcel) {
                    return new MusicResult(parcel);
                }

                @Override
                public MusicResult[] newArray(int param) {
                    // Returns an array of the requested length with every slot null, which the
                    // caller then fills.
                    return new MusicResult[param];
                }
            };
}
