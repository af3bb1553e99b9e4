/*
 * Runs the drawing screen. onCreate finds the canvas and the main frame, then sends the stored
 * brush settings, together with the current draw mode and fill, into the canvas. Toolbar clicks
 * arrive through onToolClick, which opens the shape popup or the brush dialog, switches to the
 * eraser, undoes, clears, floats a new sticker over the canvas, or asks another app for an image.
 * Mode and fill live in this activity, and onsetInformation resends them in full with fresh
 * preference reads whenever either changes. A picked image returns through onActivityResult and
 * becomes the canvas bitmap.
 */
package com.mt.mtpaint;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mt.dspaint.R;
import com.mt.paintings.PaintCanvas;
import com.mt.paintings.cumstomview.PopUpUtils;
import com.mt.paintings.utilspaint.DrawMode;
import com.mt.paintings.utilspaint.FillType;
import com.mt.paintings.utilspaint.MaskType;
import com.mt.paintings.view.StickerView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The drawing screen: a toolbar over the main frame, which the canvas fills and stickers float in.
 */
public class GesturesActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the image pick started by the
     * picture button.
     */
    private static final int PICK_PICTURE = 1;

    /**
     * Mode and fill start as a freehand path with no fill, and onsetInformation passes both to the
     * canvas on every call.
     */
    private DrawMode drawMode = DrawMode.PATH;
    private FillType fillType = FillType.NO_FILL;
    private PaintCanvas paintCanvas;
    private FrameLayout mainFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures);
        paintCanvas = findViewById(R.id.paintCanvas);
        mainFrame = findViewById(R.id.mainFrame);
        // Both views must be found first, because onsetInformation uses paintCanvas straight away.
        onsetInformation();
    }

    /**
     * Hands the stored brush settings, the current mode and fill to the canvas.
     */
    public void onsetInformation() {
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(this);
        // Absent keys fall back to thickness 4, black, mask NONE and mask width 15, and the
        // background is always white. A stored mask name that matches no MaskType constant makes
        // valueOf throw IllegalArgumentException.
        paintCanvas.applySetting(share.getInt("thickness", 4), share.getInt("signatureColor", Color.BLACK),
                Color.WHITE, MaskType.valueOf(share.getString(SettingsApp.MaskFilterKey, MaskType.NONE.name())),
                drawMode, share.getInt(SettingsApp.MaskFilterWidthKey, 15), fillType);
    }

    /**
     * Stores both values and resends every setting at once, so the next touch on the canvas uses
     * them.
     */
    public void onSetDrawingProperties(DrawMode drawMode, FillType fillType) {
        this.drawMode = drawMode;
        this.fillType = fillType;
        onsetInformation();
    }

    /**
     * Toolbar buttons, joined to this method by the layout.
     */
    public void onToolClick(View view) {
        switch (view.getId()) {
            case R.id.btnShapes:
                PopUpUtils.onButtonShowPopupWindowClick(view, this, fillType, drawMode);
                break;
            case R.id.btnBrush:
                new BrushDialog().show(getFragmentManager(), "brush");
                break;
            case R.id.btnEraser:
                // The eraser is a draw mode, and the current fill is passed through unchanged so
                // that a later shape choice still sees it.
                onSetDrawingProperties(DrawMode.ERASER, fillType);
                break;
            case R.id.btnUndo:
                paintCanvas.undoPath();
                break;
            case R.id.btnClear:
                paintCanvas.ClearCanvas();
                break;
            case R.id.btnSticker:
                // Each press makes a new sticker, declared final so the listener can reach it, and
                // adds it centred in the frame above what is already there.
                final StickerView sticker = new StickerView(this);
                sticker.setImageResource(R.drawable.sticker);
                // A tap places the sticker on the drawing where it stands.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paintCanvas.addBitmap(sticker, mainFrame, false);
                    }
                });
                mainFrame.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            case R.id.btnPicture:
                // Any app that offers an image MIME type may answer, and its result comes back to
                // onActivityResult tagged with PICK_PICTURE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK) {
            // An image that cannot be read or decoded leaves the canvas as it was.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data that is not an image, which is why the null
                // check follows.
                Bitmap picture = BitmapFactory.decodeStream(in);
                if (picture != null) {
                    paintCanvas.setBitmap(picture);
                }
            } catch (IOException e) {
            }
        }
    }
}
