/*
 * Resets a password by phone number. The code button validates the number and requests an SMS
 * code; the confirm button validates the phone, the code and a 6 to 12 character password before
 * posting the reset. Both requests go through the inherited post method and return in
 * httpCallBack, matched by the Constant tag passed with each request. After a successful SMS
 * request, the TimeCount countdown keeps the code button disabled and shows the remaining seconds.
 * onDestroy cancels the countdown.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {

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
    private TimeCount time;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("忘记密码");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);
        // Runs for 60000 ms in total with a tick every 1000 ms, giving a 60-second wait before a
        // code can be resent.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initEvent() {

    }

    private void getCodePost() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else {
            // Disabled before the request goes out so repeated taps cannot send again. It is
            // re-enabled by a failed callback or when the countdown finishes.
            getCodeView.setEnabled(false);
            map.put("username", phoneView.getText().toString().trim());
            post(Constant.FIND_PASSWORD_SMS_REQUEST, "http://203.0.113.10/index.php/index/user/find_password_send", map);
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
            post(Constant.FIND_PASSWORD_REQUEST, "http://203.0.113.10/index.php/index/user/find_password", map);
        }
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
        }
    }

    @Override
    public void httpCallBack(int tag, int status, String data, String msg) {
        super.httpCallBack(tag, status, data, msg);
        switch (tag) {
            case Constant.FIND_PASSWORD_SMS_REQUEST:
                // A status of 900 is treated as success, and only then does the countdown start.
                if (status == 900) {
                    time.start();
                } else {
                    getCodeView.setEnabled(true);
                    // On failure the data string, not msg, is shown to the user.
                    showToast(data);
                }
                break;

            case Constant.FIND_PASSWORD_REQUEST:
                if (status == 900) {
                    // On success the user is sent to LoginActivity, and this screen closes so Back
                    // does not return to it.
                    showToast("密码修改成功，请重新登录");
                    startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                    finish();
                } else {
                    showToast(data);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating getCodeView after the activity is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks can reach getCodeView on the enclosing activity.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left is shown as 59 seconds.
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // Disabled again on every tick so the button stays off for the whole countdown.
            getCodeView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeView.setText("重新发送");
            getCodeView.setEnabled(true);
        }
    }
}
