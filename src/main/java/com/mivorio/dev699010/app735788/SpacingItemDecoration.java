/*
 * Gives RecyclerView items equal spacing. The constructor converts half the requested dp value to
 * pixels. Each item gets that amount on all four sides, and the RecyclerView gets the same
 * padding, so outer margins match the gaps. Example: 16 dp gives 8 dp per side, so neighbors are
 * 16 dp apart and the outer edge is also 16 dp.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context, float spacing) {
        this.spacing = DisplayUtils.dpToPx(context, spacing / 2.0f);
    }

    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Checking the left padding first avoids calling setPadding, which requests a new layout,
        // for every item. Turning clipping off lets items scroll into the padding.
        if(parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;

        outRect.left = spacing;
        outRect.right = spacing;
    }
}
