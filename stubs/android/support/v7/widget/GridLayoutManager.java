/*
 * Stand-in for the support library's GridLayoutManager: items in rows of spanCount cells, top to
 * bottom, one span each.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		this.spanCount = spanCount;
	}

	public int getSpanCount() {
		return spanCount;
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

		public int getSpanSize() {
			return 1;
		}
	}
}
