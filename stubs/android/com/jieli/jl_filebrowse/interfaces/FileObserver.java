// Stand-in for Jieli's FileObserver: what FileBrowseManager reports while browsing the watch's storage.
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    void onSdCardStatusChange(List<SDCardBean> sdCardBeanList);

    void onFileReceiver(List<FileStruct> fileBrowseList);

    void onFileReadStop(boolean isEnd);

    void onFileReadFailed(int reason);

    void OnFlayCallback(boolean isRecord);

    void onFileReadStart();
}
