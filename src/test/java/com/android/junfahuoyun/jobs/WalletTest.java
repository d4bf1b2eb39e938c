/*
 * Runs the bank-card, wallet, withdraw and statement screens against the fake server, setting
 * car_check to 2 on the user before each launch. Edits made through the UI are confirmed
 * afterwards by reading the server's user record or money_log. The server is also edited mid-test
 * to show that the screens read it again. The checks test leaves each form field empty first, so
 * its toast is collected in order.
 */
package com.android.junfahuoyun.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.junfahuoyun.AppTestBase;
import com.android.junfahuoyun.activity.AddBankActivity;
import com.android.junfahuoyun.activity.MyWaletActivity;
import com.android.junfahuoyun.activity.TiXianActivity;
import com.android.junfahuoyun.activity.TiXianMingXiActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

/** J16 bank card, J17 wallet, J18 withdraw with its checks and the add-card form's checks, J19 statement. */
public class WalletTest extends AppTestBase {
    @Test
    public void bankCardShownAndEdited() {
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view4");
        assertEquals("中国工商银行 尾号：4567", text("bank_view") + " " + text("no_view"));
        click("base_view");
        assertTop(AddBankActivity.class);
        assertEquals("张建国", text("name_view"));
        click("choose_bank_view");
        // The second bank in the picker is chosen. After saving, the card shows that bank and
        // 9876, the last four digits of the typed number.
        assertTrue(app.click("type_name_view", 1));
        type("card_view", "6225880000009876");
        click("sure_view");
        assertEquals("添加银行卡成功", lastToast());
        assertEquals("招商银行 尾号：9876", text("bank_view") + " " + text("no_view"));
        assertEquals("6225880000009876", user(PHONE).get("bank").get("bank_card_no").asText());
    }

    @Test
    public void walletShowsIncomeAndOpensWithdrawAndStatement() {
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view1");
        // The amount view is a group with one TextView per piece. The wait lets it finish before
        // the pieces are joined and parsed, giving 15860.0 here.
        app.waitFor(3000);
        ViewGroup number = (ViewGroup) app.find("price_view", 0);
        String shown = "";
        for (int i = 0; i < number.getChildCount(); i++) {
            shown += ((TextView) number.getChildAt(i)).getText();
        }
        assertEquals(15860.0, Double.parseDouble(shown), 0);
        assertEquals("可提现金额 ¥3280.50", text("drawwith_price_view"));
        click("drawwith_view");
        assertTop(TiXianActivity.class);
        app.back();
        click("list_view");
        assertTop(TiXianMingXiActivity.class);
    }

    @Test
    public void withdrawAllowedAmount() {
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view1");
        click("drawwith_view");
        assertEquals("可提现金额3280.5元", text("can_view"));
        click("all_view");
        assertEquals("3280.5", text("price_view"));
        // A lone dot counts as no amount entered.
        type("price_view", ".");
        click("submit_view");
        assertEquals("请输入提现金额", lastToast());
        type("price_view", "100");
        click("submit_view");
        assertEquals("提现成功", lastToast());
        assertTop(TiXianMingXiActivity.class);
        app.back();
        // Withdrawing 100 from 3280.50 leaves 3180.5. The screen shows it without a trailing zero,
        // the server stores 3180.50, and the last money_log entry records -100.00.
        assertEquals("可提现金额3180.5元", text("can_view"));
        assertEquals("3180.50", user(PHONE).get("can_withdraw").asText());
        JsonNode log = server.data().get("money_log");
        assertEquals("-100.00", log.get(log.size() - 1).get("money").asText());
    }

    @Test
    public void withdrawChecksAndAddCardFormChecks() {
        // With a zero balance and no bank, all_view and submit_view each refuse, and submit sends
        // the user to AddBankActivity.
        user(PHONE).put("car_check", 2).put("can_withdraw", "0.00").putNull("bank");
        launchLoggedIn();
        click("activity_view");
        click("view1");
        click("drawwith_view");
        click("all_view");
        assertEquals("暂无可提现金额", lastToast());
        click("submit_view");
        assertEquals("请先绑定银行卡", lastToast());
        assertTop(AddBankActivity.class);
        click("sure_view");
        assertEquals("请选择开户行", lastToast());
        click("choose_bank_view");
        assertTrue(app.click("type_name_view", 0));
        String[][] steps = {{"choose_tag_bank_view", "浦东支行", "请输入开户支行"}, {"name_view", "李明", "请输入开户姓名"},
                {"card_view", "6222020000005678", "请输入银行卡号"}, {"phone_view", "13800138000", "请输入预留手机号"}};
        // Each click reports the next empty field, which is then filled. After the four steps the
        // form saves and returns to TiXianActivity.
        for (String[] s : steps) {
            click("sure_view");
            assertEquals(s[2], lastToast());
            type(s[0], s[1]);
        }
        click("sure_view");
        assertTop(TiXianActivity.class);
        assertEquals("工商银行", user(PHONE).get("bank").get("bank_name").asText());
        type("price_view", "10");
        click("submit_view");
        assertEquals("暂无可提现金额", lastToast());
        // The balance is raised on the server, and reopening the withdraw screen shows 50.0, so 60
        // then exceeds it.
        user(PHONE).put("can_withdraw", "50.00");
        app.back();
        click("drawwith_view");
        assertEquals("可提现金额50.0元", text("can_view"));
        click("submit_view");
        assertEquals("请输入提现金额", lastToast());
        type("price_view", "60");
        click("submit_view");
        assertEquals("提现金额不能大于可提现金额", lastToast());
    }

    @Test
    public void statementPagesFilterRefreshAndBack() {
        user(PHONE).put("car_check", 2);
        launchLoggedIn();
        click("activity_view");
        click("view1");
        click("list_view");
        RecyclerView rv = (RecyclerView) app.find("rv_view", 0);
        assertEquals("运费收入 JF20261206005 1300.00元", text("type_view") + " " + text("price_view"));
        assertEquals(10, rv.getAdapter().getItemCount());
        ((ObjectNode) server.data().get("money_log").get(11)).put("money", "1400.00");
        assertTrue(app.pull("sw_view"));
        app.settle();
        assertEquals("运费收入 JF20261206005 1400.00元", text("type_view") + " " + text("price_view"));
        assertTrue(app.scroll("rv_view"));
        assertEquals(12, rv.getAdapter().getItemCount());
        click("screening_view");
        assertTrue(app.date(2026, 11, 15));
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("2026-11-28 15:00:00", text("time_view"));
        click("back_view");
        assertTop(MyWaletActivity.class);
    }
}
