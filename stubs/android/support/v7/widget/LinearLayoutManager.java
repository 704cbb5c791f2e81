/*
 * Stand-in for the support library's LinearLayoutManager: one item a row, top to bottom.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int VERTICAL = 1;

	public LinearLayoutManager(Context context) {
	}

	/** Always vertical: RecyclerView here lays out vertically only. */
	public int getOrientation() {
		return VERTICAL;
	}

	public boolean getReverseLayout() {
		return false;
	}
}
