/*
 * Walks through at most five screens, starting from the launch intent. Each activity is built, the
 * paused main looper is idled, and the activity's texts and a screenshot are dumped. A dialog that
 * is showing is dumped the same way and can be tapped through start.click. The walk then follows
 * whichever activity the app started next. The backend's base URL is published as the
 * insait.server property before any screen is built, and the shot counter orders the screenshot
 * files across show calls.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the app in Robolectric as a user does, from the manifest's
 * MAIN/LAUNCHER entry, and for each screen that comes up prints its class and visible texts and
 * saves a screenshot under target/screens/, with the backend stand-in running on this machine.
 * Run only on demand (scripts/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    /**
     * A path relative to the working directory the run starts in.
     */
    private static final File OUT = new File("target/screens");
    /**
     * Incremented before each save, so files are numbered 01, 02 and so on, in the order shown.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        backend.Backend server = backend.Backend.start(0);
        System.setProperty("insait.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops when the app starts no further activity, or after five screens so a loop between
        // screens cannot run forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The activity class comes from the intent's component, as the launcher would resolve
            // it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // In PAUSED looper mode, posted work runs only when the looper is idled, so this lets
            // the screen's queued tasks settle before reading it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            show(activity.getClass().getName(), activity.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is currently showing is dumped.
            if (dialog != null && dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                show(activity.getClass().getName() + " / " + dialog.getClass().getName(), decor, View.MeasureSpec.AT_MOST);
                // -Dstart.click=<view id name>: a tap the user makes on the dialog, e.g. its consent button
                String click = System.getProperty("start.click", "");
                // An empty property yields 0; getIdentifier also returns 0 for an unknown name,
                // and in both cases no tap is made.
                int id = click.isEmpty() ? 0 : app.getResources().getIdentifier(click, "id", app.getPackageName());
                if (id != 0 && decor.findViewById(id) != null) {
                    System.out.println("   tap: " + click);
                    decor.findViewById(id).performClick();
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
            }
            // Picks up the activity started by the screen or by the tap; null ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private void show(String title, View root, int heightMode) throws Exception {
        System.out.println("== " + title);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) System.out.println("   " + t);
        // The view is measured at a fixed 1080×2160, whatever its window.
        int w = 1080, h = 2160;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, heightMode)); // a screen fills the window, a dialog wraps
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // createBitmap rejects a zero width or height, so a view that measures empty still gets a
        // 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getMeasuredWidth()), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Every run of characters outside A-Z, a-z and 0-9 becomes one underscore; for example,
        // shot 3 titled "a.b.Main / x.Dlg" saves as "03-a_b_Main_x_Dlg.png".
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, title.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only text is dropped, and the rest is kept trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first in child order, so texts print in layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
