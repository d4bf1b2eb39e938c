/*
 * Registers an account by phone number, SMS code and password. The code button sends the phone
 * number and disables itself. A 900 response starts a 60-second TimeCount that shows the remaining
 * seconds and re-enables the button at the end, while any other response re-enables it at once.
 * The confirm button checks all three inputs locally before posting them, and a successful
 * registration opens LoginActivity with the phone number and closes this screen.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.StringUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.get_code_view)
    TextView getCodeView;
    @BindView(R.id.code_view)
    EditText codeView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;

    /**
     * Created in initData and cancelled in onDestroy, so ticks stop touching the views once the
     * activity is gone.
     */
    private TimeCount time;
    private String title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("注册");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);
        // Sixty seconds in total, ticking once per second.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initEvent() {

    }

    private void getCodePost() {
        Map<String, String> map = new HashMap<>();

        // An invalid number is rejected before the button is disabled, so a bad entry leaves the
        // button usable.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else {
            getCodeView.setEnabled(false);
            map.put("username", phoneView.getText().toString().trim());
            post(Constant.SMS_REQUEST, "http://203.0.113.10/index.php/index/user/reg_send", map);
        }
    }

    private void registerPost() {
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else if (TextUtils.isEmpty(codeView.getText().toString().trim())) {
            showToast("请输入有效验证码");
        } else if (passwordView.getText().toString().trim().length() < 6 || passwordView.getText().toString().trim().length() > 12) {
            showToast("请设置长度为6-12的密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("username", phoneView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            map.put("code", codeView.getText().toString().trim());

            post(Constant.REGISTER_REQUEST, "http://203.0.113.10/index.php/index/user/reg", map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_code_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_view:
                getCodePost();
                break;
            case R.id.sure_view:
                registerPost();
                break;
            default:
                break;

        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case Constant.SMS_REQUEST:
                if (responseCode == 900) {
                    // The button stays disabled from the send until the countdown ends.
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    showToast(returnStr);
                }
                break;
            case Constant.REGISTER_REQUEST:
                if (responseCode == 900) {
                    showToast("注册成功，请登录");
                    // The typed number is passed under the "phone" extra for the login screen.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("phone", phoneView.getText().toString()));
                    finish();
                } else {
                    showToast(returnStr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks can reach getCodeView of the enclosing activity.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the remainder, so for example 59500 ms left shows 59.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            getCodeView.setEnabled(false);
        }
    }
}
