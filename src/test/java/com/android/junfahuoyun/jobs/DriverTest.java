/*
 * Checks driver certification for an account other than the sample one. Submit is pressed before
 * each missing item to assert the app's check order, and the test then confirms what the server
 * stored. The second test reads the sample driver's detail screen.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.widget.ImageView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** J12 driver certification (form checks in turn), J13 driver details. */
public class DriverTest extends AppTestBase {
    @Test
    public void certify() throws Exception {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "first", "true");
        app.launch();
        assertTrue(app.answerPermissions(true));
        type("phone_view", "13900139000");
        type("password_view", "654321");
        click("sure_view");
        // The first press logs in; a second press on the following screen leads to
        // DriverInfoActivity.
        click("sure_view");
        assertTop(DriverInfoActivity.class);
        File f = tmp.newFile("p.png");
        // Image type 1 is TYPE_INT_RGB; this 4x4 PNG is the file picked for every photo.
        ImageIO.write(new BufferedImage(4, 4, 1), "png", f);
        String[] checks = {"请输入姓名", "请输入格式正确的身份证号", "请填写身份证有效期开始时间", "请填写身份证有效期结束时间",
                "请上传身份证正面照片", "请上传身份证反面照片", "请上传驾驶证正面照片", "请上传驾驶证反面照片"};
        // Step i fills these items. Step 0 is the name and step 1 the ID number. Steps 2 and 3 are
        // date_view1 and date_view2, with year 20*i+1980, so 2020 and 2040. Steps 4 to 7 are
        // imageview1 to imageview4.
        for (int i = 0; i < checks.length; i++) {
            click("sure_view");
            assertEquals(checks[i], lastToast());
            if (i == 0) {
                type("name_view", "李四");
            } else if (i == 1) {
                type("card_view", "110101199001011234");
            } else if (i < 4) {
                click("date_view" + (i - 1));
                assertTrue(app.date(20 * i + 1980, 1, 2));
            } else {
                click("imageview" + (i - 3));
                click("choose_photo_view");
                assertTrue(app.pick(f));
                assertNotNull(((ImageView) app.find("imageview" + (i - 3), 0)).getDrawable());
            }
        }
        assertEquals("2040-01-02", text("date_view2"));
        click("sure_view");
        assertTop(MainActivity.class);
        // Server state is read under its lock, as user() also does.
        synchronized (server) {
            assertEquals("1 李四 2020-01-02", user("13900139000").get("driver_check").asText() + " "
                    + user("13900139000").get("true_name").asText() + " " + user("13900139000").get("card_start").asText());
        }
    }

    @Test
    public void details() {
        // Expects the values the server already holds for the sample user.
        launchLoggedIn();
        click("cancle_view");
        click("activity_view");
        click("view2");
        assertTop(DriverInfoDetailActivity.class);
        assertEquals("张建国 310101198001011234 2020-01-01 2040-01-01",
                text("name_view") + " " + text("card_view") + " " + text("date_view1") + " " + text("date_view2"));
    }
}
