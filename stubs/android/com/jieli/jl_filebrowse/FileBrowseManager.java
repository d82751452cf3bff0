// Stand-in for Jieli's FileBrowseManager. It keeps the observers and plays the watch's storage card: one
// card, always online, with the files the e-book transfer (DeviceFileManager) stores in its folders.
// Browsing a folder reports all its files at once; until a folder is browsed the folder being read is the
// nameless root.
package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.FileObserver;

import java.util.ArrayList;
import java.util.List;

public final class FileBrowseManager {
    private static FileBrowseManager sInstance;
    private final List<FileObserver> mObservers = new ArrayList<>();

    private FileBrowseManager() {
    }

    public static synchronized FileBrowseManager getInstance() {
        if (sInstance == null) sInstance = new FileBrowseManager();
        return sInstance;
    }

    public synchronized void addFileObserver(FileObserver observer) {
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    public synchronized void removeFileObserver(FileObserver observer) {
        mObservers.remove(observer);
    }

    /** The folder being read on the device: the nameless root. */
    public synchronized FileStruct getCurrentReadFile(SDCardBean sdCardBean) {
        FileStruct f = new FileStruct();
        f.setName(mCurrentFolder);
        return f;
    }

    private final SDCardBean mCard = new SDCardBean();
    private final java.util.Map<String, java.util.LinkedHashMap<String, byte[]>> mFolders = new java.util.HashMap<>();
    private String mCurrentFolder = "";

    /** The watch's storage cards that are online: its one card. */
    public synchronized List<SDCardBean> getOnlineDev() {
        mCard.setOnline(true);
        List<SDCardBean> list = new ArrayList<>();
        list.add(mCard);
        return list;
    }

    /** Opens [folder] on [sdCardBean] and reports its files to the observers, then the end of the read. */
    public void appenBrowse(FileStruct folder, SDCardBean sdCardBean) {
        List<FileStruct> files = new ArrayList<>();
        List<FileObserver> observers;
        synchronized (this) {
            mCurrentFolder = folder.getName();
            java.util.LinkedHashMap<String, byte[]> stored = mFolders.get(mCurrentFolder);
            if (stored != null) {
                for (String name : stored.keySet()) {
                    FileStruct f = new FileStruct();
                    f.setName(name);
                    files.add(f);
                }
            }
            observers = new ArrayList<>(mObservers);
        }
        for (FileObserver o : observers) o.onFileReadStart();
        for (FileObserver o : observers) o.onFileReceiver(new ArrayList<>(files));
        for (FileObserver o : observers) o.onFileReadStop(true);
    }

    /** The next page of the folder being read: every file was reported at once, so the read ends. */
    public void loadMore(SDCardBean sdCardBean) {
        List<FileObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (FileObserver o : observers) o.onFileReadStop(true);
    }

    /** Deletes [files] from the folder being read; false when one of them is not there. */
    public synchronized boolean deleteFile(SDCardBean sdCardBean, List<FileStruct> files) {
        java.util.LinkedHashMap<String, byte[]> stored = mFolders.get(mCurrentFolder);
        boolean all = true;
        for (FileStruct f : files) all &= stored != null && stored.remove(f.getName()) != null;
        return all;
    }

    /** Stand-in only: what a transfer wrote to [folder] as [name] on the card. */
    public synchronized void storeFile(String folder, String name, byte[] data) {
        mFolders.computeIfAbsent(folder, k -> new java.util.LinkedHashMap<>()).put(name, data);
    }

    /** Stand-in only: the bytes of [name] in [folder] on the card, or null. */
    public synchronized byte[] getStoredFile(String folder, String name) {
        java.util.LinkedHashMap<String, byte[]> stored = mFolders.get(folder);
        return stored == null ? null : stored.get(name);
    }
}
