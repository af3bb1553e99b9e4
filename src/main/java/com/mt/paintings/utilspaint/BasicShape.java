/*
 * Contract every drawable shape follows: onTouchStart begins a gesture with a paint, move and end
 * calls update the geometry, and onDraw renders it.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface BasicShape {
    String TAG = "DrawType";
    void onDraw(Canvas canvas);

    void onTouchStart(float x, float y, Paint paint);

    void onTouchMove(float x, float y);

    void onTouchEnd(float x, float y);
}
