package com.mt.mtpaint;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, which stands in for the Android device, and writes a picture
 * of its window to target/gestures.png. Run it with: mvn -B test -Dtest=GesturesLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesLauncher {

    @Test
    public void launch() throws Exception {
        View window = Robolectric.buildActivity(GesturesActivity.class).setup().get().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/gestures.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
