/*
 * Drives the app under Robolectric for the screen tests. server() keeps one HospitalServer per JVM
 * and reloads its store for each test. start, follow and tab build activities from the Intents the
 * app fires, while idle, waitFor and settle pump the main looper as background requests complete.
 * The view helpers walk every window root held by WindowManagerGlobal, visiting visible views
 * only, to read texts, find views by text or type, and tap them. Tests call server() before
 * anything else, since it sets app.server and relaxes StrictMode, and call settle() last, so that
 * late calls are answered before the next test signs in.
 */
package com.neusoft.sysucc.app.patient;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.neusoft.sysucc.app.patient.databinding.FragmentHomeBinding;
import com.neusoft.sysucc.app.patient.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hospital.HospitalServer;

/**
 * The test host's side of running the app: one server stand-in per JVM (the app caches its Retrofit
 * client, so the address must not change between tests), the main looper driven while background
 * requests finish, activities started the way the app starts them, and the views on screen.
 */
public final class AppHost {
    /**
     * Created on the first server() call and never replaced, so every test in the JVM sees the
     * same address; only its store is reloaded.
     */
    private static HospitalServer server;

    /**
     * No instances: every member is static.
     */
    private AppHost() {
    }

    /** The server stand-in with its store reloaded from the data file; app.server points at it. */
    public static synchronized HospitalServer server() {
        if (server == null) {
            server = HospitalServer.start();
        }
        // Set on every call, not only when the server starts, so the property holds this address
        // even if an earlier test changed it.
        System.setProperty("app.server", server.url());
        // the screens of the test before may still have calls under way: answer them over its store
        server.awaitQuiet(300, 5000);
        // The order matters: late calls are answered over the old store first, then the store is
        // reloaded, so they cannot change the data this test starts from.
        server.reset();
        // AddFamilyMemberActivity and FamilyMemberDetailActivity set a VmPolicy with penaltyDeath
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        return server;
    }

    /**
     * Run after each test: lets the calls its screens still have under way be answered, and runs
     * what the answers post back (a session the server refuses logs out), so none of it lands in
     * the next test once that one has signed in.
     */
    public static void settle() {
        // Two rounds, because answers run on the looper can start further requests of their own;
        // the second wait lets those finish too.
        for (int i = 0; i < 2; i++) {
            server.awaitQuiet(300, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The older start as a returning user (the guide seen, the permissions the frame asks for
     * granted): healthcarebao.SplashActivity, started by an explicit Intent as nothing in the current
     * app starts it, fetches the access token and the app's parameters and opens the frame, which is
     * returned.
     */
    public static Activity startOlder() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the splash and the frame do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        try {
            // The key includes the installed versionCode, so writing false for the current version
            // marks the guide as seen; commit() writes it synchronously, before the splash starts.
            app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn_v"
                    + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, false).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Fails the test instead of starting the splash without the flag.
            throw new AssertionError(e);
        }
        Activity splash = start(new Intent(app, com.neusoft.healthcarebao.SplashActivity.class));
        // idle(100) also moves virtual time forward, so delayed messages the splash posts run
        // while its background fetches finish.
        waitFor(() -> {
            idle(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // follow builds and resumes the frame the splash started, and that frame is what the
        // caller gets.
        return follow(splash);
    }

    /**
     * Selects the older frame's tab as a tap does (the frame's tab listener runs) and starts the
     * tab's screen on its own, as the tab would (Robolectric's LocalActivityManager creates no tab
     * content): 0 首页, 1 实时播报, 2 公告资讯, 3 个人中心.
     */
    public static Activity tab(Activity frame, int index) {
        TabHost host = frame.findViewById(android.R.id.tabhost);
        host.setCurrentTab(index);
        idle(0);
        // The tab spec's content Intent is started by hand, because the tab host here shows no
        // content of its own.
        return start(new Intent(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent()));
    }

    /** Runs the main looper (and its delayed messages) for the given virtual time. */
    public static void idle(long millis) {
        // idleFor runs the messages that fall due within the span; the following idle() then runs
        // whatever those messages posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drives the main looper until the condition holds, letting background threads run. */
    public static void waitFor(BooleanSupplier condition) {
        // The 20-second deadline is wall-clock time, not looper time, because conditions usually
        // wait on real background threads talking to the server.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper is idled before the check, so a condition that queued messages already
            // satisfy returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The message lists every visible text, which shows which screen the test got
                // stuck on.
                throw new AssertionError("timed out waiting; screen shows: " + texts());
            }
            try {
                // Sleeping lets background threads run; main-looper messages only run through the
                // idle() at the top of the loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates, starts and resumes the activity that `from` started (waiting for it, after a request, say), as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // The app may start the next screen from the activity or from the Application context, and
        // Robolectric records these separately, so both queues are watched.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        // get, unlike peek, removes the Intent, so a later follow on the same activity waits for a
        // new one; the activity's queue is checked before the application's.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        // Unchecked: the caller's expected type is not verified here, so a wrong type fails with
        // ClassCastException at the call site.
        return (T) start(next);
    }

    /** Hands a finished activity's result to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        // Passes the finished activity's own starting Intent so the caller's pending request
        // matches, together with the result code and data it set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Runs whatever onActivityResult posted.
        idle(0);
    }

    /**
     * Builds the activity named by the Intent's explicit component through Robolectric's setup()
     * lifecycle (create, start, post-create, resume, visible), then runs the looper once; an
     * Intent with no component throws a NullPointerException.
     */
    public static Activity start(Intent intent) {
        try {
            // Loading the class from the component means callers need not know the activity type.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every window's root view, bottom first (the activity, then dialogs over it). */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // Roots come in the order they were added, so the activity's window precedes the dialogs
        // and popups over it; windows of finished activities can remain in the list.
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The visible texts of all windows, in order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, out);
        }
        return out;
    }

    /** The visible texts of one activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the walk is depth-first in child order, so texts follow the
        // view tree's order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view, in any window (top-most first), showing exactly this text. */
    public static View viewWithText(String text) {
        List<View> found = withText(text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"; screen shows: " + texts());
        }
        return found.get(0);
    }

    private static List<View> withText(String text) {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        // Windows are walked from the last root to the first, so matches in a dialog come before
        // matches in the activity beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), text, found);
        }
        return found;
    }

    /** The data binding of an activity's content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        // The first child of the content frame is the layout the activity set; getBinding returns
        // null when that layout was not bound through data binding, and the result type comes from
        // the caller.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The first view of this type in the top-most window that has one (e.g. a dialog's input). */
    public static <T extends View> T top(Class<T> type) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            T found = findType(roots.get(i), type);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    private static <T extends View> T findType(View view, Class<T> type) {
        // A matching but invisible view is skipped, yet its children are still searched, even
        // children of invisible groups, unlike in collectTexts.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        // Null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the view showing this text: a clickable one if there is one (a button rather than a
     * title with the same words), else the nearest clickable parent of the first.
     */
    public static void click(String text) {
        List<View> found = withText(text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"; screen shows: " + texts());
        }
        View view = found.get(0);
        // found is ordered top window first, so the first clickable match wins even if an
        // unclickable match sits in a higher window.
        for (View candidate : found) {
            if (candidate.isClickable()) {
                view = candidate;
                break;
            }
        }
        // Climbs to the nearest clickable ancestor; if none exists, the walk ends at the window
        // root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    private static void collect(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only an exact, whole-text match counts; a view whose text merely contains the text is
        // not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, out);
            }
        }
    }

    // ---- the older booking and payment screens' tests ----

    /** Taps the row of a list that shows this text, as a finger would, once the list shows it. */
    static void tapRow(AbsListView list, String text) {
        // getChildCount covers only the rows currently laid out, so a row scrolled off screen is
        // never found.
        waitFor(() -> row(list, text) >= 0);
        int i = row(list, text);
        // A child index becomes an adapter position by adding the first visible position; for
        // example, child 2 with the first visible position at 5 is position 7.
        int position = list.getFirstVisiblePosition() + i;
        // performItemClick runs the list's OnItemClickListener with the row view, its position and
        // its adapter id, as a tap does.
        list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
        idle(0);
    }

    private static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            collect(list.getChildAt(i), text, found);
            if (!found.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until this screen itself (not one under it) shows the text. */
    static void shown(Activity screen, String text) {
        // Only texts in this screen's own window count, so a dialog or another activity showing
        // the same text does not end the wait.
        waitFor(() -> texts(screen).contains(text));
    }

    /** Taps what this screen shows with the text, once it shows it. */
    static void tap(Activity screen, String text) {
        shown(screen, text);
        clickIn(screen, text);
    }

    /**
     * Picks the row showing this text in a list (an AdapterView: a dialog's items, a ListView), as a
     * tap on the row does; a text outside a list is tapped as click does.
     */
    public static void pick(String text) {
        View row = viewWithText(text);
        // Climbs from the text view to the view directly under an AdapterView, which is the row
        // that getPositionForView knows about.
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        // The climb reached the window root without meeting an AdapterView, so the text is not
        // inside a list.
        if (!(row.getParent() instanceof android.widget.AdapterView)) {
            click(text);
            return;
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(0);
    }

    /** Types into the screen's text field. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the screen's view. */
    public static void tap(Activity screen, int id) {
        // Does not wait for requests; callers use waitFor for anything answered by the server.
        screen.findViewById(id).performClick();
        idle(0);
    }

    /** Taps the view showing this text on the given screen (finished screens' windows stay on top under the host). */
    public static void clickIn(Activity screen, String text) {
        // Searches only this screen's decor view, unlike click, so windows of other screens
        // stacked above it cannot take the tap.
        List<View> found = viewsWithText(screen, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\" on " + screen.getClass().getSimpleName());
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    /** The patient the current app's home page shows as its default, once its own member list has come (else ""). */
    public static String homePatient(Activity main) {
        // Only a HomeFragment that already has a view counts; until then, or with no HomeFragment
        // at all, the result is "", which callers wait past.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) {
                FragmentHomeBinding home = DataBindingUtil.getBinding(f.getView());
                return home.tvName.getText().toString();
            }
        }
        return "";
    }

    /** The views on the given screen showing exactly this text. */
    public static List<View> viewsWithText(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), text, found);
        return found;
    }
}
