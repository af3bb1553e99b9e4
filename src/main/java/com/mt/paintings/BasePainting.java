/*
 * Base SurfaceView for the drawing surface. It sets up the stroke paint, the eraser paint and the
 * bitmap paint, and holds the shape list, the bitmaps and the canvas that a subclass fills and
 * draws. Its surface callbacks do nothing.
 */
package com.mt.paintings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mt.mtpaint.GesturesActivity;
import com.mt.paintings.utilspaint.BasicShape;

import java.util.Vector;

public class BasePainting extends SurfaceView implements SurfaceHolder.Callback {
	Bitmap _Bitmap, _mBgBitmap;
	public Canvas _Canvas;
	Paint _paint, _ErasePaint;
	Paint _BitmapPaint;
	float _LineThickness = 4;
	/**
	 * Shapes in the order they were added. PaintCanvas draws them in this order, and undo removes
	 * from the end.
	 */
	Vector<BasicShape> globalList = new Vector<BasicShape>();
	GesturesActivity gesturesActivity;

	public BasePainting(Context context, AttributeSet attrs) {
		super(context, attrs);
		// SurfaceView skips onDraw by default; clearing this flag lets onDraw run.
		setWillNotDraw(false);
		// The hosting context must be a GesturesActivity, or construction throws
		// ClassCastException.
		gesturesActivity = (GesturesActivity) context;
		_BitmapPaint = new Paint(Paint.DITHER_FLAG);
		_paint = new Paint();
		_paint.setAntiAlias(true);
		_paint.setDither(true);

		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeJoin(Paint.Join.MITER);
		_paint.setStrokeCap(Paint.Cap.BUTT);
		_paint.setStrokeWidth(_LineThickness);

		_ErasePaint = new Paint();
		_ErasePaint.setStrokeWidth(30);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
