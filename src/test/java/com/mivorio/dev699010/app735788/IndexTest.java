/*
 * Robolectric tests of the photo index screen: its title, the grid of thumbnails, their sizes on
 * displays of different shapes, and a tap that opens the viewer. Native graphics mode makes
 * bitmaps decode for real, so thumbnails get drawables once the background decode finishes.
 */
package com.mivorio.dev699010.app735788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexTest {
	private static Gallery125547 start() {
		return Robolectric.buildActivity(Gallery125547.class).setup().get();
	}

	private static ImageView thumbnail(Gallery125547 index, int position) {
		return (ImageView) index.recyclerView.getChildAt(position).findViewById(R.id.thumbnail);
	}

	@Test
	public void showsATitledGridOfSquareThumbnailsOfEveryPhoto() throws Exception {
		Gallery125547 index = start();
		assertEquals("Photos", index.getTitle().toString());
		assertEquals(3, index.recyclerView.getChildCount());
		// Polls up to 100 times at 20 ms, idling the main looper each time so the loader's posted
		// callbacks run, until the last thumbnail has its drawable.
		for (int i = 0; i < 100 && thumbnail(index, 2).getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 320 by 470 pixels: four columns, spaced by the decoration's 2 pixels of padding and offset.
		int column = (index.recyclerView.getWidth() - 4) / 4;
		// With column (320 - 4) / 4 = 79, the three cells sit at lefts 4, 83 and 162, each 4
		// pixels down.
		for (int i = 0; i < 3; i++) {
			ImageView thumbnail = thumbnail(index, i);
			assertNotNull(thumbnail.getDrawable());
			assertEquals(80, thumbnail.getLayoutParams().width);
			assertEquals(80, thumbnail.getLayoutParams().height);
			View cell = index.recyclerView.getChildAt(i);
			assertEquals(4 + i * column, cell.getLeft());
			assertEquals(4, cell.getTop());
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void aPortraitDisplayTakesThreeColumnsOfAThirdOfItsWidth() {
		Gallery125547 index = start();
		// At xxhdpi, 360dp is 1080 pixels, so a third is 360 pixels.
		assertEquals(3, ((GridLayoutManager) index.layoutManager).getSpanCount());
		assertEquals(360, thumbnail(index, 0).getLayoutParams().width);
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xxhdpi")
	public void aLandscapeDisplayFitsColumnsOfAThirdOfItsHeightAcross() {
		Gallery125547 index = start();
		// At xxhdpi, 640dp is 1920 pixels, shared by six columns of 320.
		assertEquals(6, ((GridLayoutManager) index.layoutManager).getSpanCount());
		assertEquals(320, thumbnail(index, 0).getLayoutParams().width);
	}

	@Test
	public void aTapOnACellOpensTheViewerAtItsPhoto() {
		Gallery125547 index = start();
		index.recyclerView.getChildAt(2).performClick();
		Intent started = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery125547_Content.class.getName(), started.getComponent().getClassName());
		// The tapped cell's position travels as the index_position extra, and the started intent
		// carries FLAG_ACTIVITY_CLEAR_TOP.
		assertEquals(2, started.getIntExtra("index_position", -1));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
