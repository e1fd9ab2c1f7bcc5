/*
 * Runs the app end to end inside Robolectric on a fixed phone-sized xhdpi screen. The splash
 * activity is built, and the intent it starts is handed to MainActivity. Once the first tab's list
 * has rows, the test prints the title, the tabs, the rows and any popup that is showing. It then
 * draws the window into a bitmap and writes it out as a PNG. Native graphics mode is what lets the
 * draw call produce real pixels.
 */
package cricket.fantasy.team11;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.activity.SplashActivity;
import cricket.fantasy.team11.fragment.AllHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does here (README): the stub API server on localhost, the launcher
 * under Robolectric, on to MainActivity; prints the home screen and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("Stub API server: " + host);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the exact intent the splash screen started, so it gets the
        // same extras it would get on a device.
        Intent intent = nextStarted(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment at index 0 is cast to the All tab's fragment; the cast fails if any other
        // fragment is registered first.
        AllHomeFragment all = (AllHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The rows only appear after the home request completes, so the test polls until at least
        // one child has been laid out.
        waitFor(() -> all.rcList.getChildCount() > 0);
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.action_bar_title)).getText());
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < all.rcList.getChildCount(); i++) {
            System.out.println("Row: " + texts(all.rcList.getChildAt(i)));
        }
        // Whether a popup appears depends on the server reply, so it is printed only when one
        // exists and is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Popup: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        View decor = main.getWindow().getDecorView();
        // The decor view's size is non-zero only because setup() has already laid the window out;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist relative to the working directory, or opening
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/home.png");
    }
}
