/*
 * Follows a fresh start through the guide and login to MainActivity. It checks what login stores
 * locally and on the server, and that refusing permissions leaves the app on WelcomeActivity.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1 launch, J2 first-run guide, J3 log in. */
public class LaunchTest extends AppTestBase {
    @Test
    public void firstLaunchShowsGuideThenLoginThenMain() {
        Context c = RuntimeEnvironment.getApplication();
        app.launch();
        assertTrue(app.answerPermissions(true));
        assertTop(FirstGuideActivity.class);
        assertEquals(3, ((ViewPager) app.find("viewpager", 0)).getAdapter().getCount());
        assertNotNull(((ImageView) app.find("iv_image", 0)).getDrawable());
        // sure_view appears only on the last of the three pages, after two swipes.
        assertNull(app.find("sure_view", 0));
        assertTrue(app.swipe("viewpager"));
        assertNull(app.find("sure_view", 0));
        assertTrue(app.swipe("viewpager"));
        click("sure_view");
        // Finishing the guide writes "first" as "true", the same flag other tests set to skip it.
        assertEquals("true", SPHelper.getString(c, "first"));
        assertTop(LoginActivity.class);
        type("phone_view", PHONE);
        type("password_view", "000000");
        click("sure_view");
        assertEquals("密码错误", lastToast());
        type("password_view", "123456");
        click("sure_view");
        assertTop(MainActivity.class);
        // The saved token must be a key in the server's tokens map, with the value 1.
        String token = SPHelper.getString(c, "token");
        synchronized (server) {
            assertEquals(1, server.data().get("tokens").get(token).asInt());
        }
        assertEquals("100001", SPHelper.getString(c, "equipment_id"));
        assertEquals(PHONE, SPHelper.getString(c, "phone"));
        // The alias must equal the phone, both in the push preferences and in a setAlias log line.
        assertEquals(PHONE, c.getSharedPreferences("jpush_standin", 0).getString("alias", null));
        assertTrue(app.drainLog().stream().anyMatch(l -> l.matches(".*D/JPushStandIn: setAlias seq=\\d+ alias=" + PHONE)));
        // With this saved state, a relaunch goes straight to MainActivity.
        app.relaunch();
        assertTop(MainActivity.class);
    }

    @Test
    public void refusedPermissionsShowToast() {
        app.launch();
        assertTrue(app.answerPermissions(false));
        assertEquals("定位权限未被允许，您将无法使用此应用！", lastToast());
        assertTop(WelcomeActivity.class);
    }
}
