// Stand-in for blankj utilcode's IntentUtils: launch and share intents.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** The launcher intent of the package, or null if it has none. */
    public static Intent getLaunchAppIntent(String pkgName) {
        if (pkgName == null) return null;
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) return null;
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A chooser to send the image file to another app. */
    public static Intent getShareImageIntent(String imagePath) {
        return imagePath == null ? null : getShareImageIntent(new File(imagePath));
    }

    public static Intent getShareImageIntent(File image) {
        if (image == null) return null;
        Uri uri = UriUtils.file2Uri(image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
