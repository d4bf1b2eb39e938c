/*
 * Walks the settings screen row by row, then the change-password form's checks. The first test
 * seeds the cache directory so the size label has something to show and clear. It ends by logging
 * out and relaunching, to show that login is kept as the start screen. The second feeds six input
 * triples on one screen and expects one toast per step; the last is a success that returns to
 * login.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.R;
import com.android.junfahuoyun.activity.LoginActivity;
import com.android.junfahuoyun.activity.SettingActivity;
import com.android.junfahuoyun.activity.UpdatePasswordActivity;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J20 settings (cache, customer service, change password, version check, logout), J21 change password with its checks. */
public class SettingsTest extends AppTestBase {
    @Test
    public void settingsRows() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // 2 << 20 is 2,097,152 bytes, which the label shows as 2.0MB; after clearing, it reads 0K
        // and the directory is empty.
        Files.write(new File(ctx.getCacheDir(), "big").toPath(), new byte[2 << 20]);
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view5");
        assertTop(SettingActivity.class);
        assertEquals("2.0MB", text("cache_view"));
        click("clear_cache_view");
        click("sure_view");
        assertEquals("0K", text("cache_view"));
        assertEquals(0, ctx.getCacheDir().list().length);
        click("customer_servie_center_view");
        assertEquals(Intent.ACTION_DIAL, app.external.getAction());
        assertEquals("tel:" + ctx.getString(R.string.phone), app.external.getDataString());
        click("update_login_password_view");
        assertTop(UpdatePasswordActivity.class);
        app.back();
        click("update_verson_view");
        assertEquals("当前已经是最新版", lastToast());
        click("logout_view");
        click("sure_view");
        assertTop(LoginActivity.class);
        // Logout leaves only LoginActivity on the stack and clears the stored token, and a
        // relaunch still lands on login.
        assertEquals(1, app.stack.size());
        assertEquals("", SPHelper.getString(ctx, "token"));
        app.relaunch();
        assertTop(LoginActivity.class);
    }

    @Test
    public void changePasswordChecksThenNewPasswordHeld() {
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view5");
        click("update_login_password_view");
        String[][] steps = {{"", "123456", "654321", "请输入原密码"}, {"123456", "12345", "12345", "请设置长度为6-12的新密码"},
                {"123456", "1234567890123", "1234567890123", "请设置长度为6-12的新密码"}, {"123456", "654321", "654320", "确认密码和新密码不一致"},
                {"000000", "654321", "654321", "原密码错误"}, {"123456", "654321", "654321", "密码修改成功，请重新登录"}};
        // In order the steps give: an empty old password, a new one too short (5), a new one too
        // long (13), a mismatched confirmation, a wrong old password, then valid input.
        for (String[] s : steps) {
            type("old_password_view", s[0]);
            type("new_password_view", s[1]);
            type("confirm_password_view", s[2]);
            click("sure_view");
            assertEquals(s[3], lastToast());
        }
        assertTop(LoginActivity.class);
        // The fake server now holds the new password.
        assertEquals("654321", user(PHONE).get("password").asText());
    }
}
