/*
 * Shared loading path for file-based skins. loadSkin asks the subclass to turn a skin id into a
 * file path with resolveSkinName. If that file exists, it gets the skin's package name and
 * Resources from SkinInflater and registers them with SkinResourcesManager. Drawable, colour list,
 * tint and name lookups return null unless a subclass overrides them.
 */
package bodyfat.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import skinfiles.SkinFileUtils;
import skinres.SkinResourcesManager;
import skinsupport.SkinInflater;

public abstract class SkinResolverBase implements SkinInflater.SkinLoaderStrategy {

    @Override
    public Drawable getDrawable(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public ColorStateList getTintList(Context context, String skinId, int resId) {
        return null;
    }

    @Override
    public String getResourceName(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public String loadSkin(Context context, String skinId) {
        // A null or empty id is returned as given without touching any manager; for example ""
        // gives back "".
        if (TextUtils.isEmpty(skinId)) {
            return skinId;
        }

        String skinFile = resolveSkinName(context, skinId);
        // Falls through to null when the file is missing, or when its Resources or package name
        // cannot be obtained.
        if (SkinFileUtils.isFileExists(skinFile)) {
            String skinPkgName = SkinInflater.getInstance().getSkinPackageName(skinFile);
            Resources resources = SkinInflater.getInstance().getSkinResources(skinFile);
            if (resources != null && !TextUtils.isEmpty(skinPkgName)) {
                // Registers under the skin id, not the file path, and only after both values were
                // found.
                SkinResourcesManager.getInstance().setupSkinResources(resources, skinPkgName, skinId, this);
                return skinId;
            }
        }
        return null;
    }

    public abstract String resolveSkinName(Context context, String skinId);

}
