/*
 * Exercises sign-up and password reset, starting from the login screen. The verification code is
 * read back from the server's lastCode for the phone number instead of being received by the
 * device.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J4 sign up, J5 reset password. */
public class AccountTest extends AppTestBase {
    /**
     * Marks the guide as seen and grants permissions, so each test starts on LoginActivity.
     */
    @Before
    public void toLogin() {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "first", "true");
        app.launch();
        assertTrue(app.answerPermissions(true));
    }

    @Test
    public void signUpCountsDownAndCreatesUser() {
        // This number differs from PHONE, so the sign-up must create a new server record.
        String p = "13700137000";
        click("register_view");
        assertTop(RegisterActivity.class);
        type("phone_view", p);
        click("get_code_view");
        String t = text("get_code_view");
        assertTrue(t, t.endsWith("秒后重新发送"));
        assertFalse(app.find("get_code_view", 0).isEnabled());
        // 10 s after the press the countdown text has changed; 61 s after it, the button shows the
        // resend label again.
        app.waitFor(10000);
        assertNotEquals(t, text("get_code_view"));
        app.waitFor(51000);
        assertEquals("重新发送", text("get_code_view"));
        type("code_view", server.lastCode(p));
        type("password_view", "abc123");
        click("sure_view");
        assertEquals("注册成功，请登录", lastToast());
        assertTop(LoginActivity.class);
        // The server's record for the new number holds the password that was typed.
        assertEquals("abc123", user(p).get("password").asText());
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        click("findpassword_view");
        assertTop(FindPasswordActivity.class);
        type("phone_view", PHONE);
        click("get_code_view");
        type("code_view", server.lastCode(PHONE));
        type("password_view", "newpass1");
        click("sure_view");
        assertEquals("密码修改成功，请重新登录", lastToast());
        assertTop(LoginActivity.class);
        type("phone_view", PHONE);
        type("password_view", "newpass1");
        click("sure_view");
        assertTop(MainActivity.class);
    }
}
