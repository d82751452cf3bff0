/*
 * Type 1 strategy that works with the app's own resources. Loading hands the app's Resources and
 * package name, plus this resolver, to SkinResourcesManager. Names are formed by appending the
 * skin id to a resource's entry name. Drawable, colour list and tint lookups return null.
 */
package bodyfat.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import skinres.SkinResourcesManager;
import skinsupport.SkinInflater;

public class ResourceEntryResolver implements SkinInflater.SkinLoaderStrategy {

    @Override
    public Drawable getDrawable(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public String getResourceName(Context context, String skinId, final int resourceEntryId) {
        String resourceEntryName = context.getResources().getResourceEntryName(resourceEntryId);
        // For an entry named "bg" and skin "night" the result is "bg_night". An unknown id makes
        // getResourceEntryName throw Resources.NotFoundException.
        return resourceEntryName + "_" + skinId;
    }

    @Override
    public ColorStateList getTintList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String loadSkin(Context context, String skinId) {
        Resources resources = context.getResources();
        String pkgName = context.getPackageName();
        // The skin id is returned unchanged, with no check that any resources for it exist and no
        // null or empty check.
        SkinResourcesManager.getInstance().setupSkinResources(resources, pkgName, skinId, this);
        return skinId;
    }

}
