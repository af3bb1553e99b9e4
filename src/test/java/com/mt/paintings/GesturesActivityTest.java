/*
 * Drives GesturesActivity under Robolectric as a user would. Helpers start the activity, click
 * toolbar buttons and drain the main looper, synthesise drags as a series of touch events, and
 * render the canvas into a bitmap so that single pixels can be read. The tests cover stored
 * settings reaching the paint, strokes and shapes, the shape popup's highlight, the brush dialog's
 * preview and saved values, the eraser, undo, clear, stickers and the picked background picture.
 * Each test calls start itself, after committing any preferences the activity should read.
 */
package com.mt.paintings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.mt.dspaint.R;
import com.mt.mtpaint.GesturesActivity;
import com.mt.mtpaint.SettingsApp;
import com.mt.paintings.utilspaint.PathShape;
import com.mt.paintings.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * What the drawing screen does, run as a user runs it: through the toolbar and the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesActivityTest {

    /**
     * Both fields are set by start, and each test must call it before any helper that uses them.
     */
    private GesturesActivity activity;
    private PaintCanvas canvas;

    private void start() {
        // setup drives create, start and resume, so onCreate has run and the canvas already holds
        // the stored settings.
        activity = Robolectric.buildActivity(GesturesActivity.class).setup().get();
        canvas = activity.findViewById(R.id.paintCanvas);
    }

    private SharedPreferences prefs() {
        // Same default preferences file the activity reads, because both use the application
        // package's defaults.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs posted work, such as fragment transactions, so views shown
        // by the click exist on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one DOWN, ten evenly spaced MOVEs and one UP. For example, drag(20, 100, 200, 100)
     * moves through x = 38, 56, and so on up to 200, all at y 100.
     */
    private void drag(float x1, float y1, float x2, float y2) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static Bitmap render(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int pixel(int x, int y) {
        // The canvas is rendered afresh on every call, so each read sees every change made since
        // the previous one.
        return render(canvas).getPixel(x, y);
    }

    private void choose(int shapeButton) {
        click(R.id.btnShapes);
        // The popup is not in the activity's view tree, so its buttons are reached through the
        // latest popup window Robolectric recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(shapeButton).performClick();
    }

    private View openBrushDialog() {
        click(R.id.btnBrush);
        // The tag matches the one onToolClick uses when it shows the dialog.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("brush")).getView();
    }

    private void pick(int resultCode, Uri picture) {
        click(R.id.btnPicture);
        // Robolectric records the request instead of launching a picker, and receiveResult then
        // hands the chosen result to onActivityResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(picture));
    }

    private Uri redPicture() throws Exception {
        // Writes a real 100 by 100 red PNG to disk, so the content resolver can open it through a
        // file URI.
        File file = File.createTempFile("picture", ".png");
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    // Start and freehand drawing

    @Test
    public void startAppliesStoredThickness() {
        // Uses commit rather than apply, so the value is written before start reads it.
        prefs().edit().putInt("thickness", 9).commit();
        start();
        assertEquals(9f, canvas._paint.getStrokeWidth(), 0f);
    }

    @Test
    public void dragDrawsOneStroke() {
        start();
        // (110, 100) is the midpoint of the drag below, and it must be white before the stroke and
        // black after.
        assertEquals(Color.WHITE, pixel(110, 100));
        drag(20, 100, 200, 100);
        assertEquals(1, canvas.globalList.size());
        assertEquals(Color.BLACK, pixel(110, 100));
    }

    @Test
    public void cancelledDragStopsRedrawing() {
        start();
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_CANCEL, 60, 100, 0));
        // After a cancel, drawing the canvas must not itself request another redraw, so the flag
        // is cleared and then checked after a render.
        shadowOf(canvas).clearWasInvalidated();
        render(canvas);
        assertFalse(shadowOf(canvas).wasInvalidated());
    }

    // Shapes

    @Test
    public void chosenShapesDrawFilledOrOutlined() {
        start();
        choose(R.id.btnRectFill);
        drag(40, 60, 140, 160);
        choose(R.id.btnCircle);
        drag(200, 200, 250, 200);
        // The filled rectangle from (40, 60) to (140, 160) covers its centre (90, 110). The
        // outlined circle centred at (200, 200) gets radius hypot(50, 0) = 50, so its edge passes
        // through (250, 200) while its centre stays white.
        assertEquals(Color.BLACK, pixel(90, 110));
        assertEquals(Color.BLACK, pixel(250, 200));
        assertEquals(Color.WHITE, pixel(200, 200));
    }

    @Test
    public void popupHighlightsCurrentChoice() {
        start();
        choose(R.id.btnCircleFill);
        click(R.id.btnShapes);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The chosen button has the borderthemecolor background and every other button has
        // borderselector.
        assertEquals(R.drawable.borderthemecolor, shadowOf(popup.findViewById(R.id.btnCircleFill).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.borderselector, shadowOf(popup.findViewById(R.id.btnCircle).getBackground()).getCreatedFromResId());
    }

    // Brush settings

    @Test
    public void brushChosenInDialogIsStoredAndDrawn() {
        start();
        View dialog = openBrushDialog();
        SeekBar thickness = dialog.findViewById(R.id.seek_bar);
        // Calls the listener directly, as if the user had dragged the bar to 12.
        shadowOf(thickness).getOnSeekBarChangeListener().onProgressChanged(thickness, 12, true);
        // The preview draws its sample stroke 12 pixels thick.
        Bitmap preview = render(dialog.findViewById(R.id.txtthik));
        int covered = 0;
        for (int y = 0; y < preview.getHeight(); y++) {
            // Counts the black pixels down the middle column of the preview, which the horizontal
            // sample stroke crosses once.
            covered += preview.getPixel(preview.getWidth() / 2, y) == Color.BLACK ? 1 : 0;
        }
        assertEquals(12, covered);
        dialog.findViewById(R.id.btn1).performClick();
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("brush")).getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // These values are checked only after the dialog has been dismissed and the looper idled.
        assertEquals(12, prefs().getInt("thickness", 0));
        assertEquals("BlurTypeNormal", prefs().getString(SettingsApp.MaskFilterKey, null));
        drag(20, 100, 200, 100);
        // The new stroke's own paint must carry the saved thickness and a blur filter.
        PathShape stroke = (PathShape) canvas.globalList.lastElement();
        assertEquals(12f, stroke.getPaint().getStrokeWidth(), 0f);
        assertTrue(stroke.getPaint().getMaskFilter() instanceof BlurMaskFilter);
    }

    @Test
    public void effectWidthShowsOnlyForBlurs() {
        prefs().edit().putString(SettingsApp.MaskFilterKey, "BlurTypeOuter").commit();
        start();
        View dialog = openBrushDialog();
        View effectWidth = dialog.findViewById(R.id.effectLayout);
        // The stored BlurTypeOuter must preselect btn2 when the dialog opens.
        assertTrue(((RadioButton) dialog.findViewById(R.id.btn2)).isChecked());
        assertEquals(View.VISIBLE, effectWidth.getVisibility());
        // The effect width row is hidden for btn4 and btn5 and shown for btn3.
        dialog.findViewById(R.id.btn4).performClick();
        assertEquals(View.GONE, effectWidth.getVisibility());
        dialog.findViewById(R.id.btn3).performClick();
        assertEquals(View.VISIBLE, effectWidth.getVisibility());
        dialog.findViewById(R.id.btn5).performClick();
        assertEquals(View.GONE, effectWidth.getVisibility());
    }

    // Eraser, undo and clear

    @Test
    public void eraserLeavesBackgroundWhereItPassed() {
        start();
        drag(20, 100, 200, 100);
        click(R.id.btnEraser);
        // The vertical eraser stroke crosses the black line at x 110, while (30, 100) lies outside
        // its path.
        drag(110, 60, 110, 140);
        assertEquals(Color.WHITE, pixel(110, 100));
        assertEquals(Color.BLACK, pixel(30, 100));
    }

    @Test
    public void undoRemovesOnlyTheLastShape() {
        start();
        drag(20, 100, 200, 100);
        drag(20, 200, 200, 200);
        click(R.id.btnUndo);
        assertEquals(Color.BLACK, pixel(110, 100));
        assertEquals(Color.WHITE, pixel(110, 200));
        click(R.id.btnUndo);
        // The third undo runs on an empty list, and it must leave zero shapes without failing.
        click(R.id.btnUndo);
        assertEquals(0, canvas.globalList.size());
    }

    @Test
    public void clearLeavesCanvasBlank() throws Exception {
        start();
        // Clear must remove the background picture as well as the strokes, and the loop samples
        // every fifth pixel in both directions.
        pick(Activity.RESULT_OK, redPicture());
        drag(20, 100, 200, 100);
        click(R.id.btnClear);
        Bitmap blank = render(canvas);
        for (int x = 0; x < blank.getWidth(); x += 5) {
            for (int y = 0; y < blank.getHeight(); y += 5) {
                assertEquals(Color.WHITE, blank.getPixel(x, y));
            }
        }
    }

    // Stickers and background picture

    @Test
    public void placedStickerDrawsWhereItStoodAndUndoes() {
        start();
        click(R.id.btnSticker);
        FrameLayout frame = activity.findViewById(R.id.mainFrame);
        // Index 1 holds the sticker added after the frame's one earlier child.
        StickerView sticker = (StickerView) frame.getChildAt(1);
        int centreX = sticker.getLeft() + sticker.getWidth() / 2;
        int centreY = sticker.getTop() + sticker.getHeight() / 2;
        sticker.performClick();
        // Tapping removes the floating sticker from the frame, and its image is then drawn by the
        // canvas at the same place.
        assertEquals(1, frame.getChildCount());
        assertEquals(Color.rgb(46, 125, 50), pixel(centreX, centreY));
        // A placed sticker is undone like any other shape.
        click(R.id.btnUndo);
        assertEquals(Color.WHITE, pixel(centreX, centreY));
    }

    @Test
    public void pickedPictureShowsUnderStrokes() throws Exception {
        start();
        pick(Activity.RESULT_OK, redPicture());
        drag(20, 50, 200, 50);
        // The 100 by 100 picture sits at the top left, so (80, 80) shows red, the stroke at y 50
        // covers it with black, and (150, 150) lies outside the picture.
        assertEquals(Color.BLACK, pixel(80, 50));
        assertEquals(Color.RED, pixel(80, 80));
        assertEquals(Color.WHITE, pixel(150, 150));
    }

    @Test
    public void cancelledOrUnreadablePickLeavesCanvas() throws Exception {
        start();
        // A cancelled pick, a text file and a missing file must each leave the canvas white. The
        // missing file fails on open, and the text file fails to decode.
        pick(Activity.RESULT_CANCELED, redPicture());
        File text = File.createTempFile("picture", ".txt");
        Files.write(text.toPath(), "not an image".getBytes());
        pick(Activity.RESULT_OK, Uri.fromFile(text));
        pick(Activity.RESULT_OK, Uri.fromFile(new File(text.getPath() + ".missing")));
        assertEquals(Color.WHITE, pixel(50, 50));
    }
}
