package com.android.junfahuoyun.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.FirstGuideActivity;
import com.android.junfahuoyun.activity.LoginActivity;
import com.android.junfahuoyun.activity.MainActivity;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1 launch, J2 first-run guide, J3 log in. */
public class LaunchTest extends AppTestBase {
    @Test
    public void firstLaunchShowsGuideThenLoginThenMain() {
        app.launch();
        assertTrue(app.answerPermissions(true));
        assertTop(FirstGuideActivity.class);
        assertTrue(app.swipe("viewpager"));
        assertTrue(app.swipe("viewpager"));
        click("sure_view");
        assertEquals("true", SPHelper.getString(RuntimeEnvironment.getApplication(), "first"));
        assertTop(LoginActivity.class);
        type("phone_view", PHONE);
        type("password_view", "123456");
        click("sure_view");
        assertTop(MainActivity.class);
        assertEquals(TOKEN.length() > 0, !SPHelper.getString(RuntimeEnvironment.getApplication(), "token").isEmpty());
    }
}
