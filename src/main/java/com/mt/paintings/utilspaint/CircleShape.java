package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The start point stays as the centre, and the latest touch sets the radius.
 */
public class CircleShape implements BasicShape {
    private float centerX, centerY, radius;

    private Paint _paint;

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, _paint);
    }

    @Override
    public void onTouchStart(float x, float y, Paint paint) {
        centerX = x;
        centerY = y;
        radius = 0;
        // Copying keeps this circle's paint fixed when the caller's paint changes.
        _paint = new Paint(paint);
    }

    @Override
    public void onTouchMove(float x, float y) {
        radius = (float) Math.hypot(x - centerX, y - centerY);
    }

    @Override
    public void onTouchEnd(float x, float y) {
        onTouchMove(x, y);
    }
}
