/*
 * Signs a user in by phone number and password and ties push delivery to that phone. On start it
 * deletes the push alias for the phone stored by the previous login and clears that stored value.
 * The confirm button validates the input and posts it; the reply arrives in httpCallBack. On
 * success, setInfo resumes push, sets the alias, stores the token, equipment id and phone, and
 * moves to MainActivity.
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

import cn.jpush.android.api.JPushInterface;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.LoginBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.sure_view)
    TextView sureView;

    private LoginBean mBean = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // The alias is removed before the stored phone is blanked, because the delete needs the
        // old value.
        setAlias(ACTION_DELETE, SPHelper.getString(this, "phone"));
        SPHelper.setString(this, "phone", "");
    }

    @Override
    protected void initEvent() {


    }

    @OnClick({R.id.findpassword_view, R.id.register_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_view:
                loginPost();
                break;
            case R.id.register_view:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.findpassword_view:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    private void loginPost() {
        // Checks run in order, phone format first and then a non-empty password; only when both
        // pass is the dialog shown and a request sent.
        if (!StringUtil.isPhoneNo(phoneView.getText().toString().trim())) {
            showToast("请输入有效手机号");
        } else if (TextUtils.isEmpty(passwordView.getText().toString().trim())) {
            showToast("请输入密码");
        } else {
            showProgressDialog("");
            Map<String, String> map = new HashMap<String, String>();
            map.put("username", phoneView.getText().toString().trim());
            map.put("password", passwordView.getText().toString().trim());
            map.put("device", "a");
            // The request is tagged with LOGIN_REQUEST so httpCallBack can pick out its reply.
            post(Constant.LOGIN_REQUEST, "http://203.0.113.1/index.php/index/user/login", map);
        }
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is closed for any reply, whatever its request id.
        cancelProgressDialog();
        if (requestId == Constant.LOGIN_REQUEST) {
            // Code 900 counts as success; any other code shows returnStr to the user as the error
            // text.
            if (responseCode == 900) {
                setInfo(returnStr);
            } else {
                showToast(returnStr);
            }

        }
    }

    private void setInfo(String returnStr) {
        JPushInterface.resumePush(getApplicationContext());
        // The alias comes from the phone typed into the form, not from the mobile number in the
        // server reply.
        setAlias(ACTION_SET, phoneView.getText().toString().trim());
        setAlias(ACTION_GET, phoneView.getText().toString().trim());
        mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>(){});
        // If the reply cannot be parsed the user stays here, though the push alias has already
        // been set.
        if(mBean==null){
            return;
        }
        SPHelper.setString(this, "token", mBean.getToken());
        SPHelper.setString(this, "equipment_id", mBean.getEquipment_id());
        // The stored phone is the value initData reads to delete the alias on the next visit to
        // this screen.
        SPHelper.setString(this, "phone", mBean.getMobile());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
