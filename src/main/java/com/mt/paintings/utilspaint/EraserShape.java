/*
 * Records a freehand eraser stroke as a smoothed Path. It draws the stroke with a copy of the
 * caller's paint that has no mask filter and a 40-pixel stroke width. onTouchStart must run first,
 * because it creates both the path and the paint that later calls use.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public class EraserShape implements BasicShape{

    private Path _Path;
    private float _mX, _mY;

    /**
     * Minimum movement in pixels on either axis before a new point is added to the path.
     */
    private float TouchTolerance =4;

    private Paint paint;

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.i(TAG,"Eraser");
        canvas.drawPath(_Path, getPaint());
    }

    /**
     * Valid only after onTouchStart, since paint is null until then; it changes only this shape's
     * private copy.
     */
    public void setPaintColor(int paintColor){
        paint.setColor(paintColor);
    }
    @Override
    public void onTouchStart(float x, float y, Paint paint) {
        _Path = new Path();
        _Path.reset();
        _Path.moveTo(x,y);
        _mX = x;
        _mY = y;

        // Copies the caller's paint, so later changes to the shared paint do not alter this
        // stroke.
        this.paint = new Paint(paint);
        this.paint.setMaskFilter(null);
        this.paint.setStrokeWidth(40f);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onTouchMove(float x, float y) {
        float dx = Math.abs(x - _mX);
        float dy = Math.abs(y - _mY);
        // Moves under 4 pixels on both axes are dropped, so small jitter adds no segments.
        if (dx >= TouchTolerance || dy >= TouchTolerance) {
            // Uses the previous point as the control point and ends at the midpoint; for example,
            // moving from (0,0) to (10,0) adds quadTo(0,0,5,0), which smooths the stroke.
            _Path.quadTo(_mX, _mY, (x + _mX) / 2, (y + _mY) / 2);
            _mX = x;
            _mY = y;
        }
    }

    @Override
    public void onTouchEnd(float x, float y) {
        if(!_Path.isEmpty()){
            // Closes the stroke from the last midpoint to the last accepted point, not to the end
            // coordinates passed in; a tap with no accepted moves leaves the path empty, so
            // nothing is added.
            _Path.lineTo(_mX,_mY);
        }
    }
}
