/*
 * Drives the exam image zoom with synthetic touch events and reads the image's transformation
 * matrix back to check pinching and dragging. openZoom reaches the TouchImageView through the exam
 * details, touch builds one MotionEvent for any number of fingers, and pinch chains touches into a
 * two-finger gesture. The database is forgotten after each test.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.exam.examdetails.PinchZoomActivity;
import com.belnelia.exam.examdetails.TouchImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the zoom. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private TouchImageView image;
	/**
	 * Time of the last ACTION_DOWN, reused by every later event so that a whole gesture shares one
	 * down time.
	 */
	private long downTime;

	@After
	public void forgetDatabase() throws ReflectiveOperationException {
		App.forgetDatabase();
	}

	/** The zoom of an exam's first image, as the exam details open it. */
	private void openZoom() {
		App.click(ExamDetailsTest.openExamDetails().get().findViewById(R.id.examdetail_image1_imv));
		ViewGroup zoom = App.open(PinchZoomActivity.class).get().findViewById(R.id.pinch_zoom_relout);
		// The image view is taken as the layout's last child, so nothing may be added after it.
		image = (TouchImageView) zoom.getChildAt(zoom.getChildCount() - 1);
	}

	private float[] matrix() {
		float[] values = new float[9];
		// getValues fills the nine 3x3 values in row order, which MSCALE_X and MTRANS_X index.
		image.getImageMatrix().getValues(values);
		return values;
	}

	private float scale() {
		return matrix()[Matrix.MSCALE_X];
	}

	/** Sends one touch event with a pointer at each given x, all at y = 200. */
	private void touch(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length,
				properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		image.dispatchTouchEvent(event);
		event.recycle();
		// Letting the clock move 20 ms keeps each event's time later than the one before.
		SystemClock.sleep(20);
	}

	/** Two fingers from the first span to the second, in steps, centred on x = 160. */
	private void pinch(float fromSpan, float toSpan) {
		touch(MotionEvent.ACTION_DOWN, 160 - fromSpan / 2);
		// The pointer index shifted into the action marks the second finger, index 1, as the one
		// going down or up.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - fromSpan / 2, 160 + fromSpan / 2);
		for (int step = 1; step <= 10; step++) {
			// Each step moves the span a tenth of the way: for 200 to 400, step 5 gives 300, with
			// fingers at 10 and 310.
			float span = fromSpan + (toSpan - fromSpan) * step / 10;
			touch(MotionEvent.ACTION_MOVE, 160 - span / 2, 160 + span / 2);
		}
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - toSpan / 2, 160 + toSpan / 2);
		touch(MotionEvent.ACTION_UP, 160 - toSpan / 2);
	}

	@Test
	public void aPinchZoomsInAndOutAndADragPansWhileZoomed() {
		openZoom();
		float normal = scale();
		assertNotEquals(0f, normal, 0f);
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());

		pinch(200, 400);
		float zoomed = scale();
		// Doubling the span from 200 to 400 must raise the scale above one and a half times
		// normal.
		assertTrue(zoomed > normal * 1.5f);

		float x = matrix()[Matrix.MTRANS_X];
		touch(MotionEvent.ACTION_DOWN, 160);
		touch(MotionEvent.ACTION_MOVE, 200);
		touch(MotionEvent.ACTION_UP, 200);
		// While zoomed, a 40-pixel drag from 160 to 200 must shift the horizontal translation by
		// the same 40 pixels.
		assertEquals(x + 40, matrix()[Matrix.MTRANS_X], 0.5f);
		assertEquals(zoomed, scale(), 0f);

		pinch(400, 200);
		assertEquals(normal, scale(), normal * 0.05f);
	}

	@Test
	public void theZoomStaysBetweenNormalSizeAndTheMaxZoom() {
		openZoom();
		float normal = scale();

		pinch(200, 4000);
		pinch(200, 4000);
		// Each pinch from 200 to 4000 asks for twenty times the span, yet the scale must stop at
		// ten times normal.
		assertEquals(normal * 10, scale(), normal * 0.001f);

		pinch(4000, 200);
		pinch(4000, 200);
		assertEquals(normal, scale(), normal * 0.001f);

		// At normal size a drag leaves the image where it is.
		float x = matrix()[Matrix.MTRANS_X];
		touch(MotionEvent.ACTION_DOWN, 160);
		touch(MotionEvent.ACTION_MOVE, 220);
		touch(MotionEvent.ACTION_UP, 220);
		assertEquals(x, matrix()[Matrix.MTRANS_X], 0f);
	}
}
