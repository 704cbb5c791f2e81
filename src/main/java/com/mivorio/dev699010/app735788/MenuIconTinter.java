/*
 * Recolors a menu item's icon: it passes the icon through android.support.v4.a.a.a.e, then
 * android.support.v4.a.a.a.a on a mutated drawable, and sets the result back; null items or icons
 * are skipped.
 */
package com.mivorio.dev699010.app735788;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void setMenuIconTint(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = android.support.v4.a.a.a.e(drawable);
                // mutate() keeps the change from spreading to other drawables that share the same
                // constant state.
                android.support.v4.a.a.a.a(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
