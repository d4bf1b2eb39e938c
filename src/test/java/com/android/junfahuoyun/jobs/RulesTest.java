/*
 * Exercises lower layers against the fake server: HttpManager's callback codes, the two JSON
 * helpers on bad and good input, and the register and find-password forms' validation toasts. The
 * form test collects every toast the app shows and compares the whole ordered list at the end. An
 * extra or missing toast anywhere therefore fails it.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.bean.LoginBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

/** HttpManager's 900/99/failure branches, JsonUtil and JSONTools on bad input, the account forms' checks. */
public class RulesTest extends AppTestBase {
    @Test
    public void httpManagerAnswers900Or99OrFailure() {
        List<String> got = new ArrayList<>();
        HttpCallback cb = (id, code, s, msg) -> got.add(code + " " + s);
        HttpManager http = new HttpManager(RuntimeEnvironment.getApplication());
        Map<String, String> p = new HashMap<>();
        p.put("username", PHONE);
        p.put("password", "123456");
        http.doPOST(1, cb, Constant.LOGIN, p, null);
        app.settle();
        // got.get(0) is also the failure message, so the actual reply is shown if the check fails;
        // a good login gives code 900 with the raw JSON body.
        assertTrue(got.get(0), got.get(0).startsWith("900 {") && got.get(0).contains("\"token\""));
        http.doPOST(2, cb, Constant.USER_INFO, p, null);
        app.settle();
        // The same params posted to USER_INFO come back as code 99 with the session-expired text
        // instead of a body.
        assertEquals("99 登录已过期，请重新登录", got.get(1));
        // With the server stopped, the request fails at the network level, which the callback
        // reports as code -1.
        server.stop();
        http.doPOST(3, cb, Constant.LOGIN, p, null);
        app.settle();
        assertEquals("-1 网络连接失败，请检查网络", got.get(2));
    }

    @Test
    public void jsonHelpersGiveNullOrDefaultsOnBadInput() {
        TypeReference<LoginBean> t = new TypeReference<LoginBean>() {};
        // Null, empty, blank, non-JSON text and a JSON array all give null from both parsers.
        for (String bad : new String[]{null, "", "  ", "garbage", "[1]"}) {
            assertNull(JsonUtil.fromJson(bad, t));
            assertNull(JSONTools.parseJSON(bad));
        }
        // The unknown field other is ignored rather than failing the parse.
        assertEquals("t1", JsonUtil.fromJson("{\"token\":\"t1\",\"other\":2}", t).getToken());
        JSONObject o = JSONTools.parseJSON("{\"data\":{\"a\":1},\"n\":null}");
        assertEquals(0, JSONTools.getInt(null, "status"));
        assertEquals(0, JSONTools.getInt(o, "status"));
        assertEquals("", JSONTools.getString(null, "msg"));
        // A JSON null reads as an empty string, a missing key or null object gives 0 or an empty
        // string, and a nested object comes back as its JSON text.
        assertEquals("", JSONTools.getString(o, "n"));
        assertEquals("{\"a\":1}", JSONTools.getString(o, "data"));
    }

    @Test
    public void accountFormsCheckPhoneCodeAndPassword() {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "first", "true");
        app.launch();
        app.answerPermissions(true);
        click("sure_view");
        type("phone_view", PHONE);
        click("sure_view");
        List<String> want = new ArrayList<>(Arrays.asList("请输入有效手机号", "请输入密码"));
        // Register gets the already registered PHONE and find-password gets an unknown number, so
        // get_code_view is refused with f[2] yet stays enabled. Each pass adds six toasts: two
        // invalid-phone toasts, f[2], bad code, and the two password-length toasts for 5 and 13
        // characters.
        for (String[] f : new String[][]{{"register_view", PHONE, "该手机号已注册"}, {"findpassword_view", "13700137000", "该手机号未注册"}}) {
            click(f[0]);
            click("get_code_view");
            click("sure_view");
            type("phone_view", f[1]);
            click("get_code_view");
            assertTrue(app.find("get_code_view", 0).isEnabled());
            click("sure_view");
            type("code_view", "123456");
            type("password_view", "12345");
            click("sure_view");
            type("password_view", "1234567890123");
            click("sure_view");
            app.back();
            want.addAll(Arrays.asList("请输入有效手机号", "请输入有效手机号", f[2], "请输入有效验证码", "请设置长度为6-12的密码", "请设置长度为6-12的密码"));
        }
        assertEquals(want, app.toasts);
    }
}
