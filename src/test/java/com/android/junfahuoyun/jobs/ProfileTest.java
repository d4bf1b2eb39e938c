/*
 * Checks the mine tab's header text and the activity each of its rows opens. It then checks the
 * profile screen's nickname dialog and avatar upload, and reads the fake server's user record
 * under its lock to confirm what was saved. The row loop returns to the tab after every click.
 * Before the sixth click it changes the user's check values and clears the bank, so that rows
 * clicked again reach other screens.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.net.Uri;
import android.provider.MediaStore;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** J10 mine tab and its rows, J11 profile (nick, avatar), J25 the camera output shared through MyProvider. */
public class ProfileTest extends AppTestBase {
    @Test
    public void mineTab() {
        launchLoggedIn();
        click("cancle_view");
        click("activity_view");
        assertEquals("老张 13800138000 15860.00元 审核通过 未认证 已绑定", text("name_view") + " " + text("phone_view") + " "
                + text("price_view") + " " + text("driver_status_view") + " " + text("car_status_view") + " " + text("card_view"));
        String[] rows = {"user_view", "view1", "view2", "view3", "view4", "view5", "view3", "view4"};
        Class<?>[] want = {PersonInfoActivity.class, MyWaletActivity.class, DriverInfoDetailActivity.class, CarInfoActivity.class,
                BankInfoActivity.class, SettingActivity.class, CarInfoDetailActivity.class, AddBankActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // At i == 5 the server record changes, so view3 and view4, clicked again at i = 6 and
            // 7, now open CarInfoDetailActivity and AddBankActivity rather than CarInfoActivity
            // and BankInfoActivity. The header status texts change with them. The edit holds the
            // same lock as the other server reads.
            if (i == 5) {
                synchronized (server) {
                    user(PHONE).put("driver_check", 1).put("car_check", 2).putNull("bank");
                }
            }
            click(rows[i]);
            assertEquals(want[i], app.top().getClass());
            app.back();
            app.click("cancle_view", 0);
            click("activity_view");
        }
        assertEquals("审核中 审核通过 未绑定", text("driver_status_view") + " " + text("car_status_view") + " " + text("card_view"));
        click("view2");
        assertEquals("您的司机认证已提交，审核需要1-3个工作日，请耐心等待！", lastToast());
    }

    @Test
    public void profile() throws Exception {
        launchLoggedIn();
        click("cancle_view");
        click("activity_view");
        click("user_view");
        assertEquals("老张", text("nickname_view"));
        click("nickname_view");
        // An empty name, the unchanged name and a new name are tried in turn; only the third
        // changes the shown nickname.
        type("nick_edit_view", "");
        click("dialog_sure_view");
        assertEquals("请输入昵称", lastToast());
        type("nick_edit_view", "老张");
        click("dialog_sure_view");
        assertEquals("修改昵称和原昵称相同，无需修改", lastToast());
        type("nick_edit_view", "老王");
        click("dialog_sure_view");
        assertEquals("老王", text("nickname_view"));
        click("update_head_view");
        // Once the permission answer is given, the second click on update_head_view gets to the
        // picture choice.
        assertTrue(app.answerPermissions(true));
        click("update_head_view");
        click("take_picture_view");
        assertEquals("com.android.junfahuoyun.fileprovider", ((Uri) app.external.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File f = tmp.newFile("p.png");
        // Image type 1 is TYPE_INT_RGB; the 4x4 PNG gives the picker a real image file to return.
        ImageIO.write(new BufferedImage(4, 4, 1), "png", f);
        assertTrue(app.pick(f));
        synchronized (server) {
            assertEquals("老王", user(PHONE).get("nick").asText());
            assertTrue(user(PHONE).get("avatar").asText().startsWith("image-1-"));
            assertTrue(SPHelper.getString(app.top(), "head_iamge").endsWith("/" + user(PHONE).get("avatar").asText()));
        }
    }
}
