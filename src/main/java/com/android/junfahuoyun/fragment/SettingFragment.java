/*
 * Shows the signed-in user's profile page. On every resume it posts a user-info request. When the
 * reply comes back through httpCallBack with tag USER_INFO_REQUEST and code 900, it parses the
 * JSON into a UserInfoBean, caches its fields in shared preferences through SPHelper, and fills
 * the header, income, driver, vehicle and bank rows. The status labels written there also drive
 * navigation: onViewClicked reads the displayed text back to choose which screen to open. Views
 * are bound in onCreateView and released in onDestroyView through the stored Unbinder, so the view
 * fields are usable only between those two calls.
 */
package com.android.junfahuoyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.activity.AddBankActivity;
import com.android.junfahuoyun.activity.BankInfoActivity;
import com.android.junfahuoyun.activity.CarInfoActivity;
import com.android.junfahuoyun.activity.CarInfoDetailActivity;
import com.android.junfahuoyun.activity.DriverInfoActivity;
import com.android.junfahuoyun.activity.DriverInfoDetailActivity;
import com.android.junfahuoyun.activity.MyWaletActivity;
import com.android.junfahuoyun.activity.PersonInfoActivity;
import com.android.junfahuoyun.activity.SettingActivity;
import com.android.junfahuoyun.base.BaseFragment;
import com.android.junfahuoyun.bean.UserInfoBean;
import com.android.junfahuoyun.utils.GlideUtils;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on BaseFragment for inflating through initView, for posting requests and for delivering
 * results to httpCallBack. initData and initEvent stay empty because all loading happens in
 * onResume.
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.phone_view)
    TextView phoneView;
    @BindView(R.id.user_view)
    LinearLayout userView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.driver_status_view)
    TextView driverStatusView;
    @BindView(R.id.view2)
    RelativeLayout view2;
    @BindView(R.id.car_status_view)
    TextView carStatusView;
    @BindView(R.id.view3)
    RelativeLayout view3;
    @BindView(R.id.card_view)
    TextView cardView;
    @BindView(R.id.view4)
    RelativeLayout view4;
    @BindView(R.id.view5)
    RelativeLayout view5;
    @BindView(R.id.middle_view)
    LinearLayout middleView;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView nulls the
     * view fields above, so nothing may touch them after the view is destroyed.
     */
    Unbinder unbinder;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root element's own layout_ attributes are not turned
        // into layout params here.
        return inflater.inflate(R.layout.fragment_setting, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Sends no parameters. The reply arrives later through httpCallBack, and its USER_INFO_REQUEST
     * tag is what routes it to setInfo.
     */
    private void getUserInfoPost() {
        Map<String, String> map = new HashMap<>();
        post(Constant.USER_INFO_REQUEST, "http://203.0.113.1/index.php/index/user/get_user_info", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume lets the status rows reflect changes made in the screens this
        // fragment opens, such as submitted driver, vehicle or bank details, once the user comes
        // back.
        getUserInfoPost();
    }

    @Override
    public void httpCallBack(int requestTag, int resultCode, String result, String msg) {
        super.httpCallBack(requestTag, resultCode, result, msg);
        // The dialog is dismissed for every tag before dispatching, so a failed or unrecognized
        // response still clears it.
        cancelProgressDialog();
        switch (requestTag) {
            case Constant.USER_INFO_REQUEST:
                // Only code 900 counts as success. Any other code shows the raw result string as a
                // toast and leaves the displayed values unchanged.
                if (resultCode == 900) {
                    setInfo(result);
                } else {
                    showToast(result);
                }
                break;
        }
    }

    /**
     * Parses the response, stores its fields so other screens can read them by key, then updates
     * the visible rows. If parsing yields null, it returns early without touching storage or
     * views.
     */
    private void setInfo(String result) {


        UserInfoBean mBean = JsonUtil.fromJson(result, new TypeReference<UserInfoBean>() {
        });
        if (mBean == null) {
            return;
        }
        // Other readers must use these exact key strings, including "head_iamge".
        SPHelper.setString(getActivity(), "nick_name", mBean.getNick());
        SPHelper.setString(getActivity(), "head_iamge", mBean.getAvatar());
        SPHelper.setString(getActivity(), "phone", mBean.getUsername());
        SPHelper.setString(getActivity(), "income", mBean.getIncome());
        SPHelper.setString(getActivity(), "can_withdraw_price", mBean.getCan_withdraw());
        SPHelper.setString(getActivity(), "band_bank", mBean.getBank_name());
        SPHelper.setString(getActivity(), "true_name", mBean.getTrue_name());
        SPHelper.setString(getActivity(), "card_no", mBean.getCard_no());
        SPHelper.setString(getActivity(), "card_start", mBean.getCard_start());
        SPHelper.setString(getActivity(), "card_end", mBean.getCard_end());
        SPHelper.setString(getActivity(), "card_z", mBean.getCard_z());
        SPHelper.setString(getActivity(), "card_f", mBean.getCard_f());
        SPHelper.setString(getActivity(), "driver_z", mBean.getDriver_z());
        SPHelper.setString(getActivity(), "driver_f", mBean.getDriver_f());
        SPHelper.setString(getActivity(), "car_true_name", mBean.getCar_true_name());
        SPHelper.setString(getActivity(), "car_mobile", mBean.getCar_mobile());
        SPHelper.setString(getActivity(), "car_no", mBean.getCar_no());
        SPHelper.setString(getActivity(), "car_type", mBean.getCar_type());
        SPHelper.setString(getActivity(), "car_xingchezheng", mBean.getCar_xingchezheng());
        SPHelper.setString(getActivity(), "car_daolu", mBean.getCar_daolu());
        SPHelper.setString(getActivity(), "car_run", mBean.getCar_run());
        SPHelper.setString(getActivity(), "car_zige", mBean.getCar_zige());

        GlideUtils.loadHeadImage(getActivity(), mBean.getAvatar(), headView);
        nameView.setText(mBean.getNick());
        phoneView.setText(mBean.getUsername());
        // The income string gets the 元 suffix appended; for example, an income of "12.50" displays
        // as "12.50元".
        priceView.setText(mBean.getIncome() + "元");

        // Maps status codes 0 to 3 onto the four labels that onViewClicked later compares against.
        // Any other code has no case, so the row keeps its previous text, which is empty until the
        // first successful load.
        switch (mBean.getDriver_check()) {
            case 0:
                driverStatusView.setText("未认证");
                break;
            case 1:
                driverStatusView.setText("审核中");
                break;
            case 2:
                driverStatusView.setText("审核通过");
                break;
            case 3:
                driverStatusView.setText("审核不通过");
                break;
        }
        // Same mapping for the vehicle row, whose text the view3 branch of onViewClicked reads.
        switch (mBean.getCar_check()) {
            case 0:
                carStatusView.setText("未认证");
                break;
            case 1:
                carStatusView.setText("审核中");
                break;
            case 2:
                carStatusView.setText("审核通过");
                break;
            case 3:
                carStatusView.setText("审核不通过");
                break;

        }

        // A non-empty bank name is the only sign of a bound card. Null and "" both show the "未绑定"
        // label, which the view4 click checks.
        if (!TextUtils.isEmpty(mBean.getBank_name())) {
            cardView.setText("已绑定");
        } else {
            cardView.setText("未绑定");
        }

    }

    /**
     * Routes clicks from the six bound rows. The profile, wallet and settings rows always open
     * their screen, while the driver, vehicle and bank rows branch on the label text written by
     * setInfo.
     */
    @OnClick({R.id.user_view, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_view:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.view1://我的钱包
                startActivity(new Intent(getActivity(), MyWaletActivity.class));
                break;
            case R.id.view2://司机信息
                // Before the first successful load the label is empty, so the click does nothing
                // rather than pick a screen.
                if (TextUtils.isEmpty(driverStatusView.getText().toString())) {
                    return;
                }

                // "未认证" or "审核不通过" opens the entry form, and "审核中" shows a wait message. Any other
                // text, in practice "审核通过", opens the detail screen.
                if ("未认证".equals(driverStatusView.getText().toString()) ||
                        "审核不通过".equals(driverStatusView.getText().toString())) {
                    startActivity(new Intent(getActivity(), DriverInfoActivity.class));
                } else if ("审核中".equals(driverStatusView.getText().toString())) {
                    showToast("您的司机认证已提交，审核需要1-3个工作日，请耐心等待！");
                } else {
                    startActivity(new Intent(getActivity(), DriverInfoDetailActivity.class));
                }
                break;
            case R.id.view3://车辆信息
                if (TextUtils.isEmpty(carStatusView.getText().toString())) {
                    return;
                }
                // Same three-way choice as the driver row, using the vehicle label and the vehicle
                // screens.
                if ("未认证".equals(carStatusView.getText().toString()) ||
                        "审核不通过".equals(carStatusView.getText().toString())) {
                    startActivity(new Intent(getActivity(), CarInfoActivity.class));
                } else if ("审核中".equals(carStatusView.getText().toString())) {
                    showToast("您的车辆认证已提交，审核需要1-3个工作日，请耐心等待！");
                } else {
                    startActivity(new Intent(getActivity(), CarInfoDetailActivity.class));
                }

                break;
            case R.id.view4://银行卡
                if (TextUtils.isEmpty(cardView.getText().toString())) {
                    return;
                }
                // "未绑定" opens the add-card screen with its title passed as the "title" extra. Any
                // other non-empty label opens the bound card's info screen.
                if ("未绑定".equals(cardView.getText().toString())) {
                    startActivity(new Intent(getActivity(), AddBankActivity.class).putExtra("title", "添加银行卡"));
                } else {
                    startActivity(new Intent(getActivity(), BankInfoActivity.class));
                }
                break;
            case R.id.view5:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView produces the root view. Binding after it fills the annotated fields
        // from that root before onResume can trigger setInfo, which writes to them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. A response that reaches setInfo after
        // this point would find the view fields null.
        unbinder.unbind();
    }
}
