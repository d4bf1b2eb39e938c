/*
 * Changes the user's password. Clicking sure_view checks the three inputs, then posts the old
 * password, the new one and its repeat. httpCallBack handles the reply. On success it closes this
 * screen and opens the login screen; otherwise it shows the returned text.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.old_password_view)
    EditText oldPasswordView;
    @BindView(R.id.new_password_view)
    EditText newPasswordView;
    @BindView(R.id.confirm_password_view)
    EditText confirmPasswordView;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Styles the title bar that BaseActivity provides.
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("修改密码");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Only sure_view is wired here, so the default branch never runs for this listener.
     */
    @OnClick({R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                updatePasswordPost();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: the old password must
     * be non-empty; the trimmed new password must be 6 to 12 chars long (a 5-char value fails);
     * and the confirmation must equal it. Every value is trimmed, so spaces at either end are
     * neither counted nor sent.
     */
    private void updatePasswordPost() {
        if (TextUtils.isEmpty(oldPasswordView.getText().toString().trim())) {
            showToast("请输入原密码");
        } else if (newPasswordView.getText().toString().trim().length() < 6 || newPasswordView.getText().toString().trim().length() > 12) {
            showToast("请设置长度为6-12的新密码");
        } else if (!confirmPasswordView.getText().toString().trim().equals(newPasswordView.getText().toString().trim())) {
            showToast("确认密码和新密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("old_password", oldPasswordView.getText().toString().trim());
            map.put("new_password", newPasswordView.getText().toString().trim());
            // The confirmation is sent too, although it was already checked equal to the new
            // password above.
            map.put("new_re_password", confirmPasswordView.getText().toString().trim());
            post(Constant.UPDATE_PASSWORD_REQUEST, "http://203.0.113.1/index.php/index/user/edit_password", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        if (requestId == Constant.UPDATE_PASSWORD_REQUEST) {
            // Only responseCode 900 takes the success path; any other code shows returnStr as the
            // toast text.
            if (responseCode == 900) {
                showToast("密码修改成功，请重新登录");
                // This screen closes and login opens, so the user must sign in again.
                finish();
                startActivity(new Intent(UpdatePasswordActivity.this, LoginActivity.class));
            } else {
                showToast(returnStr);
            }
        }
    }
}
