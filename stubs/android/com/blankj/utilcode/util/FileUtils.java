// Stand-in for blankj utilcode's FileUtils: plain java.io file operations.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    private static File file(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(file(filePath));
    }

    /** True if the file exists or was created (with its parent folders). False for a folder. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(file(filePath));
    }

    /** Deletes a file, or a folder with all it holds. True if nothing is left (also when it never existed). */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) return false;
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(String filePath) {
        return delete(file(filePath));
    }

    /** File length in bytes, or -1 if it is not a file. */
    public static long getLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static long getLength(String filePath) {
        return getLength(file(filePath));
    }

    /** The direct children of a folder; empty if it is not a folder. */
    public static List<File> listFilesInDir(File dir) {
        List<File> list = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) return list;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) list.add(f);
        }
        return list;
    }

    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDir(file(dirPath));
    }

    /** Asks the media scanner to index the file. */
    @SuppressWarnings("deprecation")
    public static void notifySystemToScan(File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        Utils.getApp().sendBroadcast(intent);
    }
}
