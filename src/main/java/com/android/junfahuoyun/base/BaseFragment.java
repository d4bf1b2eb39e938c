/*
 * Base for the app's fragments: it builds the view through the abstract initView, then in
 * onActivityCreated takes the hosting activity as mContext, creates the HttpManager, sets up the
 * optional title bar and calls initData and then initEvent. Subclasses send requests through post,
 * postImage and get, which add the stored token and send each reply back to httpCallBack on this
 * fragment. One progress dialog is created when first needed, reused, and closed on every reply
 * and on destroy. Clicks from the title bar and from error or empty views reach onClick and go to
 * onBackPressed or reloadData.
 */
package com.android.junfahuoyun.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.junfahuoyun.MyApplication;
import com.android.junfahuoyun.R;
import com.garvalio.baseframe.backpressed.BackHandledFragment;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.BaseToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends BackHandledFragment implements View.OnClickListener, HttpCallback {
    protected Context mContext;
    protected BaseTitle mBaseTitle;

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initEvent();

    private ProgressDialog mProgressDialog;
    private HttpManager mHttpManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // post, postImage and get all use mHttpManager, so none of them may run before this point;
        // onCreateView is too early.
        mHttpManager = new HttpManager(mContext);
        // getView() already exists here because onCreateView has returned; initEvent runs after
        // initData so a subclass can attach listeners to objects that initData creates.
        initTitleView();
        initData();
        initEvent();
    }

    protected void reloadData() {

    }

    protected void initTitleView() {
        // A layout without base_title gives null and the title setup is skipped, so a subclass
        // that touches mBaseTitle relies on its layout having that view.
        mBaseTitle = getView().findViewById(R.id.base_title);
        if (mBaseTitle != null) {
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
            case R.id.tv_left:
                // The left title button calls onBackPressed, which returns false here, so nothing
                // happens unless a subclass overrides it.
                onBackPressed();
                break;
            case R.id.tv_title:
                break;
            // Both the network-error and empty placeholders retry through reloadData, which does
            // nothing unless overridden.
            case R.id.ll_network_error:
                reloadData();
                break;
            case R.id.ll_empty:
                reloadData();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    protected void post(int requestID, String url, Map<String, String> params) {
        // A null map is replaced with an empty one, so HttpManager never receives null parameters.
        if (params == null) {
            params = new HashMap<>();
        }
        // The token is read on every call, so a token saved after login is used by the next
        // request without recreating the fragment.
        String userAccessToken = SPHelper.getString(mContext, "token");
        mHttpManager.doPOST(requestID, this, url, params, userAccessToken);
    }

    protected void postImage(int requestID, String url, Map<String, String> params, Map<String, File> files) {
        if (params == null) {
            params = new HashMap<>();
        }
        String userAccessToken = SPHelper.getString(mContext, "token");
        mHttpManager.doPOST(requestID, this, url, params, files, userAccessToken);
    }

    protected void get(int requestID, String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String userAccessToken = SPHelper.getString(mContext, "token");
        mHttpManager.doGET(requestID, this, url, params, userAccessToken);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // Runs for every request id and response code, so a dialog opened before a request closes
        // when the reply arrives; subclasses call super first to keep this.
        cancelProgressDialog();
        // For code 99 the returned text is shown and the application's backToLogin is called; the
        // subclass override still runs after super returns.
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
            // The dialog is created on the first show and reused by later calls.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
            }
            mProgressDialog.setCancelable(cancelable);
            // An empty message keeps the earlier text: after showing "Loading", a call with ""
            // still displays "Loading".
            if (!TextUtils.isEmpty(dialogMessage)) {
                mProgressDialog.setMessage(dialogMessage);
            }
            // Skipping show() when already visible lets repeated calls only update the message and
            // the cancelable flag.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            // The dialog is null if it was never shown, so cancelProgressDialog does nothing
            // before the first request.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
        }
    }

    protected void showToast(String text) {
        new BaseToast(mContext).showShortToast(text);
    }

    protected void showToastLong(String text) {
        new BaseToast(mContext).showLongToast(text);
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the framework teardown, then unregisters from the default
        // EventBus so no further events are delivered to this fragment.
        cancelProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
