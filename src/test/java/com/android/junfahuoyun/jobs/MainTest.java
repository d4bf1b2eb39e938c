/*
 * Covers MainActivity: tab switching and its label colours, the exit warning on back, and an
 * update dialog after the server's version changes. It also covers the return to login once the
 * server holds no tokens. Each test changes server state under the server's lock, then makes the
 * app send a request by navigating.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.widget.TextView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J6 main screen, J22 update check, J23 session expiry, J24 push. */
public class MainTest extends AppTestBase {
    /**
     * Current text colour of the TextView with this id, as an ARGB int.
     */
    private int colour(String id) {
        return ((TextView) app.find(id, 0)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchFragmentsAndBackWarns() {
        launchLoggedIn();
        assertTop(MainActivity.class);
        click("cancle_view");
        // Recreates the top activity and lets pending work settle. cancle_view is shown again
        // afterwards and must be dismissed.
        app.stack.get(app.stack.size() - 1).recreate();
        app.settle();
        click("cancle_view");
        assertNotNull(app.find("yunfei_view", 0));
        click("course_view");
        assertNotNull(app.find("title_view", 0));
        assertNull(app.find("yunfei_view", 0));
        // 0xFF1E6FE8 marks the selected tab label and 0xFF333333 the others.
        assertEquals(0xFF1E6FE8, colour("course_textview"));
        assertEquals(0xFF333333, colour("home_textview"));
        click("activity_view");
        assertNotNull(app.find("name_view", 0));
        assertNull(app.find("title_view", 0));
        assertEquals(0xFF1E6FE8, colour("activity_textview"));
        assertEquals(0xFF333333, colour("course_textview"));
        click("home_view");
        assertNotNull(app.find("yunfei_view", 0));
        assertNull(app.find("name_view", 0));
        app.back();
        assertEquals("再按一次退出程序", lastToast());
        assertTop(MainActivity.class);
    }

    @Test
    public void newerVersionShowsUpdateDialogOnResume() {
        launchLoggedIn();
        click("cancle_view");
        assertTrue(app.dialogs().isEmpty());
        synchronized (server) {
            ((ObjectNode) server.data().get("version")).put("version", "9.9.9");
        }
        click("activity_view");
        // Opening view1 and coming back resumes MainActivity, and the dialog appears then.
        click("view1");
        app.back();
        assertTop(MainActivity.class);
        assertTrue(app.events.contains("dialog shown: AlertDialog \"版本更新\""));
        String shown = "";
        // The message texts of all shown dialogs are joined, so the result equals 9.9.9 only if no
        // other dialog has message text.
        for (Dialog d : app.dialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            shown += m == null ? "" : m.getText();
        }
        assertEquals("9.9.9", shown);
    }

    @Test
    public void expiredSessionClearsProfileAndAliasAndReturnsToLogin() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferences push = c.getSharedPreferences("jpush_standin", 0);
        // The push registration id is already set before the app is launched.
        assertFalse(push.getString("registration_id", "").isEmpty());
        SPHelper.setString(c, "first", "true");
        app.launch();
        assertTrue(app.answerPermissions(true));
        type("phone_view", PHONE);
        type("password_view", "123456");
        click("sure_view");
        assertEquals(PHONE, push.getString("alias", null));
        assertEquals("老张", SPHelper.getString(c, "nick_name"));
        synchronized (server) {
            ((ObjectNode) server.data().get("tokens")).removeAll();
        }
        click("cancle_view");
        click("activity_view");
        assertEquals("登录已过期，请重新登录", lastToast());
        assertEquals("", SPHelper.getString(c, "nick_name"));
        assertTop(LoginActivity.class);
        assertTrue(app.events.contains("task cleared"));
        assertNull(push.getString("alias", null));
    }
}
