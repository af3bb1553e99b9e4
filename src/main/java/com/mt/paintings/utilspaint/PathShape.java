/*
 * Records a freehand stroke as a Path drawn with a copy of the paint given at touch start. Each
 * accepted move adds a quadratic curve that ends at the midpoint between points, which keeps the
 * line smooth. It also implements PortionType, so it inherits that interface's constants.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public class PathShape implements PortionType, BasicShape {

    private Path _Path;
    private float _mX, _mY;

    private float TouchTolerance =4;

    private Paint paint;

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.i(TAG,"Path");
        canvas.drawPath(_Path, getPaint());
    }

    @Override
    public void onTouchStart(float x, float y, Paint paint) {
        _Path = new Path();
        _Path.reset();
        _Path.moveTo(x,y);
        _mX = x;
        _mY = y;

        // A copy keeps this stroke's colour and width fixed if the caller later changes its paint.
        this.paint = new Paint(paint);
    }

    @Override
    public void onTouchMove(float x, float y) {
        float dx = Math.abs(x - _mX);
        float dy = Math.abs(y - _mY);
        // Points within 4 pixels on both axes are skipped. For example, a move of (3,3) is
        // ignored, while a move of (4,0) is kept.
        if (dx >= TouchTolerance || dy >= TouchTolerance) {
            _Path.quadTo(_mX, _mY, (x + _mX) / 2, (y + _mY) / 2);
            _mX = x;
            _mY = y;
        }
    }

    @Override
    public void onTouchEnd(float x, float y) {
        // The path is still empty after only a moveTo, so a plain tap adds no line.
        if(!_Path.isEmpty()){
            _Path.lineTo(_mX,_mY);
        }
    }
}
