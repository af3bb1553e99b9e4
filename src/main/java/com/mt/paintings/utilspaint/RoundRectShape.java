/*
 * Holds a rounded rectangle dragged from the touch-start point to the current point and draws it
 * with 20-pixel corner radii and a copied paint. onTouchStart sets every edge to the start point.
 * Later touches keep that point as left and top and use the newest point as right and bottom.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectShape  implements BasicShape{
    private float left,top,right,bottom;

    public void setLeft(float left) {
        this.left = left;
    }

    public RectF getRect(){
        // Casting to int before building the RectF drops fractions, so (10.7,3.2) becomes
        // (10.0,3.0); the edges are not sorted.
        return new RectF((int) left, (int) top, (int) right, (int) bottom);
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    private Paint _paint;

    public Paint get_paint() {
        return _paint;
    }

    public void set_paint(Paint _paint) {
        this._paint = _paint;
    }

    private float _mX, _mY;

    @Override
    public void onDraw(Canvas canvas) {
        // Uses the same radius of 20 on both axes for every corner.
        canvas.drawRoundRect(getRect(),20,20,get_paint());
    }

    @Override
    public void onTouchStart(float x, float y,Paint paint) {
        setLeft(x);
        setTop(y);
        setRight(x);
        setBottom(y);

        // Copying keeps this shape's style fixed after the caller changes its paint.
        set_paint(new Paint(paint));

        _mX = x;
        _mY = y;
    }

    @Override
    public void onTouchMove(float x, float y) {
        // The start corner is reset on each move because all four edges are rewritten from the
        // anchor.
        setLeft(_mX);
        setTop(_mY);
        setRight(x);
        setBottom(y);
    }

    @Override
    public void onTouchEnd(float x, float y) {
        setLeft(_mX);
        setTop(_mY);
        setRight(x);
        setBottom(y);
    }
}
