/*
 * Type 2 strategy that mirrors ResourceEntryResolver but puts the skin id before the entry name.
 * Loading likewise registers the app's own Resources and package name with SkinResourcesManager.
 */
package bodyfat.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import skinres.SkinResourcesManager;
import skinsupport.SkinInflater;

public class ResourceIdResolver implements SkinInflater.SkinLoaderStrategy {

    @Override
    public Drawable getDrawable(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public String getResourceName(Context context, String skinId, int resourceEntryId) {
        // For skin "night" and entry "bg" this gives "night_bg". An unknown id makes
        // getResourceEntryName throw Resources.NotFoundException.
        return skinId + "_" + context.getResources().getResourceEntryName(resourceEntryId);
    }

    @Override
    public ColorStateList getTintList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String loadSkin(Context context, String skinFile) {
        Resources resources = context.getResources();
        String pkgName = context.getPackageName();
        // The argument is passed on and returned as given, with no existence or empty check.
        SkinResourcesManager.getInstance().setupSkinResources(resources, pkgName, skinFile, this);
        return skinFile;
    }

}
