/*
 * Boots the app under Robolectric with native graphics. It starts either the manifest's launcher
 * activity or the one named by start.activity, adding string extras from start.extras. It then
 * follows up to five in-package activity starts, each time idling the main looper until a start
 * appears or five seconds pass. Finally it prints the visible view tree of every window and writes
 * a PNG of the last activity, with any dialog windows drawn over it.
 */
package com.neusoft.sysucc.app.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: `mvn -q test -Dtest=Launcher [-Dstart.activity=<class>] [-Dstart.extras=k=v,k2=v2]`.
 * Starts the server stand-in, launches the manifest's launcher activity (or the one named) under
 * Robolectric, runs the main looper for a few seconds, following the activities the app starts,
 * then prints each window's view tree with its visible texts and writes
 * target/screenshots/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The server is started first because the launched screens may call it as soon as they are
        // created.
        AppHost.server();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // The first resolved launcher activity in this package is the one started.
            intent = new Intent(main).setClassName(app, found.get(0).activityInfo.name);
        } else {
            // A name starting with a dot is resolved against the package, as in a manifest:
            // ".ui.Start" becomes the package name followed by ".ui.Start".
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        // Each comma-separated pair is split at its first '=', so "a=b=c" gives key "a" and value
        // "b=c". A pair with no '=', or with '=' first, is skipped, and so is the single empty
        // pair that the empty default yields.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Activity activity = AppHost.start(intent);
        // At most five hops, so screens that keep starting one another cannot hold the run
        // forever.
        for (int hop = 0; hop < 5; hop++) {
            // the screen may wait for a server answer (the older start's token) before it goes on
            Intent next = null;
            // Polls for up to five seconds. Each turn runs the looper for 300 ms through
            // AppHost.idle, then peeks at the next started intent without consuming it, then
            // sleeps 50 ms of real time so work off the main thread can answer.
            for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
                AppHost.idle(300);
                next = shadowOf(activity).peekNextStartedActivity();
                Thread.sleep(50);
            }
            // Stops on the current screen when nothing was started, when the intent names no
            // component, or when it targets another package, since only this app's activities can
            // be created here.
            if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                break;
            }
            // follow turns the started intent into the running activity, which becomes the screen
            // the next hop waits on.
            activity = AppHost.follow(activity);
        }
        // One last idle lets the final screen draw whatever its last answers brought.
        AppHost.idle(500);
        System.out.println("=== " + activity.getClass().getName());
        for (View root : AppHost.windows()) {
            print(root, "");
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so a later run ending on the
        // same activity overwrites it.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree, so the
        // listing shows only what a user could see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews, including subclasses such as Button, with non-empty text get that text
        // appended in quotes.
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The activity's window with each dialog window drawn over it, centred and dimmed behind. */
    private static Bitmap screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Both sizes are kept at least 1 because createBitmap rejects a zero width or height,
        // which a decor that has not been laid out reports.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first; otherwise areas the decor leaves transparent would stay
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View root : AppHost.windows()) {
            // The activity's own decor is already drawn, and a window with no size has nothing to
            // show.
            if (root == decor || root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            // Each extra window dims everything drawn so far with a translucent black layer, so
            // two dialogs dim the activity twice.
            canvas.drawColor(0x66000000);
            int save = canvas.save();
            // Centres the window on the decor: a 1080-wide decor and a 900-wide dialog give an x
            // offset of 90.
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            // restoreToCount undoes the translate, so the next window is centred from the original
            // origin.
            canvas.restoreToCount(save);
        }
        return bitmap;
    }
}
