package com.android.junfahuoyun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.PrintStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the phone's part for the app under Robolectric: starts activities from the intents the app sends,
 * keeps their stack, finishes and clears them, answers permission and picture requests, and lets the main
 * looper, timers and network replies settle. Used by the start (AppHost) and by the tests.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What the app did since the last {@link #drainEvents()}. */
    public final List<String> events = new ArrayList<>();
    /** Every toast text shown since the start. */
    public final List<String> toasts = new ArrayList<>();
    /** The last intent sent to something outside the app (gallery, camera, dialler, ...). */
    public Intent external;
    private Activity externalFrom;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Object, Boolean> seen = new IdentityHashMap<>();
    /** Log lines written by the app's code and the stand-ins since the last {@link #drainLog()}. */
    private final List<String> log = new ArrayList<>();
    private static final String[] OWN_CODE = {"com.android.junfahuoyun.", "com.garvalio.", "cn.jpush.", "com.allenliu.",
            "com.luck.", "com.bigkoo.", "server."};

    public AppDriver() {
        // Robolectric prints each log line to this stream: keep the lines whose caller is the app's code or a stand-in
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                for (StackTraceElement f : new Throwable().getStackTrace()) {
                    String c = f.getClassName();
                    if (!c.startsWith("android.util.Log") && !c.startsWith("org.robolectric.") && !c.startsWith("java.")
                            && !c.startsWith("jdk.") && !c.startsWith(AppDriver.class.getName())) {
                        for (String own : OWN_CODE) {
                            if (c.startsWith(own)) {
                                synchronized (log) {
                                    log.add(line);
                                }
                                break;
                            }
                        }
                        return;
                    }
                }
            }
        };
    }

    public List<String> drainLog() {
        synchronized (log) {
            List<String> out = new ArrayList<>(log);
            log.clear();
            return out;
        }
    }

    public Activity launch() {
        PackageManager pm = app.getPackageManager();
        open(pm.getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** Closes every activity as the system does, then starts the launcher again; the app's data stays. */
    public Activity relaunch() {
        closeAll();
        events.add("every activity closed");
        return launch();
    }

    private void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            close(stack.get(i));
        }
        stack.clear();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAll();
            events.add("task cleared");
        } else if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        events.add("started " + intent.getComponent().getShortClassName() + extras(intent));
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        if (!a.isDestroyed()) {
            c.pause().stop().destroy();
        }
    }

    private static String extras(Intent i) {
        return i.getExtras() == null || i.getExtras().isEmpty() ? "" : " " + i.getExtras();
    }

    /** Lets the looper, timers, threads and network replies run until nothing happens for a while. */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 12 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            busy |= follow();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets ms of the app's time pass (countdowns), then settles. */
    public void waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private boolean follow() {
        boolean any = false;
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            any = true;
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                open(i);
            } else {
                external = i;
                externalFrom = top();
                events.add("asked the system: " + i.getAction() + (i.getData() == null ? "" : " " + i.getData()) + extras(i));
            }
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (c.get().isFinishing()) {
                any = true;
                boolean wasTop = k == stack.size() - 1;
                stack.remove(k);
                close(c);
                events.add("finished " + c.get().getClass().getSimpleName());
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (Toast t : shown) {
            if (seen.put(t, true) == null) {
                any = true;
                Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
                toasts.add(String.valueOf(text));
                events.add("toast: " + text);
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && seen.put(d, true) == null) {
                any = true;
                CharSequence title = ((ShadowDialog) Shadow.extract(d)).getTitle();
                events.add("dialog shown: " + d.getClass().getSimpleName() + (title == null ? "" : " \"" + title + "\""));
            }
        }
        return any;
    }

    public List<String> drainEvents() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    /** The shown dialogs, top first. */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == top()) {
                out.add(d);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Every shown view with an id: the top dialog's first, then the top activity's. */
    public List<View> shownViews() {
        List<View> out = new ArrayList<>();
        for (Dialog d : dialogs()) {
            collect(d.getWindow().getDecorView(), out);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        // the app's ids, and the framework's (message, button1, ...) on the views a user reads or taps
        if (v.getId() > 0x7f000000 || v.getId() > 0 && (v instanceof TextView || v.isClickable())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String idName(View v) {
        return v.getResources().getResourceEntryName(v.getId());
    }

    public static String describe(View v) {
        StringBuilder s = new StringBuilder(idName(v)).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof EditText && ((EditText) v).getHint() != null) {
            s.append(" hint \"").append(((EditText) v).getHint()).append('"');
        }
        if (v instanceof CompoundButton) {
            s.append(((CompoundButton) v).isChecked() ? " checked" : " unchecked");
        }
        if (!v.isEnabled()) {
            s.append(" disabled");
        }
        return s.toString();
    }

    /** The nth shown view with that id name, or null. */
    public View find(String id, int n) {
        for (View v : shownViews()) {
            if (idName(v).equals(id) && n-- == 0) {
                return v;
            }
        }
        return null;
    }

    /** The nth shown view with that id name that a touch reaches: with a dialog shown, only the top dialog's. */
    public View touchable(String id, int n) {
        View v = find(id, n);
        List<Dialog> ds = dialogs();
        return v == null || ds.isEmpty() || v.getRootView() == ds.get(0).getWindow().getDecorView() ? v : null;
    }

    /** Taps the view, or the nearest view around it that takes the tap (a list row: the list's item click). */
    public boolean click(String id, int n) {
        View v = touchable(id, n);
        if (v == null) {
            return false;
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
        return true;
    }

    /** Scrolls a shown list or scroll view of that id to its end, as a swipe up does; false when there is none. */
    public boolean scroll(String id) {
        View v = touchable(id, 0);
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        } else if (v instanceof ScrollView) {
            ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
        } else if (v instanceof NestedScrollView) {
            ((NestedScrollView) v).fullScroll(View.FOCUS_DOWN);
        } else {
            return false;
        }
        settle();
        return true;
    }

    /** Swipes a shown ViewPager of that id to its next page; false when there is none. */
    public boolean swipe(String id) {
        View v = touchable(id, 0);
        if (!(v instanceof ViewPager)) {
            return false;
        }
        ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
        settle();
        return true;
    }

    /** Pulls a shown refresh layout of that id down, as far as to start its refresh; false when there is none. */
    public boolean pull(String id) {
        View v = touchable(id, 0);
        if (!(v instanceof SwipeRefreshLayout)) {
            return false;
        }
        ((SwipeRefreshLayout) v).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(v, "mListener")).onRefresh();
        settle();
        return true;
    }

    public boolean type(String id, String text) {
        View v = touchable(id, 0);
        if (!(v instanceof TextView)) {
            return false;
        }
        ((TextView) v).setText(text);
        settle();
        return true;
    }

    public void back() {
        List<Dialog> ds = dialogs();
        if (!ds.isEmpty()) {
            ds.get(0).onBackPressed();
        } else if (top() != null) {
            Activity a = top();
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            if (!a.dispatchKeyEvent(down) || !a.isFinishing()) {
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        }
        settle();
    }

    /** Answers the top activity's pending permission request; false when there is none. */
    public boolean answerPermissions(boolean grant) {
        Activity a = top();
        ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (r == null || seen.put(r, true) != null) {
            return false;
        }
        int[] results = new int[r.requestedPermissions.length];
        for (int k = 0; k < results.length; k++) {
            results[k] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        }
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        settle();
        return true;
    }

    /** Answers the pending gallery or camera request with a copy of that file; false when there is none. */
    public boolean pick(File file) throws Exception {
        Intent req = external;
        if (req == null || !(Intent.ACTION_GET_CONTENT.equals(req.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(req.getAction()))) {
            return false;
        }
        external = null;
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(req.getAction())) {
            Uri out = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        } else {
            File copy = new File(app.getCacheDir(), "gallery-" + System.nanoTime() + "-" + file.getName());
            try (InputStream in = Files.newInputStream(file.toPath())) {
                Files.copy(in, copy.toPath());
            }
            data = new Intent().setData(Uri.fromFile(copy));
        }
        shadowOf(externalFrom).receiveResult(req, Activity.RESULT_OK, data);
        settle();
        return true;
    }

    /** Answers the shown date picker; false when there is none. */
    public boolean date(int year, int month, int day) {
        for (Dialog d : dialogs()) {
            if (d instanceof DatePickerDialog) {
                ((DatePickerDialog) d).updateDate(year, month - 1, day);
                ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                settle();
                return true;
            }
        }
        return false;
    }
}
