/*
 * Runs a withdrawal screen that shows the withdrawable amount, validates the entered sum and posts
 * it. The amount first comes from the "can_withdraw_price" value cached in SPHelper. onResume then
 * requests user info, and setInfo rewrites that cache along with other profile fields and updates
 * canWithDrawPrice and its label. withDrawPost checks, in order, for a bound bank, non-empty
 * input, a nonzero available amount, a parsable number and an amount not above the limit before
 * posting. Both responses come back through httpCallBack, keyed by request id.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.UserInfoBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.price_view)
    EditText priceView;
    @BindView(R.id.can_view)
    TextView canView;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.submit_view)
    TextView submitView;
    @BindView(R.id.all_view)
    TextView allView;
    @BindView(R.id.view3)
    View view3;
    /**
     * Upper limit for a withdrawal. A value of 0 blocks both submitting and the fill-all shortcut.
     */
    private double canWithDrawPrice=0;
    private String returnStr = null;
    private Handler handler = null;
    private boolean isPause = false;
    /**
     * Shows at most one toast per activity instance. isPause flips to true on the first run even
     * when returnStr is empty. A code of 0 is reported as success; any other code shows the server
     * message.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            if (!isPause) {
                isPause = true;
                if (!TextUtils.isEmpty(returnStr)) {
                    JSONObject obj = JSONTools.parseJSON(returnStr);
                    int code = JSONTools.getInt(obj, "code");
                    String msg = JSONTools.getString(obj, "msg");
                    if (code == 0) {
                        showToast("提现成功");
                    } else {
                        showToast(msg);
                    }
                }
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("提现");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);
        handler = new Handler();
        // The cached value gives the label a figure before the user-info response arrives.
        if (!TextUtils.isEmpty(SPHelper.getString(this, "can_withdraw_price"))){
            canWithDrawPrice = Double.parseDouble(SPHelper.getString(this, "can_withdraw_price"));
        }
        canView.setText("可提现金额" + canWithDrawPrice + "元");

    }

    @Override
    protected void initEvent() {

    }


    private void withDrawPost() {
        // A missing bank name sends the user to AddBankActivity instead of withdrawing.
        if (TextUtils.isEmpty(SPHelper.getString(this, "band_bank"))) {
            showToast("请先绑定银行卡");
            startActivity(new Intent(this, AddBankActivity.class).putExtra("title", "添加银行卡"));
            return;
        }

        if (TextUtils.isEmpty(priceView.getText().toString())) {
            showToast("请输入提现金额");
            return;
        }

        // This is an exact comparison with 0, so any positive available amount passes the check.
        if (canWithDrawPrice==0){
            showToast("暂无可提现金额");
            return;
        }
        double price;
        try {
            // Text that is not a number, such as ".", is caught here and gets the same message as
            // empty input.
            price = Double.parseDouble(priceView.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // Worked case: with 100.5 available, an input of "200" is rejected here, while "50"
        // passes.
        if (price>canWithDrawPrice){
            showToast("提现金额不能大于可提现金额");
            return;
        }
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        // The raw field text is sent, not the parsed double, so the server receives exactly what
        // was typed.
        map.put("money", priceView.getText().toString());
        post(Constant.WITHDARW_REQUEST, "http://203.0.113.10/index.php/index/user/withdraw", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case Constant.USER_INFO_REQUEST:
                // When the user-info request fails, only a toast is shown and the cached amount
                // stays in use.
                if (responseCode == 900) {
                    setInfo(returnStr);
                } else {
                    showToast(returnStr);
                }
                break;

            case Constant.WITHDARW_REQUEST:
                if (responseCode == 900) {
                    // A successful withdrawal opens TiXianMingXiActivity. This screen is not
                    // finished, and it fetches the amount again in onResume when it comes back.
                    showToast("提现成功");
                    startActivity(new Intent(this,TiXianMingXiActivity.class));
                } else {
                    showToast(returnStr);
                }
                break;

        }
    }

    @OnClick({ R.id.all_view, R.id.submit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.all_view:
                if (canWithDrawPrice==0){
                    showToast("暂无可提现金额");
                    return;
                }
                // Fills the field with the full limit as Java prints a double: 100 becomes "100.0"
                // and 100.5 stays "100.5".
                priceView.setText(String.valueOf(canWithDrawPrice));
                break;
            case R.id.submit_view:
                withDrawPost();
                break;
        }
    }

    private void getUserInfoPost() {
        Map<String, String> map = new HashMap<>();
        post(Constant.USER_INFO_REQUEST, "http://203.0.113.10/index.php/index/user/get_user_info", map);
    }

    /**
     * The user info is fetched again on every resume, so changes made on other screens, such as
     * binding a bank, are picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfoPost();
    }

    /**
     * Copies the profile into SPHelper under fixed keys, then updates the limit. An empty
     * can_withdraw keeps the previous limit but still refreshes the label.
     */
    private void setInfo(String returnStr) {
        UserInfoBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
        });
        if (mBean==null){
            return;
        }
        SPHelper.setString(this, "nick_name", mBean.getNick());
        SPHelper.setString(this, "head_iamge", mBean.getAvatar());
        SPHelper.setString(this, "phone", mBean.getUsername());
        SPHelper.setString(this, "income", mBean.getIncome());
        SPHelper.setString(this, "can_withdraw_price", mBean.getCan_withdraw());
        SPHelper.setString(this, "band_bank", mBean.getBank_name());
        SPHelper.setString(this, "true_name", mBean.getTrue_name());

        SPHelper.setString(this, "card_no", mBean.getCard_no());
        SPHelper.setString(this, "card_start", mBean.getCard_start());
        SPHelper.setString(this, "card_end", mBean.getCard_end());
        SPHelper.setString(this, "card_z", mBean.getCard_z());
        SPHelper.setString(this, "card_f", mBean.getCard_f());
        SPHelper.setString(this, "driver_z", mBean.getDriver_z());
        SPHelper.setString(this, "driver_f", mBean.getDriver_f());

        SPHelper.setString(this, "car_true_name", mBean.getCar_true_name());
        SPHelper.setString(this, "car_mobile", mBean.getCar_mobile());
        SPHelper.setString(this, "car_no", mBean.getCar_no());
        SPHelper.setString(this, "car_type", mBean.getCar_type());
        SPHelper.setString(this, "car_xingchezheng", mBean.getCar_xingchezheng());
        SPHelper.setString(this, "car_daolu", mBean.getCar_daolu());
        SPHelper.setString(this, "car_run", mBean.getCar_run());
        SPHelper.setString(this, "car_zige", mBean.getCar_zige());
        if (!TextUtils.isEmpty(mBean.getCan_withdraw())) {
            canWithDrawPrice = Double.parseDouble(mBean.getCan_withdraw());
        }
        canView.setText("可提现金额" + canWithDrawPrice + "元");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
