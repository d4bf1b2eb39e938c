/*
 * Covers the home task list, one task's detail screen, and CommonRecyclerViewAdapter's load-more
 * rules on a bare activity. The first two tests upload a generated PNG as a receipt, then read
 * task 11's status from the fake server under its lock. adapterPaging counts how often the
 * load-more listener fires as pages are appended, emptied and replaced.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.*;
import android.widget.TextView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.*;
import com.android.junfahuoyun.adapter.*;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;

/** J7 task centre, J8 task detail, paging rules of CommonRecyclerViewAdapter. */
public class TasksTest extends AppTestBase {
    @Test
    public void taskCentre() throws Exception {
        launchLoggedIn();
        // By the time launch returns, the withdrawable amount from the user's record is already in
        // preferences.
        assertEquals("3280.50", SPHelper.getString(RuntimeEnvironment.getApplication(), "can_withdraw_price"));
        // Here sure_view leads to CarInfoActivity, and tv_left returns from it before the list is
        // used.
        click("sure_view");
        assertTop(CarInfoActivity.class);
        click("tv_left");
        click("cancle_view");
        RecyclerView rv = (RecyclerView) app.find("rv_view", 0);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(app.scroll("rv_view"));
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(app.pull("sw_view"));
        assertEquals(10, rv.getAdapter().getItemCount());
        click("shangchuanhuizhi_view");
        assertTrue(app.answerPermissions(true));
        click("shangchuanhuizhi_view");
        File f = tmp.newFile("p.png");
        ImageIO.write(new BufferedImage(4, 4, 1), "png", f);
        assertTrue(app.pick(f));
        synchronized (server) {
            // After the pick, task 11's server status is 1 and its row shows the completed text.
            assertEquals("1", server.data().at("/tasks/11/status").asText());
        }
        assertEquals("已完成", text("zhuangtai_view"));
        click("base_view");
        assertTop(TaskDetailActivity.class);
        app.back();
        click("cancle_view");
        assertTrue(app.scroll("rv_view"));
        click("renwuxiangqing_view");
        app.back();
        click("cancle_view");
        // Returning from the detail screen keeps both loaded pages, so the count is still 12.
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void taskDetail() throws Exception {
        launchLoggedIn();
        click("cancle_view");
        click("renwuxiangqing_view");
        assertTop(TaskDetailActivity.class);
        assertEquals("JF20261213012", text("no_view"));
        assertEquals("王先生(13611110001)", text("start_person_view"));
        assertEquals("杭州市西湖区文三路120号", text("end_address_view"));
        assertEquals("日用百货 5.2吨 2000.00 2026-12-13 08:30 2026-12-14 18:00",
                text("name_view") + " " + text("weight_view") + " " + text("price_view") + " " + text("receive_time_view") + " " + text("arrive_view"));
        click("start_person_view");
        assertEquals("android.intent.action.DIAL tel:13611110001", app.external.getAction() + " " + app.external.getData());
        click("end_person_view");
        assertEquals("tel:13611110004", app.external.getDataString());
        click("sure_view");
        File f = tmp.newFile("p.png");
        ImageIO.write(new BufferedImage(4, 4, 1), "png", f);
        assertTrue(app.pick(f));
        // Once the receipt is uploaded, the detail screen no longer has a sure_view.
        assertNull(app.find("sure_view", 0));
        synchronized (server) {
            assertEquals("1", server.data().at("/tasks/11/status").asText());
        }
    }

    @Test
    public void adapterPaging() {
        Activity a = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(rv);
        final int[] more = {0};
        // Each item is bound to the framework's one-line layout, so every child is a TextView
        // holding the string.
        CommonRecyclerViewAdapter<String> ad = new CommonRecyclerViewAdapter<String>(a, null) {
            public void convert(CommonRecyclerViewHolder h, String s, int p) {
                h.setText(android.R.id.text1, s);
            }

            public int getLayoutViewId(int t) {
                return android.R.layout.simple_list_item_1;
            }
        };
        ad.setOnLoadMoreListener(() -> more[0]++);
        rv.setAdapter(ad);
        // refreshDatas with true replaces the list; two items with load-more off never call the
        // listener.
        ad.refreshDatas(Arrays.asList("a", "b"), true);
        app.settle();
        assertEquals(2, rv.getChildCount());
        assertEquals(0, more[0]);
        // Appending with load-more on shows c as the third child and fires the listener once.
        ad.setLoadMore(true);
        ad.refreshDatas(Arrays.asList("c"), false);
        app.settle();
        assertEquals("c", ((TextView) rv.getChildAt(2)).getText());
        assertEquals(1, more[0]);
        // An empty page does not fire the listener again; replacing the list with d then raises
        // the count to 2.
        ad.refreshDatas(new ArrayList<String>(), false);
        app.settle();
        assertEquals(1, more[0]);
        ad.refreshDatas(Arrays.asList("d"), true);
        app.settle();
        assertEquals("d", ((TextView) rv.getChildAt(0)).getText());
        assertEquals(2, more[0]);
        // A null list with false still leaves the adapter with 0 items.
        ad.refreshDatas(null, false);
        app.settle();
        assertEquals(0, ad.getItemCount());
    }
}
