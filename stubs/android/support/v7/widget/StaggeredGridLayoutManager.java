/*
 * Stand-in for the support library's StaggeredGridLayoutManager: only the queries the app makes of
 * it, over the same rows as the other layout managers here.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
	public int getSpanCount() {
		return spanCount;
	}

	/** Always vertical: RecyclerView here lays out vertically only. */
	public int getOrientation() {
		return LinearLayoutManager.VERTICAL;
	}

	public boolean getReverseLayout() {
		return false;
	}

	@Override
	RecyclerView.LayoutParams layoutParams(ViewGroup.MarginLayoutParams source) {
		return new LayoutParams(source);
	}

	public static class LayoutParams extends RecyclerView.LayoutParams {
		LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		public int getSpanIndex() {
			return spanIndex;
		}

		/**
		 * Fixed false; the library returns what setFullSpan set.
		 */
		public boolean isFullSpan() {
			return false;
		}
	}
}
