/*
 * Package helpers for activities. getActivityIndex finds the running activity's position in the
 * activity_000_classes array, returning -1 when absent. handleOptionsItem sends the home and about
 * ids to MenuActions and returns false for other ids, so the caller can continue default handling.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static int getActivityIndex(Context context) {
        String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String classPrefix = context.getPackageName() + ".";
        for(int i = 0; i < classNames.length; i++) {
            String name = classNames[i];
            // Entries are names relative to the package: with package p, entry "Main" matches
            // class p.Main. The context must therefore be the activity itself.
            if(className.equals(classPrefix + name)) {
                return i;
            }
        }
        return -1;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                return MenuActions.navigateUp(activity);
            case R.id.about:
                return MenuActions.showAbout(activity);
        }
        return false;
    }
}
