/*
 * Drives the logged-in app through the messages list under Robolectric. The first page shows 10
 * rows, a scroll to the end grows it to 12, and a pull-to-refresh resets it to 10. A second test
 * clicks chosen rows and checks which activity each message opens. Rows 0 and 2 are clicked a
 * second time after stored preferences change, and then they open different screens.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.android.junfahuoyun.view.SwipeRefreshView;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J9 messages: paging, refresh, load-more, routing by msg_type. */
public class MessagesTest extends AppTestBase {
    @Test
    public void messages() {
        launchLoggedIn();
        click("cancle_view");
        click("course_view");
        RecyclerView rv = (RecyclerView) app.find("rv_view", 0);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("车辆认证提醒", text("title_view"));
        assertTrue(app.scroll("rv_view"));
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(app.pull("sw_view"));
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollToPosition(4);
        app.settle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and settle above must come first.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        app.settle();
        assertTrue(app.find("sw_view", 0) instanceof SwipeRefreshView);
        click("course_view");
        assertTrue(app.scroll("rv_view"));
        click("activity_view");
        click("view5");
        app.back();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void routingByType() {
        launchLoggedIn();
        Class<?>[] want = {CarInfoActivity.class, CarInfoDetailActivity.class, DriverInfoDetailActivity.class,
                DriverInfoDetailActivity.class, TiXianMingXiActivity.class, CarInfoDetailActivity.class, DriverInfoActivity.class};
        int[] rows = {0, 1, 2, 3, 5, 0, 2};
        for (int i = 0; i < rows.length; i++) {
            click("cancle_view");
            click("course_view");
            // From i = 5 on, car_mobile is stored and card_no is emptied before the list opens.
            // Rows 0 and 2 then open CarInfoDetailActivity and DriverInfoActivity, not
            // CarInfoActivity and DriverInfoDetailActivity.
            if (i > 4) {
                SPHelper.setString(RuntimeEnvironment.getApplication(), "car_mobile", "13600000000");
                SPHelper.setString(RuntimeEnvironment.getApplication(), "card_no", "");
            }
            RecyclerView rv = (RecyclerView) app.find("rv_view", 0);
            rv.scrollToPosition(rows[i]);
            app.settle();
            rv.findViewHolderForAdapterPosition(rows[i]).itemView.performClick();
            app.settle();
            assertEquals(want[i], app.top().getClass());
            app.back();
        }
    }
}
