/*
 * Shows the current cache size and app version and offers a password change, cache clearing, a
 * customer service call, a version check and logout. Cache clearing and logout share one
 * confirmation dialog built by logoutDialog, told apart by an int type. The version check goes
 * through AllenVersionChecker. crateUIData parses the reply and returns dialog data only when a
 * different version is offered; otherwise it shows a toast and returns null.
 */
package com.android.junfahuoyun.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.android.junfahuoyun.MyApplication;
import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.UpdateBean;
import com.android.junfahuoyun.utils.AppUtils;
import com.android.junfahuoyun.utils.AtyUtils;
import com.android.junfahuoyun.utils.DataCleanManager;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.JSONTools;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.right_view2)
    ImageView rightView2;
    @BindView(R.id.update_login_password_view)
    RelativeLayout updateLoginPasswordView;
    @BindView(R.id.cache_view)
    TextView cacheView;
    @BindView(R.id.clear_cache_view)
    RelativeLayout clearCacheView;
    @BindView(R.id.customer_servie_center_view)
    RelativeLayout customerServieCenterView;
    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.version_view)
    TextView versionView;
    @BindView(R.id.update_verson_view)
    RelativeLayout updateVersonView;
    @BindView(R.id.logout_view)
    TextView logoutView;

    /**
     * Set in updateApk and read inside crateUIData, which adds a force update listener to the same
     * builder.
     */
    private DownloadBuilder builder;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("设置");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);

        // If the size lookup throws, the cache text keeps its layout value and the version line
        // below is still filled in.
        try {
            cacheView.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {

        }
        versionView.setText(AppUtils.getAppVersionName());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.update_login_password_view, R.id.clear_cache_view, R.id.customer_servie_center_view, R.id.update_verson_view, R.id.logout_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_login_password_view:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.clear_cache_view:
                logoutDialog(1, "确定清除本地缓存？");
                break;
            case R.id.customer_servie_center_view:
                // The number to call comes from a string resource.
                AtyUtils.callPhone(this, getString(R.string.phone));
                break;
            case R.id.update_verson_view:
                updateApk();
                break;
            case R.id.logout_view:
                logoutDialog(2, "确定退出登录？");
                break;
            default:
                break;

        }
    }

    /**
     * type 1 clears the cache and any other value logs out; title is the question shown above the
     * two buttons.
     */
    private void logoutDialog(int type, String title) {
        //自定义对话框
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        // The custom layout supplies the title and both buttons, and the dialog_style theme wraps
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();

        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);

        mTitleTextView.setText(title);

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first on both paths, before the cache is cleared or
                // backToLogin is called.
                dialog.dismiss();
                if (type == 1) {
                    DataCleanManager.clearAllCache(getApplicationContext());
                    // The size is not read again after clearing; the label is set directly to
                    // zero.
                    cacheView.setText("0K");
                } else {
                    MyApplication.getInstance().backToLogin();
                }
            }
        });
        dialog.show();
    }

    private void updateApk() {
        HttpParams mHttpParams = new HttpParams();
        // The server receives type "2" with the version request.
        mHttpParams.put("type", "2");
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()//请求版本
                .setRequestUrl("http://203.0.113.10/index.php/index/user/version")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // When crateUIData returns null, no update dialog data is handed to the
                        // checker.
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // Every request failure shows the same generic network toast; the failure
                        // message itself is not shown.
                        showToast("网络异常");
                    }
                });

        // The builder is configured before executeMission starts the request with this activity as
        // context.
        builder.setForceRedownload(true);
        builder.executeMission(this);


    }

    private UIData crateUIData(String result) {
        JSONObject obj = JSONTools.parseJSON(result);
        // Reads status, msg and data from the reply; data is itself parsed by Jackson into an
        // UpdateBean.
        int code = JSONTools.getInt(obj, "status");
        String msg = JSONTools.getString(obj, "msg");
        String data = JSONTools.getString(obj, "data");
        UpdateBean mUpdateBean = JsonUtil.fromJson(data, new TypeReference<UpdateBean>() {
        });
        // A status of 1 counts as an update only when the offered version string differs from the
        // installed version name. Strings that differ only in their last digit still return dialog
        // data, while identical strings give the "already latest" toast. Any other status shows
        // the server's msg.
        if (code == 1 && !AppUtils.getAppVersionName().equals(mUpdateBean.getVersion())) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {

                }
            });
            UIData uiData = UIData.create();
            uiData.setTitle("版本更新");
            uiData.setDownloadUrl(mUpdateBean.getUrl());
            // The version string itself becomes the dialog's body text.
            uiData.setContent(mUpdateBean.getVersion());
            return uiData;
        } else {
            showToast(code == 1 ? "当前已经是最新版" : msg);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
