/*
 * Holds a rectangle dragged from the touch-start point to the current touch point and draws it
 * with a copied paint. onTouchStart collapses all four edges onto the start point. Each move or
 * end then keeps that anchor as left and top, and uses the latest point as right and bottom.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectShape implements BasicShape{
    private float left,top,right,bottom;

    public void setLeft(float left) {
        this.left = left;
    }

    /**
     * Truncates edges to int and does not reorder them: a drag from (100.8,50) to (40,20) gives
     * Rect(100,50,40,20).
     */
    public Rect getRect(){
        return new Rect((int) left, (int) top, (int) right, (int) bottom);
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
        canvas.drawRect(getRect(),get_paint());
    }

    @Override
    public void onTouchStart(float x, float y,Paint paint) {
        setLeft(x);
        setTop(y);
        setRight(x);
        setBottom(y);

        // A copy keeps the rectangle's style independent of later changes to the caller's paint.
        set_paint(new Paint(paint));

        _mX = x;
        _mY = y;
    }

    @Override
    public void onTouchMove(float x, float y) {
        // The anchor is reapplied on every move because the edges are overwritten each time.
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
