package com.baijiayun.hdjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.hdjy.module_main.ui.MainActivity;
import com.baijiayun.hdjy.module_main.ui.SplanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * What a person does and sees: the start through the splash, routes opened from a screen, taps on a text,
 * the texts on screen, a screenshot.
 */
public final class Screens {
    private Screens() {
    }

    /** Launches the splash, grants its permission request as a user would, lets the countdown end and opens the main screen. */
    public static MainActivity startFromLauncher() {
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The system's permission screen answers "allow" for everything the splash asked for.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(splash.getApplication()).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadow.getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestBackend.settle();
        return main.get();
    }

    /** A plain activity of the app to navigate from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Navigates the postcard from a plain host activity and returns the Intent it started. */
    public static Intent route(Postcard postcard) {
        return route(host(), postcard);
    }

    /**
     * Navigates the postcard from host and returns the Intent it started (null if none within 5 s; the route
     * passes the app's interceptors on a worker thread first).
     */
    public static Intent route(Activity host, Postcard postcard) {
        postcard.navigation(host);
        TestBackend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The next screen started without an activity (ARouter's application-context navigation), or null. */
    public static Intent startedFromApplication() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The first shown TextView under root whose text is exactly text, else null. */
    public static TextView findByText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text (or its clickable parent) and lets what it started run. */
    public static void tap(View root, String text) {
        View v = findByText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestBackend.settleWithOtherThreads();
    }

    /** Touches the screen at the centre of v, as a finger would: whatever is drawn on top there gets the tap. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        TestBackend.settleWithOtherThreads();
    }

    /** True when a list's row spans the list's whole inner width, as its layout's match_parent asks. */
    public static boolean fullWidth(View row) {
        View list = (View) row.getParent();
        return row.getWidth() > 0 && row.getWidth() == list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
    }

    /** True when a and b are both shown and one is drawn over (part of) the other, scrolled out of sight or not. */
    public static boolean overlap(View a, View b) {
        return a.isShown() && b.isShown() && Rect.intersects(bounds(a), bounds(b));
    }

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The texts of every shown TextView under root, scrolled out of sight or not, in layout order. */
    public static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown()) {
            if (root instanceof TextView && ((TextView) root).length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    public static List<String> allTexts(Activity activity) {
        return allTexts(activity.getWindow().getDecorView());
    }

    /** What the screen shows once its pending layout passes have run (100 ms of the main looper's clock). */
    public static List<String> textsAfterLayout(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(activity);
    }

    /** The texts of every TextView shown on screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Pulls the (first) refresh layout under root down by a finger and lets it go: a pull-down refresh. */
    public static void pullDown(View root) {
        View layout = firstOf(root, com.nj.baijiayun.refresh.SmartRefreshLayout.class);
        long t = android.os.SystemClock.uptimeMillis();
        for (int y : new int[]{0, 10, 100, 400, 800}) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 100, 100 + y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 900, 0));
        TestBackend.settle();
    }

    /** The first view of that type under root, else null. */
    public static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Writes a photo as a camera or an album hands it over: a 600x600 JPEG of noise, over 200 KB (Luban compresses
     * what is over 100 KB; decoding it takes @GraphicsMode(NATIVE), as on a device).
     */
    public static File photo(File file) throws IOException {
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 600, 600, new Random(1).ints(600 * 600).toArray(), 0, 600);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void shot(Activity activity, String file) throws IOException {
        View v = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
