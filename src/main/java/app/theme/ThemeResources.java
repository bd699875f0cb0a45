/*
 * Static helpers that look up a ColorStateList or a Drawable by resource id, passing the call to
 * a_2 and to r0_2.h() respectively.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.r0_2;
import app.compat.a_2;

public abstract class ThemeResources {

    public static ColorStateList getColorStateList(Context context, int id) {
        return a_2.getColorStateList(context, id);
    }


    public static Drawable getDrawable(Context context, int id) {
        return r0_2.h().j(context, id);
    }

}
