/*
 * Resolver that takes skins from the app's bundled assets. resolveSkinName copies the named file
 * out of the assets "skins" folder into the skin directory and returns that path. The inherited
 * loadSkin then loads the skin from the path. It reports type 0 and gives null for resource names.
 */
package bodyfat.skin;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skinfiles.SkinFileUtils;

public class AssetSkinResolver extends SkinResolverBase {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getResourceName(Context context, String skinFileName, int resourceId) {
        return null;
    }

    @Override
    public String resolveSkinName(Context context, String skinId) {
        return copyAssetToCache(context, skinId);
    }

    // copies the skin from the assets "skins" folder into the skin directory
    public final String copyAssetToCache(Context context, String skinFileName) {
        // The target path is computed before copying and is returned even if the copy fails.
        String skinFile = new File(SkinFileUtils.getSkinDir(context), skinFileName).getAbsolutePath();

        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes both streams, even when a read or write throws.
            try (InputStream inputStream = assetManager.open("skins" + File.separator + skinFileName);
                 OutputStream outputStream = new FileOutputStream(skinFile)) {

                byte[] buffer = new byte[1024];
                int length;
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // asset.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
        } catch (IOException e) {
            // The exception is only printed, and the path is still returned; the inherited
            // loadSkin checks whether the file exists before using it.
            e.printStackTrace();
        }

        return skinFile;
    }

}
