package com.mivorio.dev699010.app735788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
	private static ActivityController<Gallery125547_Content> open(Integer position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery125547_Content.class);
		if (position != null) {
			intent.putExtra("index_position", position);
		}
		return Robolectric.buildActivity(Gallery125547_Content.class, intent).setup();
	}

	/** The page shown at the position: its fragment's view. */
	private static View page(Gallery125547_Content viewer, int position) {
		return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, position)).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnThePageOfIndexPositionWithTitleAndCaption() {
		Gallery125547_Content viewer = open(2).get();
		assertEquals(2, viewer.viewPager.getCurrentItem());
		View page = page(viewer, 2);
		assertEquals("Photo 3", text(page, R.id.title));
		assertEquals("Caption of photo 3", text(page, R.id.caption));
		assertEquals(viewer.viewPager.getScrollX(), page.getLeft());
	}

	@Test
	public void opensOnTheFirstPageWithoutIndexPosition() {
		Gallery125547_Content viewer = open(null).get();
		assertEquals(0, viewer.viewPager.getCurrentItem());
		assertEquals("Photo 1", text(page(viewer, 0), R.id.title));
	}

	@Test
	public void aSwipeMovesToTheNextPageAndReachesTheViewer() {
		Gallery125547_Content viewer = open(null).get();
		ViewPager pager = viewer.viewPager;
		pager.e = new ViewPager.e() {
			public void a(int state) {
			}

			public void a(int position, float offset) {
			}

			public void b(int position) {
			}
		};
		long t = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pager.getWidth() / 2f, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y, 0));
		assertEquals(1, pager.getCurrentItem());
		// The viewer's page-selected callback b clears the pager's field e.
		assertNull(pager.e);
		assertEquals("Photo 2", text(page(viewer, 1), R.id.title));
	}

	@Test
	public void captionsHideAndShowOnEveryPageAndOutliveARecreation() {
		ActivityController<Gallery125547_Content> controller = open(1);
		Gallery125547_Content viewer = controller.get();
		View current = page(viewer, 1).findViewById(R.id.caption_panel);
		assertEquals(View.VISIBLE, current.getVisibility());

		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		assertEquals(View.GONE, page(viewer, 0).findViewById(R.id.caption_panel).getVisibility());
		assertEquals(View.GONE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, current.getVisibility());

		controller.recreate();
		viewer = controller.get();
		assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());

		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, page(viewer, i).findViewById(R.id.caption_panel).getVisibility());
		}
	}
}
