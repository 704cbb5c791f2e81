/*
 * Inert ActivityBehavior: it declines every view, sets up no menu item, reports not visible on
 * scroll, and uses priority 0.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopScrollBehavior extends ActivityBehavior {
    @Override protected final boolean shouldHandle(Activity activity, View view) {
        return false;
    }
    @Override public final boolean setupMenuItem(Activity activity, ViewGroup popupView, int index) {
        return false;
    }
    @Override protected final boolean isVisibleOnScroll() {
        return false;
    }
    @Override protected final int getPriority() {
        return 0;
    }
}
