/*
 * Stand-in for the support library's RecyclerView: makes and binds a view holder for each of the
 * adapter's items, lays the items out in rows of the layout manager's span count within the
 * padding and the decorations' offsets, draws the decorations under the items and scrolls
 * vertically when the rows overflow.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
	public static final int NO_POSITION = -1;

	private Adapter adapter;
	private LayoutManager layoutManager;
	private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
	private final State state = new State();
	private final Rect offsets = new Rect();
	private final int touchSlop;
	private int contentHeight;
	private float lastY;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	/** Every item is laid out whatever its size, so this changes nothing here. */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layout) {
		layoutManager = layout;
		requestLayout();
	}

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void addItemDecoration(ItemDecoration decoration) {
		decorations.add(decoration);
		requestLayout();
	}

	@SuppressWarnings("unchecked")
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		for (int position = 0; position < adapter.getItemCount(); position++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			holder.position = position;
			adapter.onBindViewHolder(holder, position);
			addView(holder.itemView);
			((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
		}
	}

	public int getChildAdapterPosition(View child) {
		return ((LayoutParams) child.getLayoutParams()).holder.position;
	}

	/** The child's bounds with its decoration offsets and margins. */
	public void getDecoratedBoundsWithMargins(View child, Rect outBounds) {
		LayoutParams params = (LayoutParams) child.getLayoutParams();
		outBounds.set(child.getLeft() - params.insets.left - params.leftMargin,
				child.getTop() - params.insets.top - params.topMargin,
				child.getRight() + params.insets.right + params.rightMargin,
				child.getBottom() + params.insets.bottom + params.bottomMargin);
	}

	private int spanCount() {
		return layoutManager == null ? 1 : layoutManager.spanCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			params.insets.setEmpty();
			for (ItemDecoration decoration : decorations) {
				offsets.setEmpty();
				decoration.getItemOffsets(offsets, child, this, state);
				params.insets.left += offsets.left;
				params.insets.top += offsets.top;
				params.insets.right += offsets.right;
				params.insets.bottom += offsets.bottom;
			}
		}
		// Read after the decorations, which may set the padding.
		int cell = MeasureSpec.makeMeasureSpec(
				(getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / spanCount(), MeasureSpec.EXACTLY);
		int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			params.spanIndex = i % spanCount();
			child.measure(
					getChildMeasureSpec(cell, params.insets.left + params.insets.right + params.leftMargin + params.rightMargin, params.width),
					getChildMeasureSpec(unbounded, params.insets.top + params.insets.bottom + params.topMargin + params.bottomMargin, params.height));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / spanCount();
		int rowTop = getPaddingTop();
		int rowBottom = rowTop;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			if (params.spanIndex == 0) {
				rowTop = rowBottom;
			}
			int left = getPaddingLeft() + params.spanIndex * cellWidth + params.insets.left + params.leftMargin;
			int top = rowTop + params.insets.top + params.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			rowBottom = Math.max(rowBottom, child.getBottom() + params.insets.bottom + params.bottomMargin);
		}
		contentHeight = rowBottom + getPaddingBottom();
		scrollTo(0, getScrollY());
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
	}

	@Override
	protected int computeVerticalScrollRange() {
		return contentHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = e.getY();
		}
		return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getY() - lastY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			scrollBy(0, (int) (lastY - e.getY()));
		}
		lastY = e.getY();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (ItemDecoration decoration : decorations) {
			decoration.onDraw(canvas, this, state);
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return generateLayoutParams(new MarginLayoutParams(getContext(), attrs));
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return generateLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
		MarginLayoutParams margins = source instanceof MarginLayoutParams ? (MarginLayoutParams) source : new MarginLayoutParams(source);
		return layoutManager == null ? new LayoutParams(margins) : layoutManager.layoutParams(margins);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = NO_POSITION;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	/** Sets the span count and the layout params of the items. */
	public abstract static class LayoutManager {
		int spanCount = 1;

		LayoutParams layoutParams(MarginLayoutParams source) {
			return new LayoutParams(source);
		}
	}

	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			outRect.setEmpty();
		}

		public void onDraw(Canvas canvas, RecyclerView parent, State state) {
		}
	}

	public class State {
		public int getItemCount() {
			return adapter == null ? 0 : adapter.getItemCount();
		}
	}

	public static class LayoutParams extends MarginLayoutParams {
		ViewHolder holder;
		int spanIndex;
		final Rect insets = new Rect();

		LayoutParams(MarginLayoutParams source) {
			super(source);
		}
	}
}
