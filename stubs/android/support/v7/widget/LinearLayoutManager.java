/*
 * Stand-in for the support library's LinearLayoutManager: one item a row, top to bottom.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public LinearLayoutManager(Context context) {
	}

	/** Always 1, vertical: RecyclerView here lays out vertically only. */
	public int getOrientation() {
		return 1;
	}

	public boolean getReverseLayout() {
		return false;
	}
}
