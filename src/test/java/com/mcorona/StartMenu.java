/*
 * Starts TimedLevelActivity under Robolectric, where setup() takes it through create, start and
 * resume, then forces its window to one fixed 480 by 800 frame so that the text dump and the PNG
 * both come from that same layout.
 */
package com.mcorona;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's start of the game (README: mvn -B test -Dtest=StartMenu): starts the launcher
 * activity under Robolectric, prints what its screen shows and writes target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

    @Test
    public void start() throws Exception {
        // A device decodes the sounds; tell the host what they are.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Activity menu = Robolectric.buildActivity(TimedLevelActivity.class).setup().get();
        View root = menu.getWindow().getDecorView();
        // EXACTLY makes the decor view take 480 by 800 whatever its layout params ask for; layout
        // then places it at that size, and that frame is what draw renders.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so opening the stream fails if target/ is
        // missing there; PNG is lossless, so the quality of 100 is ignored.
        File png = new File("target/menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first; a visible TextView is printed even when an ancestor is hidden,
     * since only the view's own visibility is checked.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
