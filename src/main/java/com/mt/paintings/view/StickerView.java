package com.mt.paintings.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker floating over the canvas in the main frame until PaintCanvas.addBitmap places it.
 */
public class StickerView extends ImageView {

    public StickerView(Context context) {
        super(context);
    }
}
