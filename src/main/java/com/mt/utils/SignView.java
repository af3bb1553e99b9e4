package com.mt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mt.paintings.PaintCanvas;
import com.mt.paintings.utilspaint.MaskType;

/**
 * Brush preview of BrushDialog: one sample stroke across the view, drawn as the canvas would.
 */
public class SignView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void applySetting(int thickness, int color, MaskType maskType, int maskFilterWidth) {
        paint.setStrokeWidth(thickness);
        paint.setColor(color);
        PaintCanvas.setMaskFilter(paint, maskType, maskFilterWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ends are kept clear of the edges so that a blur shows whole.
        int margin = getHeight() / 2;
        canvas.drawLine(margin, getHeight() / 2, getWidth() - margin, getHeight() / 2, paint);
    }
}
