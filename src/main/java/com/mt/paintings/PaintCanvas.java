/*
 * Turns touch gestures into shapes and draws them. Each press gets a shape for the current draw
 * mode from ShapeObjectCreator, passes it the down, move and up points with the shared paint, and
 * appends it to the shape list. onDraw paints the optional background bitmap, then every shape in
 * list order, so later shapes cover earlier ones. Settings, undo, clear and sticker capture all
 * work on that same paint and list.
 */
package com.mt.paintings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.mt.paintings.utilspaint.BasicShape;
import com.mt.paintings.utilspaint.DrawMode;
import com.mt.paintings.utilspaint.EraserShape;
import com.mt.paintings.utilspaint.FillType;
import com.mt.paintings.utilspaint.MaskType;
import com.mt.paintings.utilspaint.ShapeObjectCreator;
import com.mt.paintings.utilspaint.StickerShape;
import com.mt.paintings.view.StickerView;

public class PaintCanvas extends BasePainting implements
		SurfaceHolder.Callback {

	boolean isTouchdown = false;
	private DrawMode drawMode = DrawMode.PATH;
	BasicShape basicShape;
	int canvasBackground = Color.WHITE;
	private String TAG = "Paint";

	public PaintCanvas(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	/**
	 * Turns a sticker into part of the drawing. Its drawing cache becomes a StickerShape placed at
	 * the view's bounds within its parent, and the live view is removed from the frame. Because
	 * the sticker now sits in the shape list, it can be undone like a stroke.
	 */
	public void addBitmap(StickerView stickerView,FrameLayout mainFrameLayout,boolean isFullScreen) {
		stickerView.buildDrawingCache();
		Bitmap bmp=stickerView.getDrawingCache();
		StickerShape stickerShape=new StickerShape(new Rect(stickerView.getLeft(), stickerView.getTop(), stickerView.getRight(), stickerView.getBottom()));
		stickerShape.setBitmap(Bitmap.createBitmap(bmp));
		stickerShape.setFullScreen(isFullScreen);
		globalList.add(stickerShape);
		mainFrameLayout.removeView(stickerView);
		invalidate();
	}

	public void applySetting(int strokeWidth, int color,
			int canvasBackgroundColor, MaskType blurType, DrawMode drawMode,
			int blurRadius, FillType fillType) {
		this.drawMode = drawMode;
		setMaskFilter(_paint, blurType, blurRadius);
		_paint.setColor(color);
		_paint.setStrokeWidth(strokeWidth);

		this.canvasBackground = canvasBackgroundColor;
		// A transparent background also switches the surface pixel format to TRANSPARENT. Both
		// branches keep the view on top and register this view as the surface callback.
		if (canvasBackgroundColor == Color.TRANSPARENT) {
			setBackgroundColor(Color.TRANSPARENT);
			setZOrderOnTop(true);
			getHolder().setFormat(PixelFormat.TRANSPARENT);
			getHolder().addCallback(this);
		} else {
			setBackgroundColor(canvasBackgroundColor);
			setZOrderOnTop(true);
			getHolder().addCallback(this);
		}

		// FILL or NO_FILL sets the style of the shared paint that the next gesture's shape
		// receives.
		switch (fillType) {
		case FILL:
			_paint.setStyle(Paint.Style.FILL);
			break;
		case NO_FILL:
			_paint.setStyle(Paint.Style.STROKE);
			break;
		}
	}

	/**
	 * Maps blurType to the paint's mask filter; SignView previews the brush through it too.
	 */
	public static void setMaskFilter(Paint _paint, MaskType blurType, int blurRadius) {
		switch (blurType) {
		case NONE:
			_paint.setMaskFilter(null);
			break;
		case BlurTypeNormal:
			_paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
			break;
		case BlurTypeOuter:
			_paint.setMaskFilter(new BlurMaskFilter(blurRadius,BlurMaskFilter.Blur.OUTER));
			break;
		case BlurTypeSolid:
			_paint.setMaskFilter(new BlurMaskFilter(blurRadius,BlurMaskFilter.Blur.SOLID));
			break;
		case EmbossMaskType:
			_paint.setMaskFilter(new EmbossMaskFilter(new float[] { 0.0f,1.0f, 0.5f }, 0.5f, 8, 30f));
			break;
		}
	}

	public void setBitmap(Bitmap mbgBitmap) {
		this._mBgBitmap = mbgBitmap;
		this.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A non-positive height falls back to the parent's height. _Bitmap and _Canvas are rebuilt
		// at the new size on every size change.
		_Bitmap = Bitmap.createBitmap(w, (h <= 0) ? ((View) getParent())
				.getHeight() : h, Bitmap.Config.ARGB_8888);
		_Canvas = new Canvas(_Bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this._Canvas = canvas;
		if (_mBgBitmap != null)
			canvas.drawBitmap(_mBgBitmap, 0, 0, null);
		drawEverything(canvas);
		// While a finger is down, each frame schedules the next, so the view redraws continuously
		// until ACTION_UP or ACTION_CANCEL clears the flag.
		if (isTouchdown) {
			invalidate();
		}
	}

	public void drawEverything(Canvas canvas) {
		for (BasicShape path : globalList) {
			// Matches the exact class by canonical name. Eraser shapes are recoloured to the
			// current background on every draw, so erasures follow a later background change.
			if (path.getClass().getCanonicalName().equalsIgnoreCase(EraserShape.class.getCanonicalName())) {
				((EraserShape) path).setPaintColor(canvasBackground);
			}
			path.onDraw(canvas);
		}
	}

	public void undoPath() {
		BasicShape path = null;
		// The background bitmap is dropped only when no shapes remain and no size change has yet
		// created _Bitmap.
		if (globalList.size() == 0 && _Bitmap == null) {
			_mBgBitmap = null;
		}
		// Removes the most recently added shape. With an empty list, only the redraw happens.
		path = (globalList.size() > 0) ? (globalList.remove(globalList.size() - 1))
				: null;
		if (path != null) {
			Log.e(TAG, "Undo by one steps success");
		}
		this.postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		float mx = event.getX();
		float my = event.getY();
		// getAction is not masked, so pointer down and up events from extra fingers match no case
		// and are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTouchdown = true;
			basicShape = ShapeObjectCreator.getInstance(drawMode);
			basicShape.onTouchStart(mx, my, _paint);
			insertToGlobalObject(basicShape);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// MOVE and UP go to the shape created by the latest ACTION_DOWN.
			basicShape.onTouchMove(mx, my);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			isTouchdown = false;
			basicShape.onTouchEnd(mx, my);
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			isTouchdown = false;
			break;
		}
		// Returning true claims the whole gesture, so MOVE and UP keep arriving.
		return true;
	}

	public void ClearCanvas() {
		globalList.clear();
		_mBgBitmap = null;
		invalidate();
	}

	private void insertToGlobalObject(BasicShape pathForGlobal) {
		if (pathForGlobal != null) {
			globalList.add(pathForGlobal);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
