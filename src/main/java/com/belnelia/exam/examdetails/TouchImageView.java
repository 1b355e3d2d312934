package com.belnelia.exam.examdetails;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image is fitted to the view, zoomed with a two-finger pinch between that
 * normal size and the max zoom, and panned with a one-finger drag while zoomed.
 */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float maxZoom = 1f;
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
				matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = next;
				keepInView();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	/** Normal size: the whole image centred in the view, zoom 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && zoom > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down goes on with the drag from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		}
		return true;
	}

	/** Centres the image on an axis where it is smaller than the view, else keeps its edges out. */
	private void keepInView() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(image);
		matrix.postTranslate(shift(image.left, image.right, getWidth()), shift(image.top, image.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
