/*
 * Runs the app inside Robolectric as an interactive session. main points the JVM's SOCKS proxy
 * properties at a local port, then runs Session through JUnitCore so that Robolectric's runner
 * builds the Android environment. Session launches the app through an AppDriver and reads
 * standard-input lines. It turns each line into a driver call chosen by its verb and word count,
 * and prints what the user would see. After every command it prints the driver's queued events and
 * records how many toasts exist, so the screen command lists only newer ones. The exit code is 0
 * only when the Session run succeeds.
 */
package com.android.junfahuoyun;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's start: its host here is Robolectric. Boots the app from its manifest (MyApplication, then the
 * launcher activity) with the JVM's SOCKS setting pointing at the backend stand-in's port, then reads
 * commands from standard input, one a line, and prints what a user would see (README lists the commands).
 * Usage: AppHost SOCKS_PORT
 */
public class AppHost {
    public static void main(String[] args) {
        // With no argument the proxy port defaults to 8088.
        String port = args.length > 0 ? args[0] : "8088";
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", port);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore is used so that the RobolectricTestRunner on Session sets up the Android
        // runtime. The call blocks until run() returns, which happens when input ends or quit is
        // read.
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exit code 1 reports any failure, including a checked exception escaping run().
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        /**
         * Autoflush is on, so each line reaches standard output as soon as it is printed. UTF-8
         * keeps the app's non-ASCII text intact.
         */
        private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        private AppDriver driver;
        /**
         * Index into driver.toasts marking how many toasts existed when the previous command
         * finished. It starts at 0, so the first screen also lists toasts raised during launch.
         */
        private int toastsBefore;

        @Test
        public void run() throws Exception {
            driver = new AppDriver();
            driver.launch();
            // Prints the events produced while launching, before any command is read.
            report();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of 3 keeps everything after the second word together, so "type
                // phone_view a b" gives [type, phone_view, "a b"]. A blank line yields a single
                // empty word and is skipped without an echo.
                String[] w = line.trim().split("\\s+", 3);
                if (w[0].isEmpty()) {
                    continue;
                }
                // quit ends the loop with no echo or report, so run() returns normally.
                if (w[0].equals("quit")) {
                    break;
                }
                out.println("> " + line.trim());
                try {
                    command(w);
                } catch (RuntimeException e) {
                    out.println("the app failed: " + e);
                }
                // Events are reported after every command, even a failed one, and the toast mark
                // then moves past every toast raised so far.
                report();
                toastsBefore = driver.toasts.size();
            }
        }

        private void command(String[] w) throws Exception {
            // The key joins the verb with the word count, so "click list_view 2" becomes
            // "click/3". A verb given an unexpected number of words falls through to the default
            // usage line.
            switch (w[0] + "/" + w.length) {
                case "screen/1":
                    screen();
                    return;
                case "type/3":
                    ok(driver.type(w[1], w[2]), w[1], 0, "text field");
                    return;
                case "type/2":
                    ok(driver.type(w[1], ""), w[1], 0, "text field");
                    return;
                case "click/2":
                case "click/3":
                    // N picks among several shown views that share the same id; it defaults to 0.
                    int n = w.length == 3 ? Integer.parseInt(w[2]) : 0;
                    ok(driver.click(w[1], n), w[1], n, "view");
                    return;
                case "swipe/2":
                    ok(driver.swipe(w[1]), w[1], 0, "pager");
                    return;
                case "pull/2":
                    ok(driver.pull(w[1]), w[1], 0, "refresh list");
                    return;
                case "scroll/2":
                    ok(driver.scroll(w[1]), w[1], 0, "list or scroll view");
                    return;
                case "relaunch/1":
                    driver.relaunch();
                    return;
                case "log/1":
                    for (String l : driver.drainLog()) {
                        out.println("  log " + l);
                    }
                    return;
                case "back/1":
                    driver.back();
                    return;
                case "grant/1":
                case "deny/1":
                    // grant passes true and deny passes false.
                    ok(driver.answerPermissions(w[0].equals("grant")), "no permission request is pending");
                    return;
                case "pick/2":
                    File f = new File(w[1]);
                    // The && keeps driver.pick from running when the path is not a regular file;
                    // the message then names the missing file instead.
                    ok(f.isFile() && driver.pick(f), f.isFile() ? "no picture request is pending" : "no file " + w[1]);
                    return;
                case "date/2":
                    // The argument must split on '-' into exactly three numbers, which are passed
                    // in that order. Any other count prints the message, while a non-numeric part
                    // throws and is reported by run().
                    String[] d = w[1].split("-");
                    ok(d.length == 3 && driver.date(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])),
                            "no date picker is shown (or the date is not YYYY-MM-DD)");
                    return;
                case "wait/2":
                    driver.waitFor(Long.parseLong(w[1]));
                    return;
                case "shot/2":
                    shot(new File(w[1]));
                    return;
                default:
                    out.println("unknown command; commands: screen, type ID TEXT, click ID [N], swipe ID, pull ID, scroll ID, back, grant, deny, pick FILE, date YYYY-MM-DD, wait MS, shot FILE.png, relaunch, log, quit");
            }
        }

        /** Says why a command on a view did nothing: a dialog covers it, or no such view is shown. */
        private void ok(boolean done, String id, int n, String kind) {
            // A view that find locates but touchable rejects is taken to be covered by a dialog.
            // In every other case the view is reported as not shown.
            ok(done, driver.find(id, n) != null && driver.touchable(id, n) == null ? "a dialog covers " + id
                    : "no " + kind + " " + id + " is shown");
        }

        private void ok(boolean done, String otherwise) {
            if (!done) {
                out.println(otherwise);
            }
        }

        private void report() {
            for (String e : driver.drainEvents()) {
                out.println("* " + e);
            }
        }

        private void screen() {
            Activity a = driver.top();
            out.println("activity: " + (a == null ? "none" : a.getClass().getSimpleName()));
            for (View v : driver.shownViews()) {
                out.println("  " + AppDriver.describe(v));
            }
            List<String> t = driver.toasts.subList(toastsBefore, driver.toasts.size());
            for (String s : t) {
                out.println("  toast \"" + s + "\"");
            }
        }

        private void shot(File file) throws Exception {
            Activity a = driver.top();
            if (a == null) {
                out.println("no activity is shown");
                return;
            }
            View root = a.getWindow().getDecorView();
            // Both sizes are clamped to at least 1 because createBitmap rejects a zero width or
            // height, which a decor view that has not been laid out would give.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // The white fill comes first, so areas the views leave transparent come out white in
            // the PNG.
            c.drawColor(Color.WHITE);
            root.draw(c);
            List<Dialog> ds = driver.dialogs();
            // Dialogs are drawn from the last list entry to the first, so entry 0 ends up on top.
            // Each one is centred: a 900-pixel-wide dialog on a 1080-pixel bitmap is shifted right
            // by 90.
            for (int i = ds.size() - 1; i >= 0; i--) {
                View dv = ds.get(i).getWindow().getDecorView();
                // save and restore undo each translation before the next dialog is placed.
                c.save();
                c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
                dv.draw(c);
                c.restore();
            }
            try (OutputStream o = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect. try-with-resources
                // closes the stream even if compression fails.
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            out.println("wrote " + file);
        }
    }
}
