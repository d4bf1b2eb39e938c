package com.android.junfahuoyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.garvalio.baseframe.utils.SPHelper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.BackendServer;

/** Starts the backend stand-in on a free port, points the app at it through the SOCKS setting, and drives the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800138000";
    public static final String TOKEN = "sample-token-13800138000";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected BackendServer server;
    protected AppDriver app;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, new File(tmp.getRoot(), "data.json"));
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", String.valueOf(server.port()));
        app = new AppDriver();
        // FileProvider keeps the roots of the first test's folders in a static cache; each test has folders of its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stopServer() {
        System.clearProperty("socksProxyHost");
        System.clearProperty("socksProxyPort");
        server.stop();
    }

    /** Launches the app as the sample driver already logged in (guide seen, permissions granted): MainActivity. */
    protected Activity launchLoggedIn() {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "first", "true");
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        SPHelper.setString(RuntimeEnvironment.getApplication(), "phone", PHONE);
        app.launch();
        assertTrue(app.answerPermissions(true));
        return app.top();
    }

    /** The sample driver in the server's state. */
    protected ObjectNode user(String phone) {
        synchronized (server) {
            for (com.fasterxml.jackson.databind.JsonNode u : server.data().get("users")) {
                if (phone.equals(u.get("username").asText())) {
                    return (ObjectNode) u;
                }
            }
        }
        return null;
    }

    protected void click(String id) {
        assertTrue("no view " + id + " shown on " + app.top(), app.click(id, 0));
    }

    protected void type(String id, String text) {
        assertTrue("no field " + id + " shown", app.type(id, text));
    }

    protected String text(String id) {
        View v = app.find(id, 0);
        assertNotNull("no view " + id + " shown on " + app.top(), v);
        return ((TextView) v).getText().toString();
    }

    protected void assertTop(Class<? extends Activity> c) {
        assertEquals(c, app.top().getClass());
    }

    protected String lastToast() {
        return app.toasts.isEmpty() ? null : app.toasts.get(app.toasts.size() - 1);
    }
}
