/*
 * Draws the theme's list divider between RecyclerView items for linear, grid and staggered grid
 * layout managers; any other manager makes fillGridInfo throw UnsupportedOperationException.
 * getItemOffsets reserves divider-sized gaps on chosen sides, and onDraw paints the drawable into
 * those gaps. Both calls first refresh the cached GridInfo (span count, orientation, reverse flag)
 * from the current layout manager. onDraw reuses one Rect and one SpanInfo for every child instead
 * of allocating per item.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One-entry attribute array, so index 0 of the styled attributes is the theme's
     * android:listDivider.
     */
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    /**
     * Scratch rectangle overwritten with each child's decorated bounds inside onDraw.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    /**
     * Scratch span data, overwritten by fillSpanInfo for the child currently being handled.
     */
    private final SpanInfo spanInfo = new SpanInfo();
    /**
     * Created lazily on first use, then refilled on every call so that layout manager changes are
     * picked up.
     */
    private GridInfo gridInfo;
    /**
     * When true, onDraw also draws the leading-edge divider for first-row items even when some
     * items have no child view.
     */
    private boolean includeEdge;
    /**
     * When true, getItemOffsets reserves no space at all.
     */
    private boolean skipDivider;

    public DividerItemDecoration(Context context) {
        // The theme is expected to supply android:listDivider, since getItemOffsets and onDraw use
        // divider without a null check. The TypedArray is recycled right after the read.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Reserves divider width and height as item offsets. Which sides get them depends on
     * orientation and reverseLayout, and, for horizontal layouts, on whether the item is in the
     * last row. onDraw paints into these same gaps.
     */
    @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(skipDivider) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Adapter position drives the last-row test below; itemCount comes from the State, not
        // from the number of attached children.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int spanCount;
        boolean reverseLayout;
        if(gridInfo == null) {
            gridInfo = new GridInfo(parent);
        } else {
            fillGridInfo(parent, gridInfo);
        }
        spanCount = gridInfo.spanCount;
        int orientation = gridInfo.orientation;
        reverseLayout = gridInfo.reverseLayout;

        // In a vertical layout the right offset is always reserved, even for the last item in a
        // row.
        if(orientation == LinearLayoutManager.VERTICAL) {
            fillSpanInfo(parent, view, spanInfo);
            // A reversed vertical list stacks items upward, so the horizontal gap goes on top
            // instead of bottom.
            if(reverseLayout) {
                outRect.left = 0;
                outRect.top = divider.getIntrinsicHeight();
                outRect.right = divider.getIntrinsicWidth();
                outRect.bottom = 0;
                return;
            } else {
                outRect.left = 0;
                outRect.top = 0;
                outRect.right = divider.getIntrinsicWidth();
                outRect.bottom = divider.getIntrinsicHeight();
                return;
            }
        }
        // Horizontal layout: the side gap is dropped for last-row items. Example: 9 items and 3
        // spans give a last-row start of 8/3*3 = 6, so positions 6, 7 and 8 get no side gap.
        if(reverseLayout) {
            // Reversed horizontal layouts put the side gap on the left; the bottom gap is kept for
            // every item.
            outRect.left = isInLastRow(childAdapterPosition, spanCount, itemCount) ? 0 : divider.getIntrinsicWidth();
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = divider.getIntrinsicHeight();
        }
        else {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = isInLastRow(childAdapterPosition, spanCount, itemCount) ? 0 : divider.getIntrinsicWidth();
            outRect.bottom = divider.getIntrinsicHeight();
            return;
        }
    }

    /**
     * Copies span count, orientation and the reverse flag from the layout manager, and treats a
     * plain LinearLayoutManager as one span. GridLayoutManager is tested before
     * LinearLayoutManager because it is a subclass of it, so reversing the order would make grids
     * count as single-span.
     */
    private static void fillGridInfo(RecyclerView recyclerView, GridInfo gridInfo) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridInfo.spanCount = gridLayoutManager.getSpanCount();
            gridInfo.orientation = gridLayoutManager.getOrientation();
            gridInfo.reverseLayout = gridLayoutManager.getReverseLayout();
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            gridInfo.spanCount = staggeredLayoutManager.getSpanCount();
            gridInfo.orientation = staggeredLayoutManager.getOrientation();
            gridInfo.reverseLayout = staggeredLayoutManager.getReverseLayout();
        } else if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            gridInfo.spanCount = 1;
            gridInfo.orientation = linearLayoutManager.getOrientation();
            gridInfo.reverseLayout = linearLayoutManager.getReverseLayout();
        } else {
            throw new UnsupportedOperationException("Incompatible layout manager.");
        }
    }

    /**
     * Reads the child's span index and size from its layout params, which are cast to the type
     * matching the manager. A full-span staggered item is given the whole span count, so endsRow
     * reports true for it.
     */
    private static void fillSpanInfo(RecyclerView recyclerView, View view, SpanInfo spanInfo) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanInfo.spanIndex = gridLayoutParams.getSpanIndex();
            spanInfo.spanSize = gridLayoutParams.getSpanSize();
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanInfo.spanIndex = staggeredParams.getSpanIndex();
            spanInfo.spanSize = staggeredParams.isFullSpan() ? staggeredLayoutManager.getSpanCount() : 1;
        } else if(layoutManager instanceof LinearLayoutManager) {
            spanInfo.spanIndex = 0;
            spanInfo.spanSize = 1;
        } else {
            throw new UnsupportedOperationException("Incompatible layout manager.");
        }
    }

    /**
     * Counts by adapter position and treats each item as taking one span: positions 0 to
     * spanCount-1.
     */
    private static boolean isInFirstRow(int childAdapterPosition, int spanCount) {
        return childAdapterPosition < spanCount;
    }
    
    /**
     * The last row starts at (totalItemCount - 1) / spanCount * spanCount. Example: 10 items and 3
     * spans give 9, so only position 9 qualifies. With 0 items, -1/3 truncates to 0, so every
     * position counts. spanCount must be non-zero.
     */
    private static boolean isInLastRow(int childAdapterPosition, int spanCount, int totalItemCount) {
        return childAdapterPosition >= (totalItemCount - 1) / spanCount * spanCount;
    }
    
    /**
     * Example: span index 1 with size 2 in 3 spans ends the row. In a linear list, 0 + 1 == 1
     * always holds, so no between-column dividers are drawn there.
     */
    private static boolean endsRow(int spanIndex, int spanSize, int spanCount) {
        return spanIndex + spanSize == spanCount;
    }

    /**
     * Paints the divider into the gaps reserved by getItemOffsets, walking only the attached
     * children. A missing layout manager returns early, because fillGridInfo would otherwise
     * throw.
     */
    @Override public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        boolean reverseLayout;
        int spanCount;

        if(gridInfo == null) {
            gridInfo = new GridInfo(parent);
        } else {
            fillGridInfo(parent, gridInfo);
        }

        spanCount = gridInfo.spanCount;
        int orientation = gridInfo.orientation;
        reverseLayout = gridInfo.reverseLayout;

        if(orientation == LinearLayoutManager.VERTICAL) {
            // Draw Vertical list
            if(reverseLayout) {
                // save and restore bracket each drawing pass, so the canvas state is unchanged on
                // return.
                canvas.save();
                int left;
                int right;
                int childCount = parent.getChildCount();
                int itemCount = state.getItemCount();
                // True when every adapter item has an attached child (e.g. 4 children for 4
                // items). In that case last-row items keep their divider, and first-row items also
                // get an edge divider.
                boolean drawDividerForAll = childCount >= state.getItemCount();

                for(int i = 0; i < childCount; i++) {
                    final View current = parent.getChildAt(i);
                    int currentIndex = parent.getChildAdapterPosition(current);
                    parent.getDecoratedBoundsWithMargins(current, bounds);
                    // Divider edges follow the decorated bounds, shifted by the rounded
                    // ViewCompat.j and ViewCompat.k values for the child.
                    left = bounds.left + Math.round(ViewCompat.j(current));
                    right = bounds.right + Math.round(ViewCompat.j(current));
                    int top = bounds.top + Math.round(ViewCompat.k(current));
                    // In the reversed list the row divider sits at the top of the decorated
                    // bounds, matching the top offset.
                    int bottom = top + divider.getIntrinsicHeight();

                    if(!drawDividerForAll && isInLastRow(currentIndex, spanCount, itemCount)) {
                        // Do not draw
                    } else {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }

                    // For first-row items in the reversed list, the extra divider goes along the
                    // bottom edge of the bounds.
                    if((drawDividerForAll || includeEdge) && isInFirstRow(currentIndex, spanCount)) {
                        bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                        top = bottom - divider.getIntrinsicHeight();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }

                    fillSpanInfo(parent, current, spanInfo);

                    // Items that do not end their row get a vertical divider inside their right
                    // edge, matching the right offset.
                    if(!endsRow(spanInfo.spanIndex, spanInfo.spanSize, spanCount)) {
                        top = bounds.top + Math.round(ViewCompat.k(current));
                        bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                        // right still holds the child's shifted right edge, so the strip spans the
                        // last divider-width pixels of the bounds.
                        left = right - divider.getIntrinsicWidth();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }
                canvas.restore();
            } else {
                canvas.save();
                int left;
                int right;
                int childCount = parent.getChildCount();
                int itemCount = state.getItemCount();
                boolean drawDividerForAll = childCount >= state.getItemCount();

                for(int i = 0; i < childCount; i++) {
                    final View current = parent.getChildAt(i);
                    int currentIndex = parent.getChildAdapterPosition(current);
                    parent.getDecoratedBoundsWithMargins(current, bounds);
                    left = bounds.left + Math.round(ViewCompat.j(current));
                    right = bounds.right + Math.round(ViewCompat.j(current));
                    int bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                    // In the normal list the row divider occupies the bottom divider-height strip
                    // of the bounds.
                    int top = bottom - divider.getIntrinsicHeight();

                    if(!drawDividerForAll && isInLastRow(currentIndex, spanCount, itemCount)) {
                        // Do not draw
                    } else {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }

                    // For first-row items the extra divider goes along the top edge of the bounds.
                    if((drawDividerForAll || includeEdge) && isInFirstRow(currentIndex, spanCount)) {
                        top = bounds.top + Math.round(ViewCompat.k(current));
                        bottom = top + divider.getIntrinsicHeight();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }

                    fillSpanInfo(parent, current, spanInfo);

                    if(!endsRow(spanInfo.spanIndex, spanInfo.spanSize, spanCount)) {
                        top = bounds.top + Math.round(ViewCompat.k(current));
                        bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                        left = right - divider.getIntrinsicWidth();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }
                canvas.restore();
            }
        } else {
            // Draw horizontal list
            if(reverseLayout) {
                canvas.save();
                int childCount = parent.getChildCount();
                int itemCount = state.getItemCount();

                for(int i = 0; i < childCount; i++) {
                    final View current = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(current, bounds);
                    int left = bounds.left + Math.round(ViewCompat.j(current));
                    int right = bounds.right + Math.round(ViewCompat.j(current));
                    int bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                    // Horizontal layouts draw the bottom divider under every child, with no
                    // last-row exception.
                    int top = bottom - divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);

                    // The reversed horizontal layout draws the side divider at the left edge,
                    // except for the last row, matching getItemOffsets.
                    if(!isInLastRow(parent.getChildAdapterPosition(current), spanCount, itemCount)) {
                        top = bounds.top + Math.round(ViewCompat.k(current));
                        bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                        right = left + divider.getIntrinsicWidth();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }
                canvas.restore();
            } else {
                canvas.save();
                int childCount = parent.getChildCount();
                int itemCount = state.getItemCount();
                for(int i = 0; i < childCount; i++) {
                    final View current = parent.getChildAt(i);
                    int currentIndex = parent.getChildAdapterPosition(current);
                    parent.getDecoratedBoundsWithMargins(current, bounds);
                    int left = bounds.left + Math.round(ViewCompat.j(current));
                    int right = bounds.right + Math.round(ViewCompat.j(current));
                    int bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                    int top = bottom - divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);

                    // Non-reversed horizontal layouts draw the side divider at the right edge,
                    // except for the last row.
                    if(!isInLastRow(currentIndex, spanCount, itemCount)) {
                        top = bounds.top + Math.round(ViewCompat.k(current));
                        bottom = bounds.bottom + Math.round(ViewCompat.k(current));
                        left = right - divider.getIntrinsicWidth();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }
                canvas.restore();
            }
        }
    }

    /**
     * Layout manager settings; the constructor fills them at once through fillGridInfo, so no
     * field is read before being set.
     */
    private static final class GridInfo {
        public boolean reverseLayout;
        public int orientation;
        public int spanCount;

        public GridInfo(RecyclerView recyclerView) {
            fillGridInfo(recyclerView, this);
        }
    }

    /**
     * Both values stay -1 until fillSpanInfo first writes them.
     */
    private static final class SpanInfo {
        public int spanIndex = -1;
        public int spanSize = -1;
    }
}
