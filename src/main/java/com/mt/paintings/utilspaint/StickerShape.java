/*
 * Draws a bitmap with its top-left corner at the given rect's left and top, and ignores all touch
 * events. The bitmap must be set before drawing, or only an error is logged. isFullScreen is a
 * flag kept for callers and is not read in drawing.
 */
package com.mt.paintings.utilspaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class StickerShape implements BasicShape{

    private Rect rect;

    private Bitmap bitmap;

    private boolean isFullScreen;

    /**
     * The rect is kept by reference, so later changes to it by the caller move the sticker.
     */
    public StickerShape(Rect rect){
        this.rect = rect;
    }
    @Override
    public void onDraw(Canvas canvas) {
        if(getBitmap()!=null) {
            // Draws the bitmap at its own size with no paint; the rect's right and bottom are
            // unused.
            canvas.drawBitmap(getBitmap(),rect.left,rect.top,null);
        }else{
            Log.e("(StickerShape)" + "Failed","Bitmap");
        }
    }

    @Override
    public void onTouchStart(float x, float y,Paint paint) {
    }

    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchEnd(float x, float y) {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }
}
