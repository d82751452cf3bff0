/*
 * Placeholder strategy that supplies nothing: type -1, null drawables, colour lists and tint
 * lists, and empty strings for the resource name and the loaded skin.
 */
package bodyfat.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import skinsupport.SkinInflater;

public class EmptySkinResolver implements SkinInflater.SkinLoaderStrategy {

    @Override
    public int getType() {
        return -1;
    }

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
        return "";
    }

    @Override
    public ColorStateList getTintList(Context context, String skinId, int resourceEntryId) {
        return null;
    }

    @Override
    public String loadSkin(Context context, String skinId) {
        // Returns an empty string rather than null, and never calls SkinResourcesManager, so no
        // skin resources are set up.
        return "";
    }

}
