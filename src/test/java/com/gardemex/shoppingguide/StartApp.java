/*
 * Runs the app end to end in a JVM test. It starts a local backend, creates the main activity,
 * taps one bottom tab, and lets the main looper run for about three seconds. It then prints every
 * visible non-empty text and saves the window as a PNG.
 */
package com.gardemex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;

import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): starts the backend stand-in, launches IndexActivity under
 * Robolectric, taps the bottom tab given by -Dstart.tab (0, the home tab, by default), prints the
 * texts on screen and writes the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend starts before the activity, so the base URL property it sets is already in
        // place when the activity and its requests start.
        BackendStandIn backend = TestBackend.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        // The index must name an existing child of the tab bar; the click runs that tab's own
        // listener.
        tabBar.getChildAt(Integer.getInteger("start.tab", 0)).performClick();
        // Thirty rounds of idling the main looper and then sleeping 100 ms give roughly three
        // seconds for replies to be posted back and drawn.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // With the 360 by 640 dp xhdpi config, density 2 makes this 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
        backend.stop();
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so the walk skips any hidden subtree; texts print
        // depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
