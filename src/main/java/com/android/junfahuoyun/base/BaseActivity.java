/*
 * Base screen for the app: onCreate creates an HttpManager, then calls initView, initTitleView,
 * initData and initEvent in that order. Requests go through post, postImage and get, which attach
 * the saved token and report back to httpCallBack on this activity. httpCallBack hides the shared
 * progress dialog and, on response code 99, shows the returned text and calls backToLogin, so
 * subclasses that override it should call super. The class also wraps JPush alias calls and offers
 * status bar, permission check and toast helpers.
 */
package com.android.junfahuoyun.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.android.junfahuoyun.MyApplication;
import com.android.junfahuoyun.R;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.BaseToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, HttpCallback {
    private static final String TAG = "BaseActivity";
    /** 极光别名操作：设置、删除、查询 */
    protected static final int ACTION_SET = 2;
    protected static final int ACTION_DELETE = 3;
    protected static final int ACTION_GET = 5;
    /**
     * Static, so one counter runs across all activities; each alias call takes the next number as
     * its JPush sequence.
     */
    private static int sSequence = 0;

    protected BaseTitle mBaseTitle;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    private Bundle mBundle;
    private ProgressDialog mProgressDialog;
    private HttpManager mHttpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds only the saved state passed to onCreate, which is null on a fresh start.
        mBundle = savedInstanceState;
        mHttpManager = new HttpManager(this);
        initView();
        // Runs after initView, so the title bar is found only if the layout has been set by then;
        // without a base_title view, title setup is skipped.
        initTitleView();
        initData();
        initEvent();
    }

    protected Bundle getBundle() {
        return mBundle;
    }

    protected void initTitleView() {
        mBaseTitle = findViewById(R.id.base_title);
        if (mBaseTitle != null) {
            // These setters take resource ids, not color values.
            mBaseTitle.setTitleColor(R.color.black);
            mBaseTitle.setSildeTextColor(R.color.white);
            mBaseTitle.setBgImage(R.drawable.blue_jianbian);
            mBaseTitle.setTitle(R.string.app_name);
            mBaseTitle.setLeftOnClickListener(this);
            mBaseTitle.setRightOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left title button is handled here; the right one is registered but does
            // nothing unless a subclass overrides onClick.
            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     *
     * @param darkText 状态栏文字是否用深色
     */
    protected void showTransparentStatusBar(boolean darkText) {
        // Below Lollipop the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light status bar flag exists only from Marshmallow, so dark text is dropped on
            // Lollipop even when requested.
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 权限是否全部授予
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty result, which Android gives when a request is interrupted, counts as not
        // granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 极光推送别名：2 设置，3 删除，5 查询
     */
    protected void setAlias(int action, String alias) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = action;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        sSequence++;
        Log.i(TAG, "alias " + sSequence + " " + tagAliasBean);
        Context context = getApplicationContext();
        // An action other than the three constants still logs and uses up a sequence number, but
        // sends nothing.
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sSequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sSequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sSequence);
                break;
        }
    }

    protected void post(int requestID, String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // The token is read on every call, so a newly saved token applies to the next request.
        String userAccessToken = SPHelper.getString(this, "token");
        mHttpManager.doPOST(requestID, this, url, params, userAccessToken);
    }

    protected void postImage(int requestID, String url, Map<String, String> params, Map<String, File> files) {
        if (params == null) {
            params = new HashMap<>();
        }
        String userAccessToken = SPHelper.getString(this, "token");
        mHttpManager.doPOST(requestID, this, url, params, files, userAccessToken);
    }

    protected void get(int requestID, String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String userAccessToken = SPHelper.getString(this, "token");
        mHttpManager.doGET(requestID, this, url, params, userAccessToken);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        cancelProgressDialog();
        if (responseCode == 99) {
            showToast(returnStr);
            MyApplication.getInstance().backToLogin();
        }
    }

    protected void showProgressDialog(String dialogMessage) {
        showProgressDialog(dialogMessage, true, true);
    }

    protected void cancelProgressDialog() {
        showProgressDialog("", false, true);
    }

    protected void showProgressDialog(final String dialogMessage, final boolean show, final boolean cancelable) {
        if (show) {
            // One dialog is created lazily and reused for the life of the activity.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setCancelable(cancelable);
            // An empty message leaves the previous message in place.
            if (!TextUtils.isEmpty(dialogMessage)) {
                mProgressDialog.setMessage(dialogMessage);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
        }
    }

    protected void showToast(String text) {
        new BaseToast(this).showShortToast(text);
    }

    protected void showToastLong(String text) {
        new BaseToast(this).showLongToast(text);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        cancelProgressDialog();
        super.onDestroy();
    }
}
