package taqu.dpz.com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

/**
 * Loads drawables, vector ones included, tinted with a colour resource.
 */
public class VectorDrawableUtils {

    private VectorDrawableUtils() {
    }

    /**
     * Returns a tinted copy of the drawable, leaving other users of the same resource untouched,
     * or null when the drawable cannot be loaded.
     */
    public static Drawable getDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes));
        return tinted;
    }
}
