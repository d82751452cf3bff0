// Stand-in for Jieli's FileStruct: one entry (file or folder) on the watch's storage.
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "FileStruct{" + mName + "}";
    }
}
