// Stand-in for Jieli's FileBrowseManager. No Jieli device is attached, so nothing is browsed: it keeps
// the observers, and the folder being read is always the nameless root.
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
        f.setName("");
        return f;
    }
}
