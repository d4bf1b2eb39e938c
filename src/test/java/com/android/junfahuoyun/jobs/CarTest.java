/*
 * Drives vehicle certification from the main screen. The form is submitted once per missing item,
 * and each rejection toast is checked before that item is filled, following the order in which the
 * app checks them. The vehicle type comes from a wheel dialog, and all four photos are picked from
 * one temporary PNG. The second test seeds the server's user record and checks that the detail
 * screen shows it.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.CarInfoActivity;
import com.android.junfahuoyun.activity.CarInfoDetailActivity;
import com.android.junfahuoyun.activity.MainActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** J14 vehicle certification (checks, type chooser, photos, car_certify), J15 vehicle details. */
public class CarTest extends AppTestBase {
    @Test
    public void certifyVehicleThroughEveryCheck() throws Exception {
        launchLoggedIn();
        // cancle_view is dismissed first; after the first trip to view3 and back it has to be
        // clicked again, so it is shown again on return.
        click("cancle_view");
        click("activity_view");
        click("view3");
        app.back();
        assertTop(MainActivity.class);
        click("cancle_view");
        click("activity_view");
        click("view3");
        assertTop(CarInfoActivity.class);
        // Each row holds a field id, a value, and the toast expected while that field is still
        // empty. The 10-digit phone passes this early check and is rejected only after all photos
        // are added.
        String[][] steps = {{"name_view", "王师傅", "请输入车主姓名"}, {"phone_view", "1371111222", "请输入格式正确的手机号号"},
                {"plate_view", "沪A12345", "请输入车牌号"}};
        for (String[] s : steps) {
            click("sure_view");
            assertEquals(s[2], lastToast());
            type(s[0], s[1]);
        }
        click("sure_view");
        assertEquals("请选择车型", lastToast());
        click("type_view");
        assertEquals("13米高栏货车", ((TextView) app.find("wheel_item_view", 3)).getText().toString());
        // Wheel item 1 is chosen and confirmed, and the type field then shows that entry.
        assertTrue(app.click("wheel_item_view", 1));
        click("dialog_sure_view");
        assertEquals("6.8米厢式货车", text("type_view"));
        File png = tmp.newFile("p.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        String[] photos = {"行驶证", "道路运输许可证", "营运证", "从业资格"};
        // imageview1 to imageview4 pair with photos[0] to photos[3]; each is filled through
        // take_picture_view followed by pick.
        for (int i = 0; i < 4; i++) {
            click("sure_view");
            assertEquals("请上传" + photos[i] + "照片", lastToast());
            click("imageview" + (i + 1));
            click("take_picture_view");
            assertTrue(app.pick(png));
        }
        click("sure_view");
        assertEquals("请输入正确的手机号", lastToast());
        type("phone_view", "13711112222");
        click("sure_view");
        assertEquals("提交成功，请等待审核", lastToast());
        assertTop(MainActivity.class);
        ObjectNode u = user(PHONE);
        assertEquals(1, u.get("car_check").asInt());
        assertEquals("王师傅 13711112222 沪A12345 6.8米厢式货车", u.get("car_true_name").asText() + " "
                + u.get("car_mobile").asText() + " " + u.get("car_no").asText() + " " + u.get("car_type").asText());
        assertFalse(u.get("car_zige").asText().isEmpty());
    }

    @Test
    public void vehicleDetailsShowStoredValues() {
        // The record is changed before launch, so the app loads these values. car_check 2 is shown
        // as 审核通过.
        user(PHONE).put("car_check", 2).put("car_true_name", "王师傅").put("car_mobile", "13711112222")
                .put("car_no", "沪A12345").put("car_type", "9.6米平板货车").put("car_run", "card_z-1.png");
        launchLoggedIn();
        click("activity_view");
        assertEquals("审核通过", text("car_status_view"));
        click("view3");
        assertTop(CarInfoDetailActivity.class);
        assertEquals("王师傅 13711112222 沪A12345 9.6米平板货车",
                text("name_view") + " " + text("phone_view") + " " + text("plate_view") + " " + text("type_view"));
        assertNotNull(((ImageView) app.find("imageview3", 0)).getDrawable());
    }
}
